/*
 * Collects feedback text, a contact and up to four picked images, then submits them in two stages.
 * The images are uploaded one at a time and each returned url is kept in order; only after the
 * last upload is the feedback posted, with the urls joined by commas. Picked images live in the
 * shared static UploadPhotoUtil.tempImages list, which is cleared when the screen opens and again
 * when it is destroyed. A failed upload or post closes the dialog and stops the chain; a new
 * submit clears the urls and starts again from the first image.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.user.FeedbackUploadAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.user.UserFeedbackImageModel;
import com.welrefen.app.util.GlideImageLoader;
import com.welrefen.app.util.UploadPhotoUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈：文字（最多 200 字）、联系方式、最多 4 张截图；图片逐张上传后随反馈一并提交
 */
public class FeedbackActivity extends BaseToolbarActivity {

    /**
     * Used as the denominator of the counter; this class does not check the text length against
     * it.
     */
    private static final int MAX_TEXT = 200;
    private static final int MAX_IMAGES = 4;
    private static final int REQUEST_PICK = 20485;

    private EditText contentText;
    private EditText contactText;
    private TextView countText;
    private FeedbackUploadAdapter uploadAdapter;
    /**
     * 已上传图片的地址，与 UploadPhotoUtil.tempImages 的前几项一一对应
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.screens_feedback_title);
        contentText = (EditText) findViewById(R.id.feedback_content);
        contactText = (EditText) findViewById(R.id.feedback_contact);
        countText = (TextView) findViewById(R.id.feedback_count);
        // Clears images left in the shared static list by an earlier screen before the grid
        // adapter is created.
        UploadPhotoUtil.tempImages.clear();
        uploadAdapter = new FeedbackUploadAdapter(this, null, MAX_IMAGES);
        ((GridView) findViewById(R.id.image_grid)).setAdapter(uploadAdapter);
    }

    @Override
    protected void initData() {
        // Configures the picker instance returned by getInstance: multi-select, no cropping, and
        // Glide for thumbnails.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        // The counter starts at 0 out of 200 before any typing.
        countText.setText(getString(R.string.feedback_count_format, "0", String.valueOf(MAX_TEXT)));
    }

    @Override
    protected void initListeners() {
        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each edit; for example, typing "hello" shows 5 against
                // 200.
                countText.setText(getString(R.string.feedback_count_format, String.valueOf(s.length()), String.valueOf(MAX_TEXT)));
            }
        });
        ((GridView) findViewById(R.id.image_grid)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格为添加按钮
                if (position >= UploadPhotoUtil.tempImages.size()) {
                    // The limit is what remains, for example 4 - 1 = 3 when one image is already
                    // chosen.
                    ImagePicker.getInstance().setSelectLimit(MAX_IMAGES - UploadPhotoUtil.tempImages.size());
                    startActivityForResult(ImageGridActivity.class, REQUEST_PICK);
                }
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result is handled; a cancel or any other result code is ignored.
        if (requestCode == REQUEST_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    // The cap is checked again and items already present are skipped, so
                    // duplicates or an oversized selection never push the list past four.
                    if (UploadPhotoUtil.tempImages.size() < MAX_IMAGES && !UploadPhotoUtil.containImageItem(item)) {
                        UploadPhotoUtil.tempImages.add(item);
                    }
                }
                uploadAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 校验后开始提交；返回 false 表示内容为空未提交
     */
    boolean submit() {
        // Whitespace-only text counts as empty, and the trimmed text is what postFeedback sends.
        if (TextUtils.isEmpty(contentText.getText().toString().trim())) {
            showToast(R.string.screens_feedback_empty);
            return false;
        }
        // Starting from an empty url list makes uploadNext begin at the first image.
        uploadedUrls.clear();
        showLoadingProgressDialog();
        uploadNext();
        return true;
    }

    /**
     * 依次上传图片，全部完成后提交反馈
     */
    private void uploadNext() {
        // The number of collected urls is the index of the next image to upload; with no images,
        // this posts at once. For three images, the calls at sizes 0, 1 and 2 upload, and the call
        // at size 3 posts.
        if (uploadedUrls.size() >= UploadPhotoUtil.tempImages.size()) {
            postFeedback();
            return;
        }
        HttpParams params = new HttpParams();
        // The image file is sent under the form field "file".
        params.put("file", new File(UploadPhotoUtil.tempImages.get(uploadedUrls.size()).path));
        ApiHttpUtils.post(ApiConstants.FEEDBACK_UPLOAD_URL, this, params, new JsonCallback<ApiResponse<UserFeedbackImageModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserFeedbackImageModel> result, Call call, Response response) {
                if (result != null && result.code == ApiConstants.SUCCESS && result.data != null) {
                    uploadedUrls.add(result.data.url);
                    // The next upload starts only from this callback, which keeps uploads one
                    // after another and keeps urls in image order.
                    uploadNext();
                } else {
                    onFailed(result == null ? null : result.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                onFailed(null);
            }
        });
    }

    private void postFeedback() {
        Map<String, String> body = new HashMap<>();
        body.put("content", contentText.getText().toString().trim());
        body.put("contact", contactText.getText().toString().trim());
        // Urls are comma-joined in upload order; with no images this is an empty string.
        body.put("pics", TextUtils.join(",", uploadedUrls));
        ApiHttpUtils.post(ApiConstants.FEEDBACK, this, GsonConvertUtil.toJson(body), new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                if (result != null && result.code == ApiConstants.SUCCESS) {
                    // The dialog is closed here on success and in onFailed otherwise, since this
                    // chain has no onAfter.
                    dismissLoadingProgressDialog();
                    showToast(R.string.screens_feedback_success);
                    finish();
                } else {
                    onFailed(result == null ? null : result.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                onFailed(null);
            }
        });
    }

    /**
     * Ends the submit chain: closes the loading dialog and shows the server message, or the
     * generic error when the message is null or empty.
     */
    private void onFailed(String msg) {
        dismissLoadingProgressDialog();
        if (TextUtils.isEmpty(msg)) {
            showToast(R.string.response_error);
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        ApiHttpUtils.cancelTag(this);
        // Clears the shared list so the picked images do not carry over into the next feedback
        // screen.
        UploadPhotoUtil.tempImages.clear();
        super.onDestroy();
    }
}
