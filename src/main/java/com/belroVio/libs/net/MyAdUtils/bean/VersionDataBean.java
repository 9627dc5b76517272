/*
 * Read-only holder of the four answer fields; no code here sets them, so unset strings read null
 * and version_code reads 0.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Answer of Version/getCurrent: the newest version the backend offers and where its file is.
 */
public class VersionDataBean {
    private int version_code;
    private String version_name;
    private String content;
    private String down_url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getDown_url() {
        return down_url;
    }
}
