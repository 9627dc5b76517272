/*
 * Packs an application id and a user code into a request for the ApiService MemberLogoff call and
 * returns that call's stream from the given Retrofit instance.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class MemberLogoffApi extends CoobyApi {
    private String app_application_id;
    private String user_code;
    /**
     * This is the only constructor, so any payload, a VersionDataBean included, arrives typed as
     * Object.
     */
    public MemberLogoffApi(OnHttpListener onHttpListener, Object object ){
        super( onHttpListener, object );
    }
    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        // A new ApiService proxy is made on each call.
        return retrofit.create( ApiService.class).MemberLogoff(object2Map(this));
    }

    public String getApp_application_id() {
        return app_application_id;
    }

    public void setApp_application_id(String app_application_id) {
        this.app_application_id = app_application_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
