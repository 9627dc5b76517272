/*
 * Three-way callback; loadAdFail separates having no ad at all from failing while one was showing.
 */
package com.belroVio.libs.base.ui.vip.view;

/**
 * Outcome of a reward-video (jlsp) step: shown, failed while showing, or no ad loaded at all
 * (switches off, already shown today, or no fill).
 */
public interface IAdShowJlspTypeView {
    void showSplashAdSuccess();

    void showSplashAdFail();

    void loadAdFail();
}
