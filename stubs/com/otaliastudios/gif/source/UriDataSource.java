// Stand-in for the GIF-to-video library (not served): a source read from a content Uri.
package com.otaliastudios.gif.source;

import android.content.Context;
import android.net.Uri;

public class UriDataSource {
    public final Context context;
    public final Uri uri;

    public UriDataSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
