/*
 * Describes one request for ApiService's getJok endpoint. The constructor turns on the progress
 * indicator through the base class. getFlowable creates the Retrofit service and passes this
 * object, converted by object2Map, as the request's parameter map. The page and showapi fields are
 * set through the setters before the request is built.
 */
package com.belroVio.libs.net.net;

import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetJokApi extends CoobyApi {
    private String page;
    private String showapi_appid;
    private String showapi_sign;
    public GetJokApi(OnHttpListener httpListener,Object lifecycle) {
        super(httpListener,lifecycle);
        setShowProgress(true);
    }
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The map is built from this object at call time, so the setters need to run before this
        // method.
        return retrofit.create(ApiService.class).getJok(object2Map(this));
    }

    public String getPage() {
        return page;
    }

    public String getShowapi_appid() {
        return showapi_appid;
    }

    public String getShowapi_sign() {
        return showapi_sign;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setShowapi_appid(String showapi_appid) {
        this.showapi_appid = showapi_appid;
    }

    public void setShowapi_sign(String showapi_sign) {
        this.showapi_sign = showapi_sign;
    }
}
