/*
 * Builds an onboarding pager entirely in code: a full-size ViewPager of drawable pages, with a
 * hidden row of three text buttons above a row of indicator dots along the bottom. The fluent
 * setters only store configuration. startScroll then creates one dot per page, installs the
 * adapter and selects page 0, so it must be called after the setters and again whenever the source
 * changes. Every page change goes through selectPage, which recolors the dots, plays the optional
 * dot animation and shows the button row only on the last page.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.banner.anim.BaseAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：左右翻看引导图，底部圆点指示；最后一页显示“登录”“注册”“随便看看”
 */
public class GuideBanner extends FrameLayout {

    public interface OnJumpClickL {
        void onLoginClick();

        void onRegisterClick();

        void onJumpClick();
    }

    private ViewPager mViewPager;
    private LinearLayout mIndicatorBar;
    private LinearLayout mButtonBar;
    /**
     * Drawable resource ids, one per page; the adapter reads this list live, while the dots are
     * counted from it only in startScroll.
     */
    private List<Integer> mSource = new ArrayList<>();
    private OnJumpClickL mOnJumpClickL;

    /**
     * Dot sizes are held in pixels: the setters convert from dp when called, and the constructor
     * starts with 6 x 6 dp dots, 8 dp apart, with 3 dp corners.
     */
    private float mDensity;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorGap;
    private float mIndicatorCornerRadius;
    private int mIndicatorSelectColor = Color.WHITE;
    private int mIndicatorUnselectColor = Color.argb(0x88, 0xFF, 0xFF, 0xFF);
    private Class<? extends BaseAnimator> mSelectAnimClass;
    /**
     * -1 means no page has been selected yet, which lets the select animation play on the first
     * dot after startScroll.
     */
    private int mLastPosition = -1;

    public GuideBanner(Context context) {
        this(context, null);
    }

    public GuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // dp truncates, so on a 2.75 density screen 6 dp becomes 16 px rather than 16.5.
        mIndicatorWidth = mIndicatorHeight = dp(6);
        mIndicatorGap = dp(8);
        mIndicatorCornerRadius = dp(3);

        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        mButtonBar = new LinearLayout(context);
        mButtonBar.setGravity(Gravity.CENTER);
        // The index, not the label, picks the callback in createButton: 0 is login, 1 is register
        // and anything else is jump.
        mButtonBar.addView(createButton("登录", 0));
        mButtonBar.addView(createButton("注册", 1));
        mButtonBar.addView(createButton("随便看看", 2));
        // Stays hidden until selectPage reaches the last page.
        mButtonBar.setVisibility(GONE);
        bottom.addView(mButtonBar);
        mIndicatorBar = new LinearLayout(context);
        mIndicatorBar.setGravity(Gravity.CENTER);
        // Added after the buttons, so in the vertical bottom bar the dots sit below them.
        bottom.addView(mIndicatorBar);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Routes each page change into selectPage, which keeps the dots and buttons in step with
        // the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
    }

    private TextView createButton(String text, final int which) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setPadding(dp(16), dp(10), dp(16), dp(10));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before a listener is set are ignored.
                if (mOnJumpClickL == null) {
                    return;
                }
                if (which == 0) {
                    mOnJumpClickL.onLoginClick();
                } else if (which == 1) {
                    mOnJumpClickL.onRegisterClick();
                } else {
                    mOnJumpClickL.onJumpClick();
                }
            }
        });
        return button;
    }

    private int dp(float value) {
        return (int) (value * mDensity);
    }

    public void setOnJumpClickL(OnJumpClickL onJumpClickL) {
        mOnJumpClickL = onJumpClickL;
    }

    /**
     * 引导图(drawable 资源)
     */
    public GuideBanner setSource(ArrayList<Integer> source) {
        // A null source becomes an empty list, so startScroll then builds no pages and no dots.
        mSource = source == null ? new ArrayList<Integer>() : source;
        return this;
    }

    /**
     * 以下尺寸单位为 dp
     */
    public GuideBanner setIndicatorWidth(float width) {
        // Dot width, height and gap take effect at the next startScroll, where the dots are
        // created; corner radius and colors apply at the next page selection.
        mIndicatorWidth = dp(width);
        return this;
    }

    public GuideBanner setIndicatorHeight(float height) {
        mIndicatorHeight = dp(height);
        return this;
    }

    public GuideBanner setIndicatorGap(float gap) {
        mIndicatorGap = dp(gap);
        return this;
    }

    public GuideBanner setIndicatorCornerRadius(float radius) {
        mIndicatorCornerRadius = dp(radius);
        return this;
    }

    public GuideBanner setIndicatorSelectColor(int color) {
        mIndicatorSelectColor = color;
        return this;
    }

    public GuideBanner setIndicatorUnselectColor(int color) {
        mIndicatorUnselectColor = color;
        return this;
    }

    /**
     * 圆点选中时播放的动画
     */
    public GuideBanner setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return this;
    }

    /**
     * 翻页效果
     */
    public GuideBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the error is
            // printed and the previous transformer stays. The true flag makes the pager draw its
            // pages in reverse order.
            mViewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 指示条的内边距(dp)
     */
    public GuideBanner barPadding(float left, float top, float right, float bottom) {
        mIndicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    /**
     * 按当前设置生成页面和圆点，显示第一页
     */
    public void startScroll() {
        // Clearing first lets startScroll run again without doubling the dots.
        mIndicatorBar.removeAllViews();
        for (int i = 0; i < mSource.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
            // The gap is a left margin on every dot but the first, so three 6 px dots with an 8 px
            // gap span 6 + 8 + 6 + 8 + 6 = 34 px.
            lp.leftMargin = i == 0 ? 0 : mIndicatorGap;
            mIndicatorBar.addView(dot, lp);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mSource.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Pages are plain ImageViews created on demand and removed again in destroyItem,
                // so only the pages the pager keeps around exist at one time.
                imageView.setImageResource(mSource.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Reset so the first dot animates even if page 0 was selected before.
        mLastPosition = -1;
        selectPage(0);
    }

    private void selectPage(int position) {
        for (int i = 0; i < mIndicatorBar.getChildCount(); i++) {
            // A fresh drawable for every dot on each selection, so color or radius changes made
            // since startScroll show at the next page change.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(mIndicatorCornerRadius);
            drawable.setColor(i == position ? mIndicatorSelectColor : mIndicatorUnselectColor);
            mIndicatorBar.getChildAt(i).setBackground(drawable);
        }
        // The animation plays only when the page really changed and that position has a dot; a
        // failed newInstance is printed and ignored.
        if (mSelectAnimClass != null && position != mLastPosition && position < mIndicatorBar.getChildCount()) {
            try {
                mSelectAnimClass.newInstance().playOn(mIndicatorBar.getChildAt(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mLastPosition = position;
        // With three pages only position 2 shows the buttons; with no pages, size - 1 is -1, so
        // the row stays hidden.
        mButtonBar.setVisibility(position == mSource.size() - 1 ? VISIBLE : GONE);
    }
}
