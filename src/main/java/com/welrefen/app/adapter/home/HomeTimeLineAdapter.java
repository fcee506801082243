/*
 * Builds a horizontal strip of date cells, each as wide as one ITEM_NUM-th of the screen width
 * less 128dp. Each Integer item is a day offset, added to a base calendar chosen by the saved user
 * state and formatted with TimeUtils.DATE_FORMAT_MONTH_CHINA. The caller picks a cell through
 * highlightItem, which stores its position and redraws the cells around it. convert then paints
 * that cell's text white, and the other cells take a colour chosen by style.
 */
package com.welrefen.app.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class HomeTimeLineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int style;//3时使用另一种文字颜色
    public int ITEM_NUM = 3;//数组长度，控制时间数量
    /**
     * Starts at -1, which matches no adapter position, so no cell is white until highlightItem is
     * called.
     */
    private int highlightPosition = -1;//高亮cell位置

    public HomeTimeLineAdapter(List<Integer> data,int style) {
        super(R.layout.adapter_home_timeline_item, data);
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = (int) getItemWidth();
        helper.itemView.setLayoutParams(layoutParams);
        TextView tv = helper.getView(R.id.title);
        // The first and last cells keep their width but hide their text, so they only hold space
        // at the two ends.
        int position = helper.getAdapterPosition();
        //设置item的可见性
        if (position == 0 || position == getData().size() - 1) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        //设置时间
        int userState = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_ALREADY_PREGNANCY);
        Calendar day = null;
        // The key defaults to pregnancy mode, which counts back PREGNANCY_CYCLE days from the
        // schedule date; any other state uses the baby date as the base.
        if(userState == Constants.USER_STATE_ALREADY_PREGNANCY){
            day = SpStateUtil.getScheduleCalendar();
            day.add(Calendar.DAY_OF_MONTH, -Constants.PREGNANCY_CYCLE);
        }else{
            day = SpStateUtil.getBabyCalendar();
        }
        // Item 1 shows the base date itself, and item 5 shows the base date plus 4 days.
        day.add(Calendar.DAY_OF_MONTH, item - 1);
        tv.setText(TimeUtils.getTime(day.getTimeInMillis(), TimeUtils.DATE_FORMAT_MONTH_CHINA));
        if (isHighlighted(position)) {
            tv.setTextColor(Color.rgb(255, 255, 255));
        } else {
            if(style ==3){
                tv.setTextColor(Color.rgb(119, 197, 195));
            }else{
                tv.setTextColor(Color.rgb(252, 142, 158));
            }
        }
    }
    /**
     * 获取每个item的宽度
     */
    public float getItemWidth() {
        // The division is on ints before the float is returned, so 700 px over 3 cells gives 233,
        // not 233.33.
        int displayWidth = DisplayUtil.getDisplayWidthPixels(JBaoBaoApplication.getContext()) - DisplayUtil.dip2px(JBaoBaoApplication.getContext(), 128);
        return displayWidth / ITEM_NUM;
    }

    public void highlightItem(int position){
        highlightPosition = position;
        // With ITEM_NUM at 3 this redraws position-1 through position+1.
        int redrawStart = position - ITEM_NUM/2;
        int redrawEnd = position + ITEM_NUM/2;
        for (int i=redrawStart; i<=redrawEnd; i++){
            notifyItemChanged(i);
        }
    }

    public int getHighlight(){
        return highlightPosition;
    }

    private boolean isHighlighted(int position){
        return highlightPosition == position;
    }

}
