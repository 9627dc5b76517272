/*
 * Holds no state: each call to get returns whatever TTAdSdk.getAdManager gives at that moment.
 */
package com.belroVio.libs.utils.CsjUtls;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Single access point to the typeCsj ad manager, from which the screens create their loaders.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
