/*
 * Both values are public and not final, so they can be changed at run time.
 */
package com.belroVio.libs.net.net;

/**
 * The showapi credentials that GetJokPresenter's requests send; read each time a request is built.
 */
public class GetJokModel {
    public static String showapi_appid = "YOUR_SHOWAPI_APPID";
    public static String showapi_sign = "YOUR_SHOWAPI_SIGN";
}
