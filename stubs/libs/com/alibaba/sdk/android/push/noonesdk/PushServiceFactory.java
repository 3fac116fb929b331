// Stand-in for the Aliyun EMAS push SDK (com.aliyun.ams:alicloud-android-push, not served by any
// registry): hands out one push service whose device id is made once per process by the stand-in.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

public final class PushServiceFactory {

    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");
    private static final CloudPushService SERVICE = () -> DEVICE_ID;

    private PushServiceFactory() {}

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
