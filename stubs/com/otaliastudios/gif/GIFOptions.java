// Stand-in for the GIF-to-video library (not served). There is NO encoder: compress() copies the
// bytes of each source, in order, into the output file on a background thread, then calls
// onGIFCompressionCompleted() (or onGIFCompressionFailed(error)) on the main thread. The output is
// therefore not a real video.
package com.otaliastudios.gif;

import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.gif.source.UriDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GIFOptions {
    public static class Builder {
        private final String outputPath;
        private final List<UriDataSource> dataSources = new ArrayList<>();
        private GIFListener listener;

        public Builder(String outputPath) {
            this.outputPath = outputPath;
        }

        public void addDataSource(UriDataSource dataSource) {
            dataSources.add(dataSource);
        }

        public void setListener(GIFListener listener) {
            this.listener = listener;
        }

        /**
         * Only completion or failure reaches the listener. No progress is reported here, unlike
         * the library, which calls onGIFCompressionProgress while encoding.
         */
        public void compress() {
            final GIFListener listener = this.listener;
            final List<UriDataSource> sources = new ArrayList<>(dataSources);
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
                            for (UriDataSource source : sources) {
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
                            if (failure == null) listener.onGIFCompressionCompleted();
                            else listener.onGIFCompressionFailed(failure);
                        }
                    });
                }
            }).start();
        }
    }
}
