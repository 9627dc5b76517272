package com.belroVio.libs.base.ui;

import com.belroVio.libs.utils.CsjUtls.SplashCardManager;

class SplashFullVideoActivity$4$1 implements SplashCardManager.Callback {
    final SplashFullVideoActivity outer;

    SplashFullVideoActivity$4$1(SplashFullVideoActivity outer) {
        this.outer = outer;
    }

    public void onStart() {
    }

    /**
     * Closing the card advances the splash chain, exactly as a load failure does.
     */
    public void onClose() {
        this.outer.isAgainOpenAD();
    }
}
