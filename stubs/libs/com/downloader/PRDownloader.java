// Stands in for com.downloader.PRDownloader (PRDownloader library): entry point of the HTTP file downloads.
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PRDownloader {
    private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    // Running downloads by id, so cancel can reach them.
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    /** Default timeouts (20 s each). */
    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    static PRDownloaderConfig getConfig() {
        return config;
    }

    /** Downloads url into the file fileName of dirPath (made if missing). */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download of that id, removes its partial file and calls its cancel listener. */
    public static void cancel(int downloadId) {
        DownloadRequest request = running.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    static void started(DownloadRequest request) {
        running.put(request.getDownloadId(), request);
    }

    static void ended(DownloadRequest request) {
        running.remove(request.getDownloadId());
    }
}
