// Stands in for com.downloader.PRDownloaderConfig (PRDownloader library): the download timeouts.
package com.downloader;

/**
 * Carries only the read and connect timeouts, in milliseconds, set through Builder with 20000
 * defaults, while PRDownloader's own config also takes other options.
 */
public class PRDownloaderConfig {
    private final int readTimeout;
    private final int connectTimeout;

    private PRDownloaderConfig(Builder builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }

    int getReadTimeout() {
        return readTimeout;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int readTimeout = 20000;
        private int connectTimeout = 20000;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
