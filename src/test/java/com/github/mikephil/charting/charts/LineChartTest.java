package com.github.mikephil.charting.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineChartTest {

    private static Bitmap draw(LineChart chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 400);
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int countColor(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The growth chart's setup: records as circles, a limit line, month labels, 4 months shown and re-centred. */
    @Test
    public void drawsRecordsAndLimitLineAndScrollsToTheCentredMonth() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        final List<Float> labelled = new ArrayList<>();
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                labelled.add(value);
                return (int) value + "m";
            }
        });
        chart.getXAxis().setGranularity(1f);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(150f);
        assertEquals(0, countColor(draw(chart), Color.RED));

        LineDataSet records = new LineDataSet(new ArrayList<>(Arrays.asList(
                new Entry(0f, 50f), new Entry(6f, 67f), new Entry(12f, 76f))), "");
        records.setCircleColor(Color.RED);
        records.setDrawCircleHole(false);
        records.setColor(Color.TRANSPARENT);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(records);
        LineData data = new LineData(sets);
        data.setDrawValues(false);
        chart.setData(data);
        LimitLine today = new LimitLine(9f, "today");
        today.setLineColor(Color.BLUE);
        chart.getXAxis().addLimitLine(today);

        Bitmap all = draw(chart);
        assertTrue(countColor(all, Color.RED) > 250);
        assertTrue(countColor(all, Color.BLUE) > 200);
        assertEquals(Arrays.asList(0f, 5f, 10f), labelled);

        chart.setVisibleXRangeMaximum(4f);
        chart.centerViewToAnimated(9f, 0f, YAxis.AxisDependency.LEFT, 500);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(7f, chart.getLowestVisibleX(), 0.001f);
        assertEquals(11f, chart.getHighestVisibleX(), 0.001f);
        labelled.clear();
        Bitmap window = draw(chart);
        // no record lies in 7..11: only parts of the circles at 6 and 12 at the edges are left, clipped
        assertTrue(countColor(window, Color.RED) < countColor(all, Color.RED));
        assertTrue(countColor(window, Color.BLUE) > 200);
        assertEquals(Arrays.asList(7f, 8f, 9f, 10f, 11f), labelled);
    }
}
