// Stands in for com.downloader.Error (PRDownloader library): handed to onError when an HTTP status >= 400 or an I/O failure ends a download.
package com.downloader;

/**
 * Carries no detail here, unlike PRDownloader's, which tells server from connection failures.
 */
public class Error {
    Error() {
    }
}
