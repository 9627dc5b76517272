/*
 * Holds the fields of one version query and turns them into the request for Version/getCurrent
 * when the HTTP layer asks for its Flowable. Each value stays null until its setter runs, and
 * nothing in this class reads the fields directly; they reach the server only through
 * object2Map(this). The listener and object passed to the constructor go to CoobyApi, which
 * receives the answer for whoever made the request.
 */
package com.tellevia.app.net.api;

import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * Request for Version/getCurrent: the running app's name, market and version, collected by object2Map(this).
 */
public class VersionUpdataApi extends CoobyApi {
    /**
     * Stays null until setApplication_market_name runs; the other six fields below follow the same
     * rule.
     */
    private String application_market_name;
    private String app_name;
    private String os;
    private String app_application_id;
    private String version_name;
    private String version_code;
    private String app_market;

    public VersionUpdataApi(OnHttpListener onHttpListener, Object object) {
        super(onHttpListener, object);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // object2Map(this) reads the fields at the moment this runs, so every setter must be
        // called before the request is started; a later set is not sent.
        return retrofit.create(ApiService.class).getVersionCurrent(object2Map(this));
    }

    public void setApplication_market_name(String application_market_name) {
        this.application_market_name = application_market_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setApp_application_id(String app_application_id) {
        this.app_application_id = app_application_id;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setApp_market(String app_market) {
        this.app_market = app_market;
    }
}
