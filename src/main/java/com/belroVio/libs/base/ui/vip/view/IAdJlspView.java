/*
 * Stateless callback: the implementer gets one of two outcome calls and decides what happens next.
 */
package com.belroVio.libs.base.ui.vip.view;

/**
 * Outcome of a reward video or VIP popup offered before a function: success lets the function
 * go on; fail means the user closed the offer.
 */
public interface IAdJlspView {
    void showAdSuccess();

    void showAdFail();
}
