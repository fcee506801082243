/*
 * Checks the server for a newer app build and, when one exists, takes the user through download
 * and install. getAppVersion compares the reported build_number with the installed version code
 * and shows a non-cancelable dialog with the update message. Its confirm button calls
 * downloadAndInstall, which shows a second non-cancelable progress dialog. That dialog is driven
 * by InstallUtils download callbacks, and the finished file is handed to the installer through the
 * app's file provider.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.model.home.AppVersion;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DeviceUtil;
import com.welrefen.core.util.DisplayUtil;

import okhttp3.Call;
import okhttp3.Response;

public class VersionUpdateUtils {
    /**
     * Used to inflate both layouts, build both dialogs and show toasts.
     */
    private Context context;

    public VersionUpdateUtils(Context context) {
        this.context = context;
    }

    /**
     *
     * @param apkDownLoadUrl 下载地址
     */
    private void downloadAndInstall(String apkDownLoadUrl) {
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_window_update_progress, null);

        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only completion or failure closes it.
        final AlertDialog mDialogShowPop = new AlertDialog.Builder(context).setCancelable(false).setView(view).create();
        mDialogShowPop.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mDialogShowPop.show();
        // The width is set after show() to 80% of the display, e.g. 864 px on a 1080 px wide
        // screen.
        WindowManager.LayoutParams params = mDialogShowPop.getWindow().getAttributes();
        params.width = (int) (DisplayUtil.getDisplayWidthPixels(context) * 0.8);
        mDialogShowPop.getWindow().setAttributes(params);
        final TextView percentText = (TextView) view.findViewById(R.id.progress_percent);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        final TextView numberText = (TextView) view.findViewById(R.id.progress_number);

        InstallUtils installUtils = new InstallUtils(context, apkDownLoadUrl, new InstallUtils.DownloadCallBack() {

            @Override
            public void onStart() {
                percentText.setText("0%");
                numberText.setText("0/100");
                progressBar.setProgress(0);
            }

            @Override
            public void onComplete(String path) {
                // The install is started before the dialog closes; an install failure only shows a
                // toast with the exception text.
                InstallUtils.installAPK(context, path, "com.welrefen.app.fileprovider", new InstallUtils.InstallCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(context, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                percentText.setText("100%");
                mDialogShowPop.cancel();
            }

            @Override
            public void onLoading(long total, long current) {
                // The percent is current*100/total in long arithmetic, then cast, e.g. 512 of 2048
                // bytes gives 25; all three views show the same value.
                percentText.setText((int)(current * 100 / total) + "%");
                progressBar.setProgress((int) (current * 100 / total));
                numberText.setText((int)(current * 100 / total) + "/100");
            }

            @Override
            public void onFail(Exception e) {
                // A download failure shows a toast and closes the progress dialog, with no retry.
                Toast.makeText(context, "下载失败!", Toast.LENGTH_SHORT).show();
                mDialogShowPop.cancel();
            }
        });
        installUtils.downloadAPK();
    }

    public void getAppVersion() {
        ApiManager.getInstance().getAppVersion(this, new JsonCallback<ApiResponse<AppVersion>>() {
            @Override
            public void onSuccess(ApiResponse<AppVersion> appVersion, Call call, Response response) {
                // A non-zero code or missing data or update_info ends here silently, with no
                // dialog.
                if (appVersion.code != 0 || appVersion.data == null || appVersion.data.update_info == null) {
                    return;
                }

                final AppVersion.UpdateInfoEntity updateInfo = appVersion.data.update_info;
                // An update is offered only when the server build is strictly greater, e.g. 12
                // against an installed 11; equal builds show nothing.
                if(updateInfo.build_number > Integer.parseInt(DeviceUtil.getVersionCode())) {
                    final View view = LayoutInflater.from(context).inflate(R.layout.popup_window_version_update,null);
                    TextView popMsg = (TextView) view.findViewById(R.id.pop_content);
                    popMsg.setText(updateInfo.update_msg);

                    final AlertDialog mDialogShowPop = new AlertDialog.Builder(context).setCancelable(false).setView(view).create();
                    view.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The isShowing check stops a repeated tap from starting a second
                            // download after the prompt is gone.
                            if (mDialogShowPop != null && mDialogShowPop.isShowing()) {
                                // The download starts first, then the prompt is dismissed.
                                downloadAndInstall(updateInfo.down_url);
                                mDialogShowPop.dismiss();
                            }
                        }
                    });
                    // This button only dismisses the prompt, so no download happens until
                    // getAppVersion runs again.
                    view.findViewById(R.id.popup_image_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mDialogShowPop != null && mDialogShowPop.isShowing()) {
                                mDialogShowPop.dismiss();
                            }
                        }
                    });
                    mDialogShowPop.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    mDialogShowPop.show();
                }
            }
        });
    }
}
