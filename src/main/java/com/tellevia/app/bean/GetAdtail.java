package com.tellevia.app.bean;

/**
 * The detail of a floating ad whose app is to be downloaded (DownFloatAdEvent).
 */
public class GetAdtail {
}
