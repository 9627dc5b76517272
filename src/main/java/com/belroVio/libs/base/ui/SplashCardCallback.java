/*
 * Forwards a splash card's close event to the activity's isAgainOpenAD, which retries or finishes
 * the splash screen; the start event is ignored.
 */
package com.belroVio.libs.base.ui;

import com.belroVio.libs.utils.CsjUtls.SplashCardManager;

class SplashCardCallback implements SplashCardManager.Callback {

    final SplashFunctionActivity activity;

    SplashCardCallback(SplashFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.isAgainOpenAD();
    }

    @Override
    public void onStart() {
    }
}
