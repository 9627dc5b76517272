/*
 * Carries an application id, a second application id and a user code into a request for the
 * ApiService MemberGetInfo call, and returns that call's stream from a given Retrofit instance.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class MemberGetInfoApi extends CoobyApi {
    private String app_application_id;
    private String throw_app_application_id;
    private String user_code;
    public MemberGetInfoApi(OnHttpListener onHttpListener, Object object ){
        super( onHttpListener, object );
    }

    /**
     * A String argument picks this overload over the Object one; the string goes to CoobyApi as
     * the payload and is not stored in user_code, which stays null until setUser_code runs.
     */
    public MemberGetInfoApi(OnHttpListener onHttpListener, String user_code){
        super(onHttpListener, user_code);
    }

    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        return retrofit.create( ApiService.class).MemberGetInfo(object2Map(this));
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

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
