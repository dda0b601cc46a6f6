// Stand-in for the maker's downloader: why a download failed.
package com.stark.downloader;

public class FailCause {
    private final Throwable error;

    public FailCause(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return String.valueOf(error);
    }
}
