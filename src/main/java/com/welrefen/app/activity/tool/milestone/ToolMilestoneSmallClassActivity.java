/*
 * Shows a web page for a URL handed to start, with an offline fallback. initData reloads and shows
 * the web view when the network is available; otherwise it hides the view behind a network-error
 * layout, and tapping that layout runs the same check again.
 */
package com.welrefen.app.activity.tool.milestone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BaseWebActivity;
import com.welrefen.app.util.NetworkUtil;

public class ToolMilestoneSmallClassActivity extends BaseWebActivity {


    private RelativeLayout networkErrorLayout;

    /**
     * The URL is stored in the intent under the key "url".
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ToolMilestoneSmallClassActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_milestone_small_class;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContainer = (RelativeLayout) findViewById(R.id.container);
        initWebView();
        networkErrorLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView tipTitle = (TextView) networkErrorLayout.findViewById(R.id.tip_title);
        // The error layout's title is replaced with a tap-to-retry message.
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Only connectivity is checked here; reload re-requests the page the web view currently
        // holds.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mWebView.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mWebView.reload();
            mWebView.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
        }
    }
}
