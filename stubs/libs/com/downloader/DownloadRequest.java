// Stands in for the DownloadRequest of the PRDownloader library (com.downloader.request there): one download over java.net, callbacks on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    // At most one progress callback per this many milliseconds, and one at the end.
    private static final long PROGRESS_INTERVAL = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private int downloadId;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    int getDownloadId() {
        return downloadId;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** This download has no pause, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download on its own thread and gives its id for PRDownloader.cancel. */
    public int start(final OnDownloadListener listener) {
        downloadId = NEXT_ID.getAndIncrement();
        PRDownloader.started(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(listener);
                } finally {
                    PRDownloader.ended(DownloadRequest.this);
                }
            }
        }, "PRDownloader-" + downloadId);
        thread.setDaemon(true);
        thread.start();
        return downloadId;
    }

    /** Called by PRDownloader.cancel; the download thread stops and reports it. */
    void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private void download(final OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        post(new Runnable() {
            @Override
            public void run() {
                // Every run here starts again from byte 0 with a new file, whereas PRDownloader
                // can resume a paused download from the part already written.
                if (onStartOrResumeListener != null) {
                    onStartOrResumeListener.onStartOrResume();
                }
            }
        });
        boolean written = false;
        try {
            PRDownloaderConfig config = PRDownloader.getConfig();
            HttpURLConnection c = (HttpURLConnection) toUrl(url).openConnection();
            connection = c;
            if (cancelled) {
                throw new IOException("cancelled");
            }
            c.setConnectTimeout(config.getConnectTimeout());
            c.setReadTimeout(config.getReadTimeout());
            int code = c.getResponseCode();
            if (code >= 400) {
                c.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = c.getContentLengthLong();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot make " + dir);
            }
            InputStream in = c.getInputStream();
            written = true;
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                long lastPost = 0;
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL) {
                        lastPost = now;
                        postProgress(done, total);
                    }
                }
                if (!cancelled) {
                    postProgress(done, total);
                }
            } finally {
                out.close();
                in.close();
                c.disconnect();
            }
            if (cancelled) {
                throw new IOException("cancelled");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete();
                }
            });
        } catch (Exception e) {
            // A failed or cancelled download leaves no partial file behind.
            if (written) {
                file.delete();
            }
            if (cancelled) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (onCancelListener != null) {
                            onCancelListener.onCancel();
                        }
                    }
                });
            } else {
                final Error error = new Error();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        }
    }

    private void postProgress(final long current, final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(new Progress(current, total));
                }
            }
        });
    }

    // Every callback runs on the main thread.
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // As Android's own HTTP stack does, characters outside ASCII in the url go out UTF-8
    // percent-encoded (the paths here may hold Chinese names).
    private static URL toUrl(String url) throws IOException {
        try {
            return new URL(new URI(url).toASCIIString());
        } catch (URISyntaxException e) {
            return new URL(url);
        }
    }
}
