// Stand-in for the ByteDance (CSJ) ad SDK: the reasons a user may give for disliking an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<String> getFilterWords();
}
