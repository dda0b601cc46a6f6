// Stand-in for the Unity ads SDK logger.
package com.unity3d.services.core.log;

import android.util.Log;

public class a {
    public static void h(String message) {
        Log.e("UnityAds", message);
    }
}
