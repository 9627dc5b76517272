/*
 * Holds the signed-in user's id as a plain bean with one getter and setter.
 */
package com.belroVio.libs.bean;

/**
 * The signed-in user, kept as JSON by UserInfoSp.
 */
public class User {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
