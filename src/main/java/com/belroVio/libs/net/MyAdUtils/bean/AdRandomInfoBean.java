/*
 * Four private string fields for the ad's id, title, image and link.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Answer of Ad/getRandomInfo: one ad picked for the asked position.
 */
public class AdRandomInfoBean {
    private String ad_id;
    private String title;
    private String image_url;
    private String link_url;
}
