// Stand-in for the maker's downloader: a plain HTTP GET saved to Pictures storage, callbacks on the main thread.
package com.stark.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class Downloader {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final Context context;
    private String url;
    private String fileName;
    private boolean toPublic;

    private Downloader(Context context) {
        this.context = context;
    }

    public static Downloader newTask(Context context) {
        return new Downloader(context);
    }

    public Downloader url(String url) {
        this.url = url;
        return this;
    }

    public Downloader saveToPublic(boolean toPublic) {
        this.toPublic = toPublic;
        return this;
    }

    public Downloader fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start(final ICallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final int id = IDS.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart(id);
                    }
                });
                HttpURLConnection con = null;
                try {
                    con = (HttpURLConnection) new URL(url).openConnection();
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + con.getResponseCode() + " for " + url);
                    }
                    File dir = toPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (dir == null) dir = context.getFilesDir();
                    dir.mkdirs();
                    final File file = new File(dir, fileName);
                    final long max = con.getContentLengthLong();
                    InputStream in = con.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            final long progress = done;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, max, max > 0 ? (int) (progress * 100 / max) : 0);
                                }
                            });
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(Uri.fromFile(file));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(new FailCause(e));
                        }
                    });
                } finally {
                    if (con != null) con.disconnect();
                }
            }
        }).start();
    }

    public interface ICallback {
        void onStart(int id);

        void onProgress(long progress, long max, int percent);

        void onComplete(@NonNull Uri uri);

        void onFail(FailCause cause);
    }
}
