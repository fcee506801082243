package com.bigkoo.convenientbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConvenientBannerTest {

    private final List<TextView> pages = new ArrayList<>();

    private class TextHolder implements Holder<String> {
        private TextView mText;

        @Override
        public View createView(Context context) {
            mText = new TextView(context);
            pages.add(mText);
            return mText;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            mText.setText(position + ":" + data);
        }
    }

    /** A banner screen's use: pages through holders, clicks by position, auto turning and its page callbacks. */
    @Test
    public void pagesThroughHoldersClicksAndTurns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner banner = new ConvenientBanner(activity);
        activity.setContentView(banner);
        final List<String> seen = new ArrayList<>();
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new TextHolder();
            }
        }, Arrays.asList("a", "b", "c")).setPageIndicator(new int[]{android.R.drawable.btn_star_big_off,
                android.R.drawable.btn_star_big_on}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                seen.add("click " + position);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                seen.add("page " + position);
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("0:a", pages.get(0).getText().toString());
        assertEquals("1:b", pages.get(1).getText().toString());
        pages.get(1).performClick();

        banner.setCanLoop(false);
        banner.startTurning(4000);
        assertTrue(banner.isTurning());
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("click 1"), seen);
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        // without looping the banner stops at the last page
        assertEquals(Arrays.asList("click 1", "page 1", "page 2"), seen);
        assertFalse(banner.isTurning());
        assertEquals("2:c", pages.get(pages.size() - 1).getText().toString());

        banner.setCanLoop(true);
        banner.startTurning(4000);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        banner.stopTurning();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("click 1", "page 1", "page 2", "page 0"), seen);
    }
}
