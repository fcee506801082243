/*
 * Builds one calendar day cell in code and restyles it from a DateCardModel. The constructor nests
 * three layouts: an outer padded column, an inner ll whose background carries the day's colour,
 * and a RelativeLayout holding the centred day number and a bottom-centred heart icon. initData
 * works out a corner radius from the screen width and then runs the setters in a fixed order, so
 * later ones override earlier ones. setType replaces the text colour chosen by setToDay, setStart
 * may replace setType's background and the icon image, and setLove decides icon visibility after
 * setToMonth.
 */
package com.welrefen.app.view.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.view.tool.model.DateCardModel;
import com.welrefen.core.util.DisplayUtil;

public class DateCard extends FrameLayout {

    /**
     * Outer column that fills the card and adds 8px of vertical padding around the coloured area.
     */
    private LinearLayout layout;
    /**
     * Inner layout whose background shows the day's state; setType and setStart both replace it.
     */
    private LinearLayout ll;
    private TextView tvNumber;
    /**
     * Heart icon, hidden until setToMonth or setLove shows it.
     */
    private ImageView iv;

    public DateCard(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_calendar_date_view_witle);
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParam);
        // Padding is in raw pixels, so the gap between stacked cells varies with screen density.
        layout.setPadding(0,8,0,8);
        this.addView(layout);

        ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundResource(R.drawable.menstruation_date_view_item_white);
        LayoutParams llParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(llParam);
        layout.addView(ll, llParam);

        // 日期
        RelativeLayout textLayout = new RelativeLayout(getContext());
        LayoutParams textLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        textLayout.setLayoutParams(textLayoutParam);
        ll.addView(textLayout);

        tvNumber = new TextView(getContext());
        // The size is in sp; setStart resets it to 14 or shrinks it to 10 for the ovulation label.
        tvNumber.setTextSize(14);
        tvNumber.setSingleLine(true);
        tvNumber.setTextColor(Color.parseColor("#BBBBBB"));
        tvNumber.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textLayout.addView(tvNumber, tvParam);

        iv = new ImageView(getContext());
        iv.setImageResource(R.drawable.ic_ovulation_love_red);
        // Starts hidden so a card shows no heart until data says otherwise.
        iv.setVisibility(GONE);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Together with CENTER_HORIZONTAL this pins the heart to the bottom middle, below the
        // centred number.
        imgParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textLayout.addView(iv, imgParam);

    }

    /**
     * Set only in initData and read by setStart; it stays 0 until initData runs, so an earlier
     * setStart call draws square corners.
     */
    private float cornerRadius;

    public void initData(DateCardModel data) {
        // 圆角半径
        cornerRadius = (DisplayUtil.getDisplayWidthPixels(getContext())-DisplayUtil.dip2px(getContext(),16)) / 7 -16;
        // Half the cell width gives rounded ends that look like a semicircle on a cell about that
        // wide.
        cornerRadius = cornerRadius / 2;

        // A null model leaves the card as built: an empty grey number on a white background, with
        // no heart.
        if (data != null) {
            tvNumber.setText(String.valueOf(data.date));
            setToMonth(data.istoMonth);
            setToDay(data.isToday,data.type);
            setType(data.type);
            setStart(data.isStart,data.type);
            // Runs after setToMonth, so the heart's visibility comes from love alone, even for a
            // day outside the month.
            setLove(data.love);
            setOnClick(data.isClick);
        }
    }

    private void setLove(int love) {
        // Only the value 1 shows the heart; any other value hides it.
        if(love == 1){
            iv.setVisibility(VISIBLE);
        }else {
            iv.setVisibility(GONE);
        }
    }

    public void setOnClick(boolean isOnClick) {
    }

    public void setToMonth(boolean isToMonth) {
        // Days outside the current month hide both the number and the heart, but leave the cell's
        // background in place.
        if (!isToMonth) {
            iv.setVisibility(GONE);
            tvNumber.setVisibility(GONE);
        } else {
            iv.setVisibility(VISIBLE);
            tvNumber.setVisibility(VISIBLE);
        }
    }

    public void setToDay(boolean isToday,int type) {
        if (isToday) {
            // Replaces the digits with the "today" label; setStart later overwrites it with the
            // ovulation label when start is 3.
            tvNumber.setText("今天");
        }
        // Types 1, 2 and 4 get white text and the rest get pink, but setType runs next and
        // recolours types 0 to 5 again.
        if(type == 1||type == 2||type == 4){
            tvNumber.setTextColor(Color.WHITE);
        }
        else {
            tvNumber.setTextColor(Color.parseColor("#FE8FB0"));
        }
    }


    public void setType(int type) {

        // A type outside 0 to 5 matches no case and leaves the text colour and background
        // unchanged.
        switch (type) {
            case 0:
                tvNumber.setTextColor(Color.parseColor("#BBBBBB"));
                ll.setBackgroundResource(R.drawable.menstruation_date_view_item_white);
                break;
            case 1:// 经期的红色或深粉色
                tvNumber.setTextColor(Color.WHITE);
                ll.setBackgroundResource(R.drawable.menstruation_date_view_item_red);
                break;
            case 2:// 预测经期粉色
                tvNumber.setTextColor(Color.WHITE);
                ll.setBackgroundResource(R.drawable.menstruation_date_view_item_pink);
                break;
            case 3:// 绿色的安全期背景
                tvNumber.setTextColor(getContext().getResources().getColor(R.color.safety_color));
                ll.setBackgroundResource(R.drawable.menstruation_date_view_item_white);
                break;
            case 4:// 红色的排卵期风险背景
                tvNumber.setTextColor(getContext().getResources().getColor(R.color.risk_color_dark));
                ll.setBackgroundResource(R.drawable.menstruation_date_view_item_risk);
                break;

            case 5:// 预测排卵期背景
                tvNumber.setTextColor(getContext().getResources().getColor(R.color.risk_color_pink));
                ll.setBackgroundResource(R.drawable.menstruation_date_view_item_risk_pink);
                break;

        }
    }

    /**
     * @param start 1经期开始 2结束 3排卵日
     */
    public void setStart(int start,int type) {
        // A fresh drawable is made each call, but it is applied only when start is 1 or 2 for
        // types 1, 2, 4 or 5.
        GradientDrawable drawable = new GradientDrawable();

        // Type 3 falls to default, which only sets the red heart and keeps setType's background.
        switch (type) {
            case 0:
                iv.setImageResource(R.drawable.ic_ovulation_love_red);
                break;
            case 1:// 经期的红色
                // A white heart stays visible against the solid red period background.
                iv.setImageResource(R.drawable.ic_ovulation_love_white);
                drawable.setColor(getContext().getResources().getColor(R.color.colorAccent));
                if(start == 1)
                {
                    // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left. Start 1 rounds only the left corners, so the first day of a run
                    // opens a pill shape across the week row.
                    drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                    ll.setBackgroundDrawable(drawable);
                }else if(start == 2){
                    // End 2 rounds only the right corners and closes the pill; for a middle day,
                    // start matches neither value and setType's background stays.
                    drawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                    ll.setBackgroundDrawable(drawable);
                }
                break;
            case 2:// 预测经期粉色
                iv.setImageResource(R.drawable.ic_ovulation_love_red);
                drawable.setColor(getContext().getResources().getColor(R.color.forecast_color));
                if(start == 1)
               {
                   drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                   ll.setBackgroundDrawable(drawable);
               }else if(start == 2){
                   drawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                   ll.setBackgroundDrawable(drawable);
               }
                break;
            case 4:// 红色的排卵期风险背景
                iv.setImageResource(R.drawable.ic_ovulation_love_red);
                drawable.setColor(getContext().getResources().getColor(R.color.risk_color));
                if(start == 1)
               {
                   drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                   ll.setBackgroundDrawable(drawable);
               }else if(start == 2){
                   drawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                   ll.setBackgroundDrawable(drawable);
               }
                break;

            case 5:// 预测排卵期背景
                iv.setImageResource(R.drawable.ic_ovulation_love_red);
                drawable.setColor(getContext().getResources().getColor(R.color.risk_pink_color));
                if(start == 1)
               {
                   drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                   ll.setBackgroundDrawable(drawable);
               }else if(start == 2){
                   drawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                   ll.setBackgroundDrawable(drawable);
               }
                break;
                default:iv.setImageResource(R.drawable.ic_ovulation_love_red);
        }

        // Start 3 replaces the cell text with the ovulation label and shrinks it to 10 so the
        // longer word fits. Any other value restores size 14.
        if(start == 3)
        {
            tvNumber.setText("排卵日");
            tvNumber.setTextSize(10);
        }else {
            tvNumber.setTextSize(14);
        }



    }
}
