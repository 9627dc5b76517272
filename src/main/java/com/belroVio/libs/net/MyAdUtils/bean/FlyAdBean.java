/*
 * Pairs an application id with a flag. fly is a wrapper Boolean, so it can be null, and callers
 * that unbox it must check for null first.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Ad override kept as JSON under the "FLY_AD_KEY" preference: when fly is true for this app's
 * package, the typeGdt path is taken.
 */
public class FlyAdBean {
    private String applicationId;
    private Boolean fly;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public Boolean getFly() {
        return fly;
    }

    public void setFly(Boolean fly) {
        this.fly = fly;
    }
}
