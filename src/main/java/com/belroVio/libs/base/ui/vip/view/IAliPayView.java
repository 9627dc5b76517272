/*
 * Single-method callback with no argument or result; the implementer runs the gated function.
 */
package com.belroVio.libs.base.ui.vip.view;

/**
 * Told when a VIP/ad gate has been passed, so the gated function runs.
 */
public interface IAliPayView {
    void showFun();
}
