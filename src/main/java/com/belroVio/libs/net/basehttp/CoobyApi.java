/*
 * Holds the per-request settings that HttpManager reads when it posts: the listener it reports to
 * and the base URL, plus a lifecycle object and a progress flag kept for callers. object2Map turns
 * a subclass's parameter fields into a form map, so a subclass only has to declare its parameters
 * as fields to build its form from them.
 */
package com.belroVio.libs.net.basehttp;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.listeners.OnHttpListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * One request to the backend: its subclass holds the parameters as fields and names the
 * ApiService call in getFlowable; HttpManager.postAction sends it and hands the answer to the
 * listener. The base URL is the server setting (Constants.URL) unless setBaseUrl gives another.
 */
public abstract class CoobyApi {
    private OnHttpListener onHttpListener;
    private Object lifecycle;
    private boolean showProgress;
    /**
     * Null means the server setting is used, as getBaseUrl shows.
     */
    private String baseUrl;

    public CoobyApi(OnHttpListener onHttpListener, Object lifecycle) {
        this.onHttpListener = onHttpListener;
        this.lifecycle = lifecycle;
    }

    public abstract Flowable getFlowable(Retrofit retrofit);

    /**
     * The declared fields of obj's own class that hold a value, by field name, as the form fields
     * of the request. Unset (null) fields are left out.
     */
    public Map<String, Object> object2Map(Object obj) {
        Map<String, Object> map = new HashMap<>();
        // getDeclaredFields covers only obj's own class. Because of that, CoobyApi's private
        // fields (listener, lifecycle, showProgress, baseUrl) never enter the form, and neither do
        // fields of any intermediate superclass.
        for (Field field : obj.getClass().getDeclaredFields()) {
            // Synthetic fields, such as an inner class's reference to its outer object, and static
            // constants are not parameters, so they are skipped.
            if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // setAccessible lets the subclass's private parameter fields be read.
                field.setAccessible(true);
                Object value = field.get(obj);
                // For example, fields page = 1 and key = null give {page=1}. The map is a HashMap,
                // so its order is not fixed.
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and left out, and the rest of the map is
                // still built.
                e.printStackTrace();
            }
        }
        return map;
    }

    public OnHttpListener getListener() {
        return onHttpListener;
    }

    public Object getLifecycle() {
        return lifecycle;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : Constants.URL;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
