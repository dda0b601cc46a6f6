// Stand-in for the GIF-to-video library (not served): conversion listener.
package com.otaliastudios.gif;

public interface GIFListener {
    /** Progress, 0..1. */
    void onGIFCompressionProgress(double progress);

    void onGIFCompressionCanceled();

    void onGIFCompressionFailed(Throwable error);

    void onGIFCompressionCompleted();
}
