// Stand-in for Pgyer's APK download callback (com.pgyersdk.update.DownloadFileListener).
package com.pgyersdk.update;

import android.net.Uri;

public interface DownloadFileListener {

    void downloadFailed();

    void downloadSuccessful(Uri uri);

    void onProgressUpdate(Integer... progress);
}
