/*
 * Downloads an APK from a URL with OkHttp into app storage and then hands it to the system
 * installer. downloadAPK calls onStart on the caller's thread, and every later callback
 * (onLoading, onComplete, onFail) is posted to the main thread through a Handler on the main
 * Looper. installAPK is static and independent: the caller passes the path received in onComplete
 * plus a FileProvider authority, and it reports synchronously through InstallCallBack.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载并安装新版本 apk
 */
public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        /**
         * Called only when the server sends a Content-Length: total is that length and current the
         * bytes written so far.
         */
        void onLoading(long total, long current);

        void onFail(Exception e);
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private Context mContext;
    private String mUrl;
    private DownloadCallBack mCallBack;
    /**
     * Bound to the main Looper so callbacks posted from OkHttp's background thread run where views
     * may be updated.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public InstallUtils(Context context, String url, DownloadCallBack callBack) {
        mContext = context;
        mUrl = url;
        mCallBack = callBack;
    }

    /**
     * 下载到应用私有目录下的 apk/update.apk，回调都在主线程
     */
    public void downloadAPK() {
        // onStart runs on the calling thread before the request is built, so a malformed URL
        // produces onStart then onFail synchronously with no network call.
        mCallBack.onStart();
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL or an
            // unsupported scheme.
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            mCallBack.onFail(e);
            return;
        }
        // A new OkHttpClient per download; enqueue runs the call and both callback methods on an
        // OkHttp background thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Prefers the app's external files directory and uses internal files when
                // getExternalFilesDir returns null; the file name is always update.apk, so each
                // download overwrites the previous one.
                File dir = new File(mContext.getExternalFilesDir(null) != null
                        ? mContext.getExternalFilesDir(null) : mContext.getFilesDir(), "apk");
                dir.mkdirs();
                final File file = new File(dir, "update.apk");
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // A non-2xx status or missing body becomes an IOException so it reaches onFail
                    // through the same catch as read errors.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the length is unknown; then no progress is posted,
                    // only onComplete or onFail.
                    final long total = response.body().contentLength();
                    in = response.body().byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        if (total > 0) {
                            // Copied into a final local because the Runnable runs later while
                            // current keeps growing; for a 10000-byte file read as 8192 then 1808
                            // bytes, onLoading gets (10000, 8192) then (10000, 10000).
                            final long loaded = current;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallBack.onLoading(total, loaded);
                                }
                            });
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.onComplete(file.getPath());
                        }
                    });
                } catch (IOException e) {
                    postFail(e);
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException ignored) {
                    }
                    // Closing the response releases its connection on both success and failure
                    // paths.
                    response.close();
                }
            }
        });
    }

    private void postFail(final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onFail(e);
            }
        });
    }

    /**
     * 打开系统安装界面
     *
     * @param authority 7.0 以上 FileProvider 的 authority
     */
    public static void installAPK(Context context, String path, String authority, InstallCallBack callBack) {
        // Everything, including startActivity and onSuccess, sits in one try; onSuccess means the
        // installer screen was launched, not that the package was installed.
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-Activity context start the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }
}
