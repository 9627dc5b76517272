/*
 * Holds a contact's name and three contact fields, all as strings.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Answer of Contact/getRandomInfo: one customer-service contact.
 */
public class ContactBean {
    private String name;
    private String qq;
    private String wechat;
    private String phone;
}
