// Stand-in for Pgyer's in-app update service (com.pgyersdk.update.PgyUpdateManager): no Pgyer server is here to
// publish a newer build, so a check reports no update (onNoUpdateAvailable, on the main thread), and a
// download, with nothing to fetch, fails through the registered download listener.
package com.pgyersdk.update;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static DownloadFileListener sDownloadListener;

    public static void downLoadApk(String url) {
        if (sDownloadListener != null) {
            sDownloadListener.downloadFailed();
        }
    }

    /** Nothing is ever downloaded, so there is no APK to install. */
    public static void installApk(Uri uri) {
    }

    public static class Builder {
        private boolean mForced;
        private boolean mUserCanRetry;
        private boolean mDeleteHistoryApk;
        private UpdateManagerListener mListener;
        private DownloadFileListener mDownloadListener;

        public Builder setForced(boolean forced) {
            mForced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean canRetry) {
            mUserCanRetry = canRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean delete) {
            mDeleteHistoryApk = delete;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            mDownloadListener = listener;
            return this;
        }

        public void register() {
            sDownloadListener = mDownloadListener;
            final UpdateManagerListener listener = mListener;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoUpdateAvailable();
                }
            });
        }
    }
}
