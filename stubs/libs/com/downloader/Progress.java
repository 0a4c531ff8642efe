// Stands in for com.downloader.Progress (PRDownloader library): bytes written so far and the total (-1 if unknown).
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
