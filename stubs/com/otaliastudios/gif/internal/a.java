// Stand-in for the GIF-to-video library (not served): a small logger holding a tag.
package com.otaliastudios.gif.internal;

public class a {
    public final String tag;

    public a(String tag) {
        this.tag = tag;
    }
}
