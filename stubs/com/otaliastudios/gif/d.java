// Stand-in for the GIF-to-video library (not served): conversion listener.
package com.otaliastudios.gif;

public interface d {
    /** Progress, 0..1. */
    void a(double progress);

    /** Cancelled. */
    void b();

    /** Failed. */
    void c(Throwable error);

    /** Completed. */
    void d();
}
