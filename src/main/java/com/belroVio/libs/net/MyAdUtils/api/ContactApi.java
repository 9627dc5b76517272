/*
 * Wraps a single throw_app_application_id value into a request for the ApiService getContact call
 * and returns its stream from the supplied Retrofit instance.
 */
package com.belroVio.libs.net.MyAdUtils.api;

import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ContactApi extends CoobyApi {
    private String throw_app_application_id;
    public ContactApi(OnHttpListener onHttpListener, VersionDataBean bean ){
        super( onHttpListener, bean );
    }
    public ContactApi(OnHttpListener onHttpListener, Object object ){
        super( onHttpListener, object );
    }
    @Override
    public Flowable getFlowable( Retrofit retrofit) {
        // The whole request object, not only its field, is passed to object2Map, and the map it
        // returns is the sole argument to getContact.
        return retrofit.create( ApiService.class).getContact(object2Map(this));
    }

    public String getThrow_app_application_id() {
        return throw_app_application_id;
    }

    public void setThrow_app_application_id(String throw_app_application_id) {
        this.throw_app_application_id = throw_app_application_id;
    }
}
