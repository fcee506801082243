// Stand-in for the Aliyun VOD upload's HTTP settings (com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig).
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {

    /**
     * Unlike the SDK class, there are no getters here, so these values can't be read back.
     */
    int maxRetryCount;
    int connectionTimeout;
    int socketTimeout;

    public static class Builder {
        private final VodHttpClientConfig mConfig = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int count) {
            mConfig.maxRetryCount = count;
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            mConfig.connectionTimeout = millis;
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            mConfig.socketTimeout = millis;
            return this;
        }

        public VodHttpClientConfig build() {
            return mConfig;
        }
    }
}
