// Stands in for com.downloader.OnPauseListener (PRDownloader library).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
