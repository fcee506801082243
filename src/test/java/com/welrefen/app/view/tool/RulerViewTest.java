/*
 * Sets values on a RulerView and drags it with synthetic touch events, reading each result through
 * the OnValueChangeListener, which stores it in mValue. The checks cover rounding to one decimal,
 * movement by ticks and clamping to the scale's ends.
 */
package com.welrefen.app.view.tool;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulerViewTest {

    /**
     * -1 until the listener first fires.
     */
    private float mValue = -1;

    private static void touch(RulerView view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void reportsSelectedAndDraggedValues() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RulerView ruler = new RulerView(RuntimeEnvironment.getApplication());
        parent.addView(ruler);
        ruler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onChange(RulerView view, float value) {
                mValue = value;
            }
        });

        ruler.setSelectedValue(65.14f);
        // 65.14 is reported as 65.1, and the string check shows no stray digits remain in the
        // float.
        assertEquals(65.1f, mValue, 0f);
        assertEquals("65.1", String.valueOf(mValue));

        // one tick is 8dp; dragging left by five ticks adds 0.5
        float tick = 8 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        touch(ruler, MotionEvent.ACTION_DOWN, 500);
        touch(ruler, MotionEvent.ACTION_MOVE, 500 - tick * 2.6f);
        // Two moves of 2.6 ticks each total 5.2 ticks, yet the result is 65.6, so the value lands
        // on whole ticks.
        touch(ruler, MotionEvent.ACTION_MOVE, 500 - tick * 5.2f);
        touch(ruler, MotionEvent.ACTION_UP, 500 - tick * 5.2f);
        assertEquals(65.6f, mValue, 0f);
        assertEquals(65.6f, ruler.getSelectedValue(), 0f);

        // values outside the scale stop at its ends
        ruler.setSelectedValue(-3f);
        assertEquals(0f, mValue, 0f);
        ruler.setSelectedValue(500f);
        assertEquals(200f, mValue, 0f);
    }
}
