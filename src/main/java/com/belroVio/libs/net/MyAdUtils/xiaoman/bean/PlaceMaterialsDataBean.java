/*
 * Plain holder filled from one entry of PlaceMaterialsBean.data. Every field is a string, the ids
 * included, so they can be passed back exactly as they were received.
 */
package com.belroVio.libs.net.MyAdUtils.xiaoman.bean;

/**
 * One material (a title with a link) placed at an ad place; its three ids go back in the show
 * and click reports.
 */
public class PlaceMaterialsDataBean {
    /**
     * Each field stays null until it is set or filled from the reply.
     */
    private String placeId;
    private String placeMaterialId;
    private String materialId;
    private String title;
    /**
     * The link is kept as it came; nothing here checks that it is a valid URL.
     */
    private String linkUrl;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceMaterialId() {
        return placeMaterialId;
    }

    public void setPlaceMaterialId(String placeMaterialId) {
        this.placeMaterialId = placeMaterialId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
