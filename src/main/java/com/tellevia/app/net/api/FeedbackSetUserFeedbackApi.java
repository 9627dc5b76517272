/*
 * getFlowable creates the ApiService proxy from the Retrofit it is given, then passes
 * Feedback_setUserFeedback a map built from this object's fields. Callers fill the fields through
 * the setters first.
 */
package com.tellevia.app.net.api;

import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.listeners.OnHttpListener;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * Request for Feedback/setUserFeedback: the user's text and contact with the app and device it came from, collected by object2Map(this).
 */
public class FeedbackSetUserFeedbackApi extends CoobyApi {
    /**
     * Field names double as request keys through object2Map, so renaming one changes what is sent.
     * Fields never set stay null.
     */
    private String content;
    private String contact;
    private String app_name;
    private String os;
    private String app_application_id;
    private String version_name;
    private String version_code;
    private String phone_model;

    /**
     * Both arguments go straight to CoobyApi; this class does nothing with them itself.
     */
    public FeedbackSetUserFeedbackApi(OnHttpListener onHttpListener, Object object) {
        super(onHttpListener, object);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // A new proxy and map are built on every call, so the map reflects the setters that have
        // run by then, and any later change is not sent.
        return retrofit.create(ApiService.class).Feedback_setUserFeedback(object2Map(this));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }
}
