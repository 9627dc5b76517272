package com.belroVio.libs.base.ui;

import com.belroVio.libs.utils.CsjUtls.SplashCardManager;

class SplashFullVideoActivity$5$1 implements SplashCardManager.Callback {
    final SplashFullVideoActivity$5 outer;

    SplashFullVideoActivity$5$1(SplashFullVideoActivity$5 outer) {
        this.outer = outer;
    }

    public void onStart() {
    }

    /**
     * Closing the card advances the splash chain, exactly as a load failure does.
     */
    public void onClose() {
        this.outer.this$0.isAgainOpenAD();
    }
}
