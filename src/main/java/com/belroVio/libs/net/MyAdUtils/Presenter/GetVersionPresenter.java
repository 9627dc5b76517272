/*
 * Runs two requests in sequence. The version ad switch request goes first. The current-version
 * request of VersionUpdateModel follows, and its answer comes back to this presenter's onSuccess.
 * The second request starts whether the first succeeds, is refused or errors, so the view always
 * reaches either getVersionSuccess or getVersionFailure.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.api.VersionAdSwitchApi;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.bean.VersionAdSwitchBean;
import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.view.IGetVersionView;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.HttpManager;
import com.belroVio.libs.net.listeners.OnHttpListener;
import com.lib.cooby.R;
import com.tellevia.app.models.VersionUpdateModel;
import com.tellevia.app.utils.DownloadUtils;

/**
 * The version check of the splash: asks Version/versionAdSwitch and keeps the ad switches of this
 * version and the app's ad and VIP switches (PublicSp), then
 * Version/getCurrent (VersionUpdateModel). When the backend offers a newer version than the
 * running one, its file is downloaded for install (DownloadUtils); the view then goes on.
 */
public class GetVersionPresenter extends BasePresenter<IGetVersionView, Object, BaseResultBean<VersionDataBean>> {

    public GetVersionPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getVersion() {
        final Context context = RxApp.application;
        // Uses its own listener rather than this presenter, because this presenter's onSuccess
        // expects the version answer type, not a string.
        VersionAdSwitchApi api = new VersionAdSwitchApi(new OnHttpListener<BaseResultBean<String>>() {
            @Override
            public void onNext(BaseResultBean<String> result) {
                if (result != null && result.isSuccess()) {
                    // Both stores are written only on a successful answer. On refusal or error,
                    // the switches kept earlier stay as they were.
                    VersionAdSwitchBean.saveVersionAdSwitch(context, result.getData());
                    PublicSp.setSwitches(result.getData());
                }
                getCurrent();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A network error still goes on to the version check, so startup does not stall on
                // the switch request.
                getCurrent();
            }
        }, lifecycle);
        // If the package lookup fails, getVersionCode returns 0 and the request sends "0".
        api.setVersion_code(getVersionCode(context) + "");
        api.setApp_application_id(context.getPackageName());
        HttpManager.getInstance().postAction(api);
    }

    private void getCurrent() {
        // This presenter is passed as the listener, so the current-version answer arrives at
        // onSuccess below.
        new VersionUpdateModel(lifecycle, this, null).getVersion();
    }

    @Override
    public void onSuccess(BaseResultBean<VersionDataBean> m) {
        if (m == null || !m.isSuccess() || m.getData() == null) {
            onFailure();
            return;
        }
        VersionDataBean data = m.getData();
        // DownloadUtils needs an Activity and its resource strings, so the update is skipped for
        // any other owner, when there is no newer version code, or when there is no download url.
        // For example, backend 12 against installed 11 starts the download; 11 against 11 does
        // not.
        if (lifecycle instanceof Activity && data.getVersion_code() > getVersionCode(RxApp.application)
                && !TextUtils.isEmpty(data.getDown_url())) {
            Activity activity = (Activity) lifecycle;
            DownloadUtils.uploud_version(activity, data.getDown_url(), activity.getString(R.string.update_verson),
                    activity.getString(R.string.app_name), "");
        }
        // The view is told of success even after a download has started, so it goes on in either
        // case.
        mIview.getVersionSuccess(data);
    }

    @Override
    protected void onFailure() {
        mIview.getVersionFailure();
    }

    /**
     * Returns 0 when the package cannot be found, so any positive backend version then counts as
     * newer.
     */
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
