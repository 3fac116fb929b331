// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, not served by any registry): a plain
// no-op recorder; page and event reports are accepted and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {

    private MobclickAgent() {}

    public static void onPageStart(String pageName) {}

    public static void onPageEnd(String pageName) {}

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {}
}
