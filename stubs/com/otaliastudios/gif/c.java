// Stand-in for the GIF-to-video library (not served): holds the library logger.
package com.otaliastudios.gif;

import com.otaliastudios.gif.internal.a;

public class c {
    public static final a b = new a("GifCompressor");
}
