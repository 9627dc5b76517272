/*
 * View callbacks for a version lookup: success delivers a VersionDataBean, while failure carries
 * no details.
 */
package com.tellevia.app.iviews;

import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;

public interface IGetVersionView {
    /**
     * 获取版本号成功
     */
    void getVersionSuccess(VersionDataBean dataBean);

    /**
     * 获取版本号失败
     */
    void getVersionFailure();
}
