/*
 * Holds a user code, a type and two application ids for a request to the ApiService
 * MemberPayVipAgreement call, and returns that call's stream when handed a Retrofit instance. Its
 * single constructor passes the listener and an Object payload to CoobyApi.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class MemberPayVipAgreementApi extends CoobyApi {
    private String user_code;
    private String type;
    private String app_application_id;
    private String throw_app_application_id;
    public MemberPayVipAgreementApi(OnHttpListener onHttpListener, Object object ){
        super( onHttpListener, object );
    }
    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        // object2Map receives the request object itself at this moment, so only values already
        // stored by the four setters can be part of the map passed to MemberPayVipAgreement.
        return retrofit.create( ApiService.class).MemberPayVipAgreement(object2Map(this));
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
