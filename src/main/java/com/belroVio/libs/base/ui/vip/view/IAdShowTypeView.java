/*
 * Two-way callback with no state; unlike IAdShowJlspTypeView, it has no load-failure case.
 */
package com.belroVio.libs.base.ui.vip.view;

/**
 * Outcome of an ad step (splash, full-screen or reward video): the caller continues from either.
 */
public interface IAdShowTypeView {
    void showSplashAdSuccess();

    void showSplashAdFail();
}
