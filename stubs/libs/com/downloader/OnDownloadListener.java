// Stands in for com.downloader.OnDownloadListener (PRDownloader library).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
