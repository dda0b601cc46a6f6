// Stand-in for the Unity ads SDK logger.
package com.unity3d.services.core.log;

import android.util.Log;

public class DeviceLog {
    public static void error(String message) {
        Log.e("UnityAds", message);
    }
}
