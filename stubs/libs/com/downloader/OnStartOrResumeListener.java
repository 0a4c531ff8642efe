// Stands in for com.downloader.OnStartOrResumeListener (PRDownloader library).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
