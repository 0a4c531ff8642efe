// Stands in for com.downloader.OnCancelListener (PRDownloader library).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
