/*
 * Gives a RecyclerView one row per ToolInfoListDetail item, inflated from
 * adapter_video_by_aqy_item_layout.
 */
package com.welrefen.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolInfoListDetail;

import java.util.List;

public class VideoByaqyAdapter extends BaseQuickAdapter<ToolInfoListDetail,BaseViewHolder> {
    public VideoByaqyAdapter(List<ToolInfoListDetail> data) {
        super(R.layout.adapter_video_by_aqy_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolInfoListDetail item) {
    }

}
