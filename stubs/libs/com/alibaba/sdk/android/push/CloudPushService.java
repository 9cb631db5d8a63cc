// Stand-in for the push SDK's service (the push SDK is not served): tags are kept in memory only,
// nothing is sent to a push server.
package com.alibaba.sdk.android.push;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CloudPushService {
    private final Set<String> tags = new HashSet<>();

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        this.tags.addAll(Arrays.asList(tags));
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        this.tags.removeAll(Arrays.asList(tags));
        if (callback != null) {
            callback.onSuccess("");
        }
    }
}
