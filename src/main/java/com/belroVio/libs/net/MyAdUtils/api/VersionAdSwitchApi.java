/*
 * Packs a version code and an application id into a request for the ApiService versionAdSwitch
 * call and returns that call's stream from a supplied Retrofit instance; both constructors pass
 * their arguments straight to CoobyApi.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class VersionAdSwitchApi extends CoobyApi {
    private String version_code;
    private String app_application_id;
    /**
     * Picked when the second argument's compile-time type is VersionDataBean; otherwise the Object
     * overload below is used.
     */
    public VersionAdSwitchApi(OnHttpListener onHttpListener, VersionDataBean bean ){
        super( onHttpListener, bean );
    }
    public VersionAdSwitchApi(OnHttpListener onHttpListener, Object object ){
        super( onHttpListener, object );
    }
    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        // object2Map is applied to this request object as a whole.
        return retrofit.create( ApiService.class).versionAdSwitch(object2Map(this));
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getApp_application_id() {
        return app_application_id;
    }

    public void setApp_application_id(String app_application_id) {
        this.app_application_id = app_application_id;
    }
}
