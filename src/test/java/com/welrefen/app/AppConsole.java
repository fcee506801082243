package com.welrefen.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.welrefen.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's start (bash build/start.sh): the app under Robolectric from SplashActivity, with the
 * Application of the manifest, on the backend stand-in, used from standard input one command a line:
 * tap ID|TEXT, type ID TEXT, scroll ID [N], back, wait, screen, shot FILE.png, quit.
 * The screen is printed after each command; the run ends with its input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppConsole {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppConsole.class);
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.print(app.screen());
        for (String line; (line = in.readLine()) != null && !app.isEmpty(); ) {
            String[] p = line.trim().split("\\s+", 3);
            if (p[0].isEmpty()) continue;
            if (p[0].equals("quit")) break;
            try {
                command(app, p);
            } catch (RuntimeException | AssertionError e) {
                System.out.println("! " + e);
                e.printStackTrace();
            }
            System.out.print(app.settle().screen());
            System.out.flush();
        }
        if (!app.isEmpty()) app.finishAll();
    }

    private static void command(AppDriver app, String[] p) throws Exception {
        switch (p[0]) {
            case "tap": app.tap(p[1]); break;
            case "type": app.type(p[1], p.length > 2 ? p[2] : ""); break;
            case "scroll": {
                View v = app.find(p[1], null);
                int n = p.length > 2 ? Integer.parseInt(p[2]) : 1;
                if (v instanceof RecyclerView) ((RecyclerView) v).scrollBy(0, n * v.getHeight());
                else if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(n * v.getHeight());
                else v.scrollBy(0, n * v.getHeight());
                break;
            }
            case "back": app.back(); break;
            case "wait": case "screen": break;
            case "shot": {
                View v = app.root();
                Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(p[1])) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("(saved " + p[1] + ")");
                break;
            }
            default: System.out.println("! commands: tap ID|TEXT, type ID TEXT, scroll ID [N], back, wait, screen, shot FILE.png, quit");
        }
    }
}
