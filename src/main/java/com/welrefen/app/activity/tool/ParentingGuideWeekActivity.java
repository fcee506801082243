/*
 * Fetches a list of weekly guide entries from an endpoint path passed in the intent and shows it
 * as a list with dividers; tapping an entry opens WeekIntroDetailActivity. initViews reads
 * "api_url" and "title_text" and sets up the RecyclerView and its click listener before initData
 * sends the request. A successful response with a non-empty list becomes a WeekIntroAdapter. Any
 * other result shows either the server message or a generic error toast.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.home.WeekIntroAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.home.HomeWeekVoiceModel;
import com.welrefen.app.model.home.WeekIntroModel;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ParentingGuideWeekActivity extends BaseToolbarActivity {


    private RecyclerView recyclerView;
    private WeekIntroAdapter adapter;
    private String apiUrl;
    private String titleText;

    private HomeWeekVoiceModel voiceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parentingguide_week_introduction;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read here because initData passes apiUrl to the request, and the click listener forwards
        // titleText.
        apiUrl = getIntent().getStringExtra("api_url");
        titleText = getIntent().getStringExtra("title_text");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole adapter list is copied so the detail screen gets every entry plus the
                // tapped position. The items must be Parcelable for the Bundle to carry them.
                ArrayList dataArrayList = new ArrayList<>();
                dataArrayList.addAll(adapter.getData());
                bundle.putParcelableArrayList("args_data", dataArrayList);
                bundle.putInt("args_position", position);
                bundle.putString("title_text", titleText);
                openActivity(WeekIntroDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        loadWeekIntro(apiUrl);
    }

    @Override
    protected void initListeners() {

    }

    private void loadWeekIntro(String url) {
        // The extra is appended to the base path, so "X" requests ".../V3/X". No query parameters
        // are sent.
        ApiHttpUtils.get("http://api.example/index.php/V3/" + url, this, null, new JsonCallback<ApiResponse<WeekIntroModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<WeekIntroModel> response, Call call, Response response1) {
                handleResponse(response, call, response1);
            }

            @Override
            public void onAfter(ApiResponse<WeekIntroModel> response, Exception e) {
                handleAfter(response, e);
            }

            // Dismisses the loading dialog that onBefore showed.
            public void handleAfter(ApiResponse<WeekIntroModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            public void handleResponse(ApiResponse<WeekIntroModel> response, Call call, Response response1) {
                // A null response shows the generic error; a non-success code shows the server's
                // message.
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        showWeekIntro(response.data);
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }
        });
    }

    private void showWeekIntro(WeekIntroModel model) {
        // When the list is missing or empty, no adapter is set and no message is shown, so the
        // list stays blank.
        if (model != null && model.week_message != null) {
            if (model.week_message.list != null && model.week_message.list.size() != 0) {
                voiceInfo = model.week_message.audio_info;
                // Each load creates a new adapter over the returned list.
                adapter = new WeekIntroAdapter(model.week_message.list);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
