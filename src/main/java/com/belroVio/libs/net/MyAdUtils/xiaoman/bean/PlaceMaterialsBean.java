/*
 * Plain holder of the getPlaceMaterials reply, in which the code is compared as text rather than
 * as a number.
 */
package com.belroVio.libs.net.MyAdUtils.xiaoman.bean;

import java.util.List;

/**
 * Answer of getPlaceMaterials: code "0" on success, with the materials of the asked places.
 */
public class PlaceMaterialsBean {
    private String code;
    private String msg;
    /**
     * This stays null when the reply has no data key, so check it before iterating.
     */
    private List<PlaceMaterialsDataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PlaceMaterialsDataBean> getData() {
        return data;
    }

    public void setData(List<PlaceMaterialsDataBean> data) {
        this.data = data;
    }
}
