// Stand-in for the maker's call-show library. The live video wallpaper (a renderer) is not rebuilt:
// this only opens the system's live-wallpaper chooser, carrying the video Uri as an extra.
package com.stark.callshow;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;

public class CallShowWallpaper {
    public static final String EXTRA_VIDEO_URI = "video_uri";

    public static void setVideoWallpaper(Uri videoUri, Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        intent.putExtra(EXTRA_VIDEO_URI, videoUri);
        activity.startActivityForResult(intent, requestCode);
    }
}
