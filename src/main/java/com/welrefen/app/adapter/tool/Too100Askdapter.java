/*
 * Lists question-and-answer items with a title, an answer text and an optional thumbnail. The
 * thumbnail is hidden and not requested when the item has no URL. After layout, the number of
 * title lines decides how many lines the answer gets, so the rows keep a similar height.
 */
package com.welrefen.app.adapter.tool;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.Tools100AskBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class Too100Askdapter extends BaseQuickAdapter<Tools100AskBean.AskDatasBean, BaseViewHolder> {

    public Too100Askdapter(List<Tools100AskBean.AskDatasBean> datas) {
        super(R.layout.adapter_100ask_list_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tools100AskBean.AskDatasBean item) {
        helper.setText(R.id.txt_title, item.getQ_title());
        helper.setText(R.id.txt_content, item.getQ_answer());
        ImageView view = helper.getView(R.id.image_thumb);
        // Visibility is set in both branches because holders are recycled; an empty or null URL
        // hides the image and skips the load request.
        if (TextUtils.isEmpty(item.getThumb())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = new ImageLoader.Builder().url(item.getThumb()).imgView(view).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        }
        final TextView titleView = helper.getView(R.id.txt_title);
        final TextView contentView = helper.getView(R.id.txt_content);
        // Content gets fewer lines when the title wraps
        titleView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on its first call, so the adjustment runs
                        // once per bind instead of before every frame.
                        titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // getLineCount is only meaningful after layout, which is why the check
                        // waits for pre-draw; for example, a title wrapping to 2 lines gives the
                        // answer 2 lines, while a one-line title gives it 3.
                        if (titleView.getLineCount() > 1) {
                            contentView.setLines(2);
                            contentView.setMaxLines(2);
                        } else {
                            contentView.setLines(3);
                            contentView.setMaxLines(3);
                        }
                        // Returning false cancels this draw pass, so the next frame draws with the
                        // new line counts instead of showing the old ones first.
                        return false;
                    }
                }
        );
    }
}
