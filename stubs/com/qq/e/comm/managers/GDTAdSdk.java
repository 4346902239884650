// Stand-in for the ad SDK's start (no ad network here): it only remembers that the SDK was started.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static boolean isStarted() {
        return appId != null;
    }
}
