// Stand-in for the GIF-to-video library (not served). There is NO encoder: a() copies the bytes of
// each source, in order, into the output file on a background thread, then calls d() (or c(error))
// on the main thread. The output is therefore not a real video.
package com.otaliastudios.gif;

import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.gif.source.c;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class e {
    public static class b {
        private final String outputPath;
        public final List<c> b = new ArrayList<>();
        public d c_3;

        public b(String outputPath) {
            this.outputPath = outputPath;
        }

        public void a() {
            final d listener = c_3;
            final List<c> sources = new ArrayList<>(b);
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Throwable error = null;
                    try {
                        File out = new File(outputPath);
                        File parent = out.getParentFile();
                        if (parent != null) parent.mkdirs();
                        OutputStream os = new FileOutputStream(out);
                        try {
                            byte[] buf = new byte[8192];
                            for (c source : sources) {
                                InputStream in = source.context.getContentResolver().openInputStream(source.uri);
                                if (in == null) throw new FileNotFoundException(String.valueOf(source.uri));
                                try {
                                    int n;
                                    while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
                                } finally {
                                    in.close();
                                }
                            }
                        } finally {
                            os.close();
                        }
                    } catch (Throwable t) {
                        error = t;
                    }
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure == null) listener.d();
                            else listener.c(failure);
                        }
                    });
                }
            }).start();
        }
    }
}
