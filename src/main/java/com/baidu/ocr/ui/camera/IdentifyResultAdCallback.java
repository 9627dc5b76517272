/*
 * Forwards all three ad callbacks, load failure, show failure and show success, to
 * btn_complete(true), so each outcome saves the result with the share flag set.
 */
package com.baidu.ocr.ui.camera;

import com.belroVio.libs.base.ui.vip.view.IAdShowJlspTypeView;

class IdentifyResultAdCallback implements IAdShowJlspTypeView {

    private IdentifyResultActivity activity;

    IdentifyResultAdCallback(IdentifyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAdFail() {
        activity.btn_complete(true);
    }

    @Override
    public void showSplashAdFail() {
        activity.btn_complete(true);
    }

    @Override
    public void showSplashAdSuccess() {
        activity.btn_complete(true);
    }
}
