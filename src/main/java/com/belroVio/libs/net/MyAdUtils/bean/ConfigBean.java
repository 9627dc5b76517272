/*
 * Holds the download url and its size as private fields.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Answer of Config/getNetworkSpeedtest: where the network speed test downloads from.
 */
public class ConfigBean {
    private String speedtest_url;
    private long size;
}
