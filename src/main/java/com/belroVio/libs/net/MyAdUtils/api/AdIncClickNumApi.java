/*
 * Packs an ad id into a request for the ApiService Ad_incClickNum call and returns that call's
 * stream from a given Retrofit instance.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class AdIncClickNumApi extends CoobyApi {
    private String ad_id;
    public AdIncClickNumApi( OnHttpListener onHttpListener, VersionDataBean bean ){
        super( onHttpListener, bean );
    }
    public AdIncClickNumApi( OnHttpListener onHttpListener, Object obj ){
        super( onHttpListener, obj );
    }
    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        // object2Map is given this object itself, so only setter calls made before this point can
        // reach the map built here.
        return retrofit.create( ApiService.class).Ad_incClickNum(object2Map(this));
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }
}
