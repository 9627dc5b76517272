/*
 * Both callbacks are abstract, so every implementer must handle the failure case as well as
 * success.
 */
package com.belroVio.libs.net.MyAdUtils.view;

import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;

/**
 * View callbacks for the version check. Only success carries data.
 */
public interface IGetVersionView {
    void getVersionSuccess(VersionDataBean versionDataBean);

    void getVersionFailure();
}
