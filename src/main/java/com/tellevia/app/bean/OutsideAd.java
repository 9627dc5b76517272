package com.tellevia.app.bean;

/**
 * An ad from outside the ad networks (broadcast or floating), kept as JSON by UserInfoSp.
 */
public class OutsideAd {
}
