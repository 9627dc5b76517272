/*
 * Holds the three values read from an app archive so they can be shown together. Each setter
 * stores its argument as given and each getter returns the stored reference, which is null until
 * set.
 */
package com.tellevia.app.bean;

import android.graphics.drawable.Drawable;

/**
 * What an APK archive tells of its app: label, package name and icon.
 */
public class AppInfo {
    private String name;
    private String packagName;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagName() {
        return packagName;
    }

    public void setPackagName(String packagName) {
        this.packagName = packagName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
