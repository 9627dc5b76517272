/*
 * Carries three string fields, an application id, a position and a second application id, into a
 * request for the ApiService getRandomInfo call, and returns that call's stream once given a
 * Retrofit instance. The listener and the bean or object are passed straight to CoobyApi.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class AdRandomInfoApi extends CoobyApi {
    private String app_application_id;
    private String position;
    private String throw_app_application_id;
    /**
     * Chosen over the Object overload when the second argument's compile-time type is
     * VersionDataBean; a bean held in an Object variable goes to the other constructor.
     */
    public AdRandomInfoApi(OnHttpListener onHttpListener,VersionDataBean bean ){
        super( onHttpListener, bean );
    }
    public AdRandomInfoApi(OnHttpListener onHttpListener,Object obj ){
        super( onHttpListener, obj );
    }
    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        return retrofit.create( ApiService.class).getRandomInfo(object2Map(this));
    }

    public String getApp_application_id() {
        return app_application_id;
    }

    public void setApp_application_id(String app_application_id) {
        this.app_application_id = app_application_id;
    }

    public String getThrow_app_application_id() {
        return throw_app_application_id;
    }

    public void setThrow_app_application_id(String throw_app_application_id) {
        this.throw_app_application_id = throw_app_application_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
