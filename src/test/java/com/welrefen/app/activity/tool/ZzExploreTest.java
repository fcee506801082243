package com.welrefen.app.activity.tool;

import android.app.Activity;
import android.content.Intent;

import com.welrefen.app.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scratch: prints screens of -Dexplore=CLASS with -Dcmds="tap x;type a b;..." (no-op without the property). */
@RunWith(RobolectricTestRunner.class)
public class ZzExploreTest {
    @Test
    @SuppressWarnings("unchecked")
    public void explore() throws Exception {
        String cls = System.getProperty("explore");
        if (cls == null) return;
        for (String c : System.getProperty("pre", "").split(";")) {
            if (c.startsWith("sp ")) {
                String[] p = c.split(" ");
                if (p[2].equals("true") || p[2].equals("false")) com.welrefen.core.util.SpUtil.getInstance().putBoolean(p[1], Boolean.parseBoolean(p[2]));
                else com.welrefen.core.util.SpUtil.getInstance().putInt(p[1], Integer.parseInt(p[2]));
            }
            if (c.equals("grant")) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (c.equals("login")) ToolJobsTest.login("13800138001");
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), (Class<? extends Activity>) Class.forName(cls));
        for (String e : System.getProperty("extras", "").split(";")) {
            if (e.isEmpty()) continue;
            String[] kv = e.split("=", 2);
            if (kv[1].matches("-?\\d+")) in.putExtra(kv[0], Integer.parseInt(kv[1])); else in.putExtra(kv[0], kv[1]);
        }
        AppDriver app = AppDriver.start((Class<? extends Activity>) Class.forName(cls), in);
        System.out.print(app.screen());
        for (String c : System.getProperty("cmds", "").split(";")) run(app, c);
        app.finishAll();
    }

    static void touch(android.view.View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void run(AppDriver app, String c) {
        if (c.isEmpty()) return;
        String[] p = c.split(" ", 3);
        System.out.println(">>> " + c);
        try {
            switch (p[0]) {
                case "tap": app.tap(p[1]); break;
                case "type": app.type(p[1], p[2]); break;
                case "back": app.back(); break;
                case "touch": touch(app.find(p[1], null)); app.settle(); break;
                default: app.settle();
            }
        } catch (Throwable t) {
            System.out.println("! " + t);
            t.printStackTrace(System.out);
        }
        System.out.print(app.screen());
        System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
