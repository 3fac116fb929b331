// Stand-in for the Aliyun EMAS push SDK (com.aliyun.ams:alicloud-android-push, not served by any
// registry): the push service handle the app reads its device id from.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    String getDeviceId();
}
