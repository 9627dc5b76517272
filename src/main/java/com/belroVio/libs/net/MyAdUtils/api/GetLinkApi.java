/*
 * Holds one application id for a request to the ApiService Agreement_getlink call; getFlowable is
 * the only behavior beyond the constructors that pass their arguments to CoobyApi.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetLinkApi extends CoobyApi {
    private String app_application_id;
    public GetLinkApi(OnHttpListener onHttpListener, VersionDataBean bean ){
        super( onHttpListener, bean );
    }
    public GetLinkApi(OnHttpListener onHttpListener, Object object ){
        super( onHttpListener, object );
    }
    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        // Setters called after this line do not change the map object2Map builds here, so fill
        // app_application_id before asking for the stream.
        return retrofit.create( ApiService.class).Agreement_getlink(object2Map(this));
    }

    public String getApp_application_id() {
        return app_application_id;
    }

    public void setApp_application_id(String app_application_id) {
        this.app_application_id = app_application_id;
    }
}
