// Stand-in for the analytics SDK's UMConfigure (the served AAR can't be loaded under
// Robolectric): a plain one that only keeps what the app hands in; no statistics are sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String appkey, String channelName) {
        appKey = appkey;
        channel = channelName;
    }

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        preInit(context, appkey, channelName);
    }
}
