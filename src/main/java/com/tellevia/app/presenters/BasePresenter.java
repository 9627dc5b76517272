/*
 * Gives each screen's presenter one OnHttpListener, itself, so requests it starts report back to
 * it. The rxObject is passed on to every request it builds, and the view is kept for callers,
 * which may pass null. Answers are not acted on here, and errors are only printed.
 */
package com.tellevia.app.presenters;

import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.basehttp.HttpManager;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * The app's presenter: requests made for its rxObject, with answers for its view (none when null).
 */
public class BasePresenter<V> implements OnHttpListener<Object> {
    protected Object rxObject;
    protected V mView;

    public BasePresenter(Object rxObject, V view) {
        this.rxObject = rxObject;
        this.mView = view;
    }

    /**
     * Counts one finished download of an advertised app (countDetail) for this user and device.
     */
    public void addVideoHit(final String userId, final String mac, final String adId, final String versionCode) {
        // The anonymous request copies the four arguments into its own fields, which
        // object2Map(this) gathers when the Flowable is built; this presenter is its listener, so
        // the result ends in onNext or onError below.
        HttpManager.getInstance().postAction(new CoobyApi(this, rxObject) {
            private String user_id = userId;
            private String mac_address = mac;
            private String ad_id = adId;
            private String version_code = versionCode;

            @Override
            public Flowable getFlowable(Retrofit retrofit) {
                return retrofit.create(ApiService.class).countDetail(object2Map(this));
            }
        });
    }

    /**
     * The answer is ignored here, so addVideoHit gives no feedback to the view.
     */
    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        // The failure is only logged; mView is not told.
        e.printStackTrace();
    }
}
