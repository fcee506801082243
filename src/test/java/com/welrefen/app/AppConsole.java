package com.welrefen.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start (bash build/start.sh [LINK]): the app under Robolectric from SplashActivity, with
 * the Application of the manifest, on the backend stand-in, used from standard input one command a line:
 * tap ID|TEXT [N], tap ID X Y, hold ID|TEXT, type ID TEXT, enter ID, scroll ID [N] [left|right|up|down],
 * refresh ID, back, wait [N], allow, deny, restart, screen, shot FILE.png [ID], quit. A LINK (welrefen://…)
 * starts SplashActivity with that VIEW intent. The screen is printed after each command, after what else the phone showed (toasts, SMS,
 * the system's questions); the run ends with its input or when the app's last activity closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppConsole {

    private static final String COMMANDS = "tap ID|TEXT [N], tap ID X Y, hold ID|TEXT, type ID TEXT, enter ID, "
            + "scroll ID [N] [left|right|up|down], refresh ID, back, wait [N], allow, deny, restart, screen, shot FILE.png [ID], quit";

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("welrefen.start.link", args[0]);
        Result result = JUnitCore.runClasses(AppConsole.class);
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String link = System.getProperty("welrefen.start.link");
        Intent start = link == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        AppDriver.forUser = true;
        AppDriver app = AppDriver.start(SplashActivity.class, start);
        System.out.print(app.news() + app.screen());
        for (String line; (line = in.readLine()) != null && !app.isEmpty(); ) {
            String[] p = line.trim().split("\\s+", 2);
            if (p[0].isEmpty()) continue;
            if (p[0].equals("quit")) break;
            try {
                // each command settles the app (a back comes as soon after the last one as a user's)
                command(app, p[0], p.length > 1 ? p[1] : "");
            } catch (RuntimeException | AssertionError e) {
                System.out.println("! " + e);
                e.printStackTrace();
                app.settle();
            }
            System.out.print(app.news() + app.screen());
            System.out.flush();
        }
        // the input ended, or the app did (its last activity closed)
        if (!app.isEmpty()) app.finishAll();
    }

    private static void command(AppDriver app, String cmd, String rest) throws Exception {
        String[] p = rest.split("\\s+", 2);
        switch (cmd) {
            case "tap": {
                // the rest of the line is the id or text; a last number picks the N-th match, two a point of it
                Matcher m = Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(rest);
                Matcher at = Pattern.compile("(.*\\S)\\s+(\\d+(?:\\.\\d+)?)\\s+(\\d+(?:\\.\\d+)?)").matcher(rest);
                if (!app.has(rest) && at.matches() && app.has(at.group(1))) {
                    app.tapAt(at.group(1), Float.parseFloat(at.group(2)), Float.parseFloat(at.group(3)));
                } else if (!app.has(rest) && m.matches()) app.tap(m.group(1), Integer.parseInt(m.group(2)));
                else app.tap(rest);
                break;
            }
            case "hold": app.hold(rest); break;
            case "type": app.type(p[0], p.length > 1 ? p[1] : ""); break;
            case "enter": app.enter(rest); break;
            case "refresh": app.refresh(rest); break;
            case "scroll": {
                // scroll ID [N] [left|right|up|down], in either order
                int n = 1;
                String direction = null;
                for (String word : p.length > 1 ? p[1].split("\\s+") : new String[0]) {
                    if (word.matches("-?\\d+")) n = Integer.parseInt(word);
                    else direction = word;
                }
                app.drag(p[0], n, direction);
                break;
            }
            case "restart": app.restart(); break;
            case "back": app.back(); break;
            case "wait": app.waitSeconds(rest.isEmpty() ? 0 : Double.parseDouble(rest)); break;
            case "allow": app.answerPermission(true); break;
            case "deny": app.answerPermission(false); break;
            case "screen": app.settle(); break;
            case "shot": {
                // shot FILE.png [ID]: with an ID, that view alone, from its top left
                View v = p.length > 1 ? app.find(p[1], null) : app.root();
                rest = p[0];
                Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(rest)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                float density = v.getResources().getDisplayMetrics().density;
                System.out.println("(saved " + rest + (p.length > 1 ? ": " + p[1] + ", " + Math.round(v.getWidth() / density) + " x "
                        + Math.round(v.getHeight() / density) + " dp, " + density + " px a dp" : "") + ")");
                break;
            }
            default: System.out.println("! commands: " + COMMANDS); app.settle();
        }
    }
}
