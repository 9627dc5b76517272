package com.tellevia.app.ui.translate;

import com.belroVio.libs.base.ui.vip.view.IAdShowJlspTypeView;

/**
 * Ad callback that starts translate() when the ad shows or fails to load. A failure to show the ad
 * does nothing.
 */
class TranslateAdShowCallback implements IAdShowJlspTypeView {
    final NewEnglishTransActivity activity;

    public void showSplashAdSuccess() {
        activity.translate();
    }

    public void showSplashAdFail() {
    }

    public void loadAdFail() {
        activity.translate();
    }

    TranslateAdShowCallback(NewEnglishTransActivity activity) {
        super();
        this.activity = activity;
    }
}
