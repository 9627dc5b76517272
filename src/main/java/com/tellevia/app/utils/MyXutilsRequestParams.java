/*
 * Passes the uri to RequestParams and switches auto-resume off for every request built this way.
 */
package com.tellevia.app.utils;

import org.xutils.http.RequestParams;

/**
 * The download request of DownloadUtils: a whole-file GET of the url, not resumed.
 */
public class MyXutilsRequestParams extends RequestParams {
    public MyXutilsRequestParams(String uri) {
        super(uri);
        setAutoResume(false);
    }
}
