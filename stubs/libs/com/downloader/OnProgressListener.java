// Stands in for com.downloader.OnProgressListener (PRDownloader library).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
