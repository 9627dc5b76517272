/*
 * Sends one report with the application id and position. The request is built inline as an
 * anonymous CoobyApi whose fields go into the request through object2Map(this). V is Object and
 * onFailure is not overridden, so the answer is dropped and an error only prints its stack trace
 * in BasePresenter.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.basehttp.HttpManager;

import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * Counts one showing of a popup place at Ad/staticPop; nothing waits for the answer.
 */
public class StaticPopPresenter extends BasePresenter<Object, Object, BaseResultBean<String>> {

    public StaticPopPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void addstaticPop(final String appId, final String place) {
        HttpManager.getInstance().postAction(new CoobyApi(this, lifecycle) {
            private String app_application_id = appId;
            private String position = place;

            @Override
            public Flowable getFlowable(Retrofit retrofit) {
                return retrofit.create(ApiService.class).Ad_staticPop(object2Map(this));
            }
        });
    }

    @Override
    public void onSuccess(BaseResultBean<String> m) {
    }
}
