package com.welrefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.welrefen.core.http.HostRedirectInterceptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

/**
 * Runs the app as its host would under Robolectric, on the backend stand-in: it starts an activity,
 * starts the activities that the app asks for, closes the ones it finishes, and finds views on the
 * top screen by id name or visible text. Used by the job tests and by AppConsole.
 */
public class AppDriver {
    public static final StandIn SERVER = StandIn.start(0);

    static {
        System.setProperty(HostRedirectInterceptor.PROPERTY, SERVER.baseUrl());
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent each activity was started with, to hand its result back to the one below. */
    private final Map<Activity, Intent> startIntents = new HashMap<>();

    private static Object lastApplication;

    /**
     * Starts cls with intent. The first start of each test (each test has its own Application)
     * begins on the stand-in's seeded data: what earlier tests wrote there is dropped.
     */
    public static AppDriver start(Class<? extends Activity> cls, Intent intent) {
        if (lastApplication != RuntimeEnvironment.getApplication()) {
            lastApplication = RuntimeEnvironment.getApplication();
            SERVER.store().reset();
        }
        AppDriver driver = new AppDriver();
        driver.push(Robolectric.buildActivity(cls, intent));
        driver.settle();
        return driver;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    private void push(ActivityController<? extends Activity> c) {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(c);
        c.setup();
    }

    /** Runs the work in flight: the main looper, network answers, started and finished activities. */
    public AppDriver settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            boolean busy = !ShadowLooper.getShadowMainLooper().isIdle() || SERVER.inFlight() > 0;
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                busy = true;
                ComponentName cn = next.getComponent();
                if (cn != null) {
                    ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(cn.getClassName()), next);
                    startIntents.put(c.get(), next);
                    push(c);
                } else {
                    System.out.println("(intent for another app: " + next + ")");
                }
            }
            while (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
                busy = true;
                ActivityController<? extends Activity> done = stack.pop();
                if (!done.get().isDestroyed()) done.pause().stop().destroy();
                if (stack.isEmpty()) return this;
                deliverResult(done.get(), top());
                stack.peek().restart().resume();
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 800) {
                return this;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        }
        return this;
    }

    /** Hands a finished activity's result to the activity below when it was started for one. */
    private void deliverResult(Activity done, Activity caller) {
        Intent request = startIntents.remove(done);
        if (request == null) return;
        try {
            shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: there is no result to hand back
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view; where no click listener takes it (a list that reads touches), taps it with a finger. */
    public AppDriver tap(String key) {
        View v = find(key, null);
        if (!v.performClick()) {
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            float x = xy[0] + v.getWidth() / 2f;
            float y = xy[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            View root = v.getRootView();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        return settle();
    }

    public AppDriver type(String key, String text) {
        ((EditText) find(key, EditText.class)).setText(text);
        return settle();
    }

    public AppDriver back() {
        top().onBackPressed();
        return settle();
    }

    public void finishAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    public View root() {
        return top().getWindow().getDecorView();
    }

    /** The shown windows of the top activity, bottom first: its own, then its dialogs and popups. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            if (v != null && v.isShown() && activityOf(v.getContext()) == top()) roots.add(v);
        }
        if (roots.isEmpty()) roots.add(root());
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The shown view whose id name or text is key, topmost window first (a text's clickable parent where it has one). */
    public View find(String key, Class<?> type) {
        View v = findInWindows(key, type);
        if (v == null) throw new AssertionError("no view " + key + " on " + top().getClass().getSimpleName() + "\n" + screen());
        return v;
    }

    public boolean has(String key) {
        return findInWindows(key, null) != null;
    }

    private View findInWindows(String key, Class<?> type) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key, type);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String key, Class<?> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        boolean byId = key.equals(idName(v));
        boolean byText = v instanceof TextView && key.contentEquals(((TextView) v).getText());
        if ((byId || byText) && (type == null || type.isInstance(v))) {
            View c = v;
            while (byText && type == null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, type);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The top activity's name and the shown views that have an id name or text, one a line. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        if (stack.isEmpty()) return "(the app closed)\n";
        sb.append("== ").append(top().getClass().getName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) sb.append("-- window ").append(i).append('\n');
            screen(roots.get(i), 0, sb);
        }
        return sb.toString();
    }

    private static void screen(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) sb.append(' ');
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (v.isClickable()) sb.append(" [tap]");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) screen(g.getChildAt(i), depth + 1, sb);
        }
    }
}
