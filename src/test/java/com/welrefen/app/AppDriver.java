package com.welrefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.GenericRequest;
import com.welrefen.app.view.pickerview.wheel.WheelView;
import com.welrefen.core.http.HostRedirectInterceptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandIn;

/**
 * Runs the app as its host would under Robolectric, on the backend stand-in: it starts an activity,
 * starts the activities that the app asks for, closes the ones it finishes, creates the app's own
 * services that it starts, asks the user for the permissions that it requests, lets the main looper's
 * clock follow real time while the app settles, and finds views on the top screen by id name or
 * visible text; a tap is a finger's touch at the view's centre. Used by the job tests and by AppConsole.
 */
public class AppDriver {
    public static final StandIn SERVER = StandIn.start(0);

    static {
        System.setProperty(HostRedirectInterceptor.PROPERTY, SERVER.baseUrl());
        // bindService(BIND_AUTO_CREATE) to one of the app's own services creates and binds it
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent each activity was started with, to hand its result back to the one below. */
    private final Map<Activity, Intent> startIntents = new HashMap<>();
    /** The activity that was on top when each activity was started: the only one that gets its result. */
    private final Map<Activity, Activity> starters = new HashMap<>();
    /** What a phone shows besides the views (toasts, SMS, the system's questions), not yet printed. */
    private final StringBuilder news = new StringBuilder();

    /**
     * Run by the start, for a user: only the views on screen count, and the system's permission
     * questions wait for the user's answer. The job tests also reach views a scroll or a page away
     * (a tap brings them on screen first, as a user would), and questions are answered from the
     * permission state (granted stays granted, the rest is denied).
     */
    public static boolean forUser;

    private static Object lastApplication;
    /** The app's own services that it started, by class name (per test). */
    private static Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int toastsSeen;
    private static Map<String, String> smsSeen = new HashMap<>();
    /** The system's permission screen, as Activity.requestPermissions starts it. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /** The permission requests the system asks about, first the one shown: {activity, request}. */
    private static final Deque<Object[]> questions = new ArrayDeque<>();
    private static final Map<Activity, ShadowActivity.PermissionsRequest> seenRequests = new HashMap<>();

    /**
     * Starts cls with intent. The first start of each test (each test has its own Application)
     * begins on the stand-in's seeded data: what earlier tests wrote there is dropped.
     */
    public static AppDriver start(Class<? extends Activity> cls, Intent intent) {
        if (lastApplication != RuntimeEnvironment.getApplication()) {
            lastApplication = RuntimeEnvironment.getApplication();
            SERVER.store().reset();
            host();
        }
        AppDriver driver = new AppDriver();
        driver.push(Robolectric.buildActivity(cls, intent), null);
        driver.settle();
        return driver;
    }

    /** The phone's part for a new Application: services, media and what was shown so far. */
    @SuppressWarnings("unchecked")
    private static void host() {
        final Application app = RuntimeEnvironment.getApplication();
        services = new HashMap<>();
        toastsSeen = 0;
        smsSeen = SERVER.store().sentSmsCodes();
        questions.clear();
        seenRequests.clear();
        // Android calls onServiceDisconnected only when a service dies, not on unbindService.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // startService on one of the app's own services creates it (once) and runs onStartCommand;
        // a later bindService to it connects to that service.
        ShadowInstrumentation instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        ReflectionHelpers.setField(instrumentation, "startedServices", new ArrayList<Intent.FilterComparison>() {
            @Override
            public boolean add(Intent.FilterComparison started) {
                boolean added = super.add(started);
                startOwnService(app, started.getIntent());
                return added;
            }
        });
        // Frames come as the clock moves, as on a phone. Robolectric's default moves the clock a frame
        // ahead for each frame asked for, so an animation ran the clock far ahead of real time (the
        // story player's endless rotation, cut to two turns of 25 s by Robolectric: a story just
        // started showed some 50 s played).
        ShadowChoreographer.setPaused(true);
        // MediaPlayer prepares the stand-in's audio URLs and lasts as long as the audio served there.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            String source = ReflectionHelpers.getField(dataSource, "dataSource");
            return source != null && source.startsWith(SERVER.baseUrl()) ? new ShadowMediaPlayer.MediaInfo(audioMillis(source), 0) : null;
        });
        phoneMedia(app);
    }

    /**
     * The phone's pictures and video, in its media store (MediaStore's external images and video): four small
     * photos and one short video, made here; and its camera and file chooser, which answer the app (see
     * phoneAnswer).
     */
    private static void phoneMedia(Application app) {
        PhoneMedia media = new PhoneMedia(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        int[] colours = {0xFF8EC9E8, 0xFFF5B7C5, 0xFFB9DFA0, 0xFFF7D58B};
        for (int i = 0; i < colours.length; i++) {
            Uri photo = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PhoneMedia.named(String.format("IMG_2026120%d.jpg", i + 1), "image/jpeg"));
            picture(photo, colours[i], "照片" + (i + 1));
        }
        Uri video = media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PhoneMedia.named("VID_20261201.mp4", "video/mp4"));
        try (OutputStream out = new FileOutputStream(media.file(video))) {
            out.write(shortVideo());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        media.sized(video, 640, 360);
        PackageManager pm = app.getPackageManager();
        for (String[] phoneApp : new String[][] {{MediaStore.ACTION_IMAGE_CAPTURE, null, "com.android.camera2", "com.android.camera.CaptureActivity"},
                {Intent.ACTION_GET_CONTENT, "video/*", "com.android.documentsui", "com.android.documentsui.picker.PickActivity"}}) {
            ComponentName cn = new ComponentName(phoneApp[2], phoneApp[3]);
            shadowOf(pm).addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(phoneApp[0]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (phoneApp[1] != null) {
                filter.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    filter.addDataType(phoneApp[1]);
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    throw new IllegalStateException(e);
                }
            }
            shadowOf(pm).addIntentFilterForActivity(cn, filter);
        }
    }

    /** A 640x480 JPEG photo at the media store entry uri: one colour with its word. */
    private static void picture(Uri uri, int colour, String word) {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(colour);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF333333);
        paint.setTextSize(96);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(word, 320, 276, paint);
        PhoneMedia media = (PhoneMedia) ShadowContentResolver.getProvider(uri);
        try (OutputStream out = new FileOutputStream(media.file(uri))) {
            b.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        media.sized(uri, 640, 480);
    }

    /**
     * A short MP4 file: its file type box and a movie header of 3 s (no tracks to play; the app only uploads
     * the file).
     */
    private static byte[] shortVideo() {
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 8 + 108);
        mp4.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(3000)
                .putInt(0x00010000).putShort((short) 0x0100).position(mp4.position() + 10);
        for (int m : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) mp4.putInt(m);
        mp4.position(mp4.position() + 24);
        mp4.putInt(1);
        return mp4.array();
    }

    /**
     * The phone's own apps answer what the app asks of them, to the activity that asked: the camera takes a
     * picture into the media store entry the app gave it (EXTRA_OUTPUT); the file chooser picks the phone's
     * video. False for any other intent.
     */
    private boolean phoneAnswer(Activity asker, Intent intent) {
        Intent result = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(output, 0xFFC9B8E8, "拍照");
            news.append("(the camera takes a picture)\n");
        } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && "video/*".equals(intent.getType())) {
            Uri video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
            result.setData(video);
            news.append("(the file chooser picks the phone's video VID_20261201.mp4)\n");
        } else {
            return false;
        }
        shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    /**
     * The phone's media store (authority media): its external images and video, each entry a file in dir
     * (_data); newest first. An insert makes a new entry for a file of its display name.
     */
    static final class PhoneMedia extends ContentProvider {
        private static final String[] COLUMNS = {BaseColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED};
        private final File dir;
        /** The entries of each kind (images, video) by id, in the order added. */
        private final Map<String, Map<Long, ContentValues>> entries = new HashMap<>();
        private long added = System.currentTimeMillis() / 1000;

        PhoneMedia(File dir) {
            this.dir = dir;
            dir.mkdirs();
        }

        static ContentValues named(String name, String mimeType) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            return values;
        }

        File file(Uri uri) {
            return new File(entry(uri).getAsString(MediaStore.MediaColumns.DATA));
        }

        /** Notes the size of the file written for the entry and its picture's width and height. */
        void sized(Uri uri, int width, int height) {
            ContentValues values = entry(uri);
            values.put(MediaStore.MediaColumns.SIZE, file(uri).length());
            values.put(MediaStore.MediaColumns.WIDTH, width);
            values.put(MediaStore.MediaColumns.HEIGHT, height);
        }

        private Map<Long, ContentValues> kind(Uri uri) {
            // content://media/external/images/media[/id]
            return entries.computeIfAbsent(uri.getPathSegments().get(1), k -> new LinkedHashMap<>());
        }

        private ContentValues entry(Uri uri) {
            return kind(uri).get(ContentUris.parseId(uri));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(columns);
            List<ContentValues> rows = new ArrayList<>();
            if (uri.getPathSegments().size() > 3) {
                if (entry(uri) != null) rows.add(entry(uri));
            } else {
                rows.addAll(kind(uri).values());
                Collections.reverse(rows);
            }
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            ContentValues row = entry(uri);
            return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Map<Long, ContentValues> kind = kind(uri);
            long id = kind.size() + 1;
            ContentValues row = new ContentValues(values);
            row.put(BaseColumns._ID, id);
            row.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
            row.put(MediaStore.MediaColumns.SIZE, 0L);
            row.put(MediaStore.MediaColumns.DATE_ADDED, added++);
            kind.put(id, row);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            ContentValues row = kind(uri).remove(ContentUris.parseId(uri));
            if (row != null) new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
            return row == null ? 0 : 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            ContentValues row = entry(uri);
            if (row != null) row.putAll(values);
            return row == null ? 0 : 1;
        }
    }

    /** The length of the WAV audio at url (its data size over its byte rate), in milliseconds. */
    private static int audioMillis(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            return (int) (wav.getInt(40) * 1000L / wav.getInt(28));
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("no audio at " + url, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void startOwnService(Application app, Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null || !app.getPackageName().equals(cn.getPackageName())) return;
        ServiceController<? extends Service> c = services.get(cn.getClassName());
        if (c == null) {
            try {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(cn.getClassName()), intent).create();
            } catch (ClassNotFoundException e) {
                return;
            }
            services.put(cn.getClassName(), c);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(cn), cn, c.get().onBind(intent));
        }
        c.get().onStartCommand(intent, 0, services.size());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    private void push(ActivityController<? extends Activity> c, Intent intent) {
        if (!stack.isEmpty()) {
            if (intent != null) starters.put(c.get(), top());
            stack.peek().pause().stop();
        }
        stack.push(c);
        c.setup();
    }

    /**
     * Runs the work in flight: the main looper, with its clock following real time, network answers,
     * started and finished activities; returns once nothing has happened for a while.
     */
    public AppDriver settle() {
        return settle(0);
    }

    /** Settles for at least seconds (the clock follows real time meanwhile). */
    public AppDriver waitSeconds(double seconds) {
        return settle((long) (seconds * 1000));
    }

    private AppDriver settle(long atLeast) {
        long begin = System.currentTimeMillis();
        long quietSince = begin;
        long end = begin + Math.max(20000, atLeast + 5000);
        long clock = begin;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            boolean busy = SERVER.inFlight() > 0 || workersBusy();
            busy |= runDue() || animating();
            long now = System.currentTimeMillis();
            if (now > clock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
                clock = now;
            }
            for (View root : windows()) busy |= computeScroll(root);
            busy |= activities();
            if (stack.isEmpty()) return this;
            for (View root : windows()) busy |= calls(root);
            for (View root : windows()) {
                // a shown window still waiting for its layout pass is work: give it its frame
                if (root.isLayoutRequested()) {
                    frame();
                    busy = true;
                }
            }
            shown();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 800 && System.currentTimeMillis() - begin >= atLeast) {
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

    /**
     * True while one of the app's worker threads runs (RxJava's schedulers, OkHttp's calls): a request on
     * its way to the stand-in, or an answer on its way back, that the screen will show.
     */
    private static boolean workersBusy() {
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        while (group.getParent() != null) group = group.getParent();
        Thread[] threads = new Thread[group.activeCount() + 16];
        int n = group.enumerate(threads);
        for (int i = 0; i < n; i++) {
            String name = threads[i].getName();
            if ((name.startsWith("Rx") || name.startsWith("OkHttp ")) && threads[i].getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /** What a phone's drawing does for the views that scroll on their own (a page turned by a tab); true when one moved. */
    private static boolean computeScroll(View v) {
        int x = v.getScrollX();
        int y = v.getScrollY();
        v.computeScroll();
        boolean moved = x != v.getScrollX() || y != v.getScrollY();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved |= computeScroll(((ViewGroup) v).getChildAt(i));
        }
        return moved;
    }

    /** Runs the main looper's tasks that are due; true when there were any. */
    private static boolean runDue() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean ran = !looper.isIdle();
        looper.idle();
        return ran;
    }

    /** Runs the due tasks and the next frame (the layout after a scroll or a page change). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** True while an animation that comes to an end runs (the splash goes on when its animation ends). */
    private static boolean animating() {
        for (Object callback : ReflectionHelpers.<List<?>>getField(AnimationHandler.getInstance(), "mAnimationCallbacks")) {
            if (callback instanceof Animator && ends((Animator) callback)) return true;
        }
        return false;
    }

    private static boolean ends(Animator animator) {
        if (animator instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                if (!ends(child)) return false;
            }
            return true;
        }
        return !(animator instanceof ValueAnimator)
                || ((ShadowValueAnimator) Shadow.extract(animator)).getActualRepeatCount() != ValueAnimator.INFINITE;
    }

    /** Starts the activities asked for and drops the finished ones; true when something changed. */
    private boolean activities() {
        boolean changed = false;
        // Robolectric hands the started intents back newest first: stack them in the order they were started
        Deque<Intent> started = new ArrayDeque<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.push(i);
        }
        for (Intent next : started) {
            changed = true;
            ComponentName cn = next.getComponent();
            Activity asker = REQUEST_PERMISSIONS.equals(next.getAction()) ? asker(next) : null;
            if (asker != null) {
                permissionRequest(asker, next);
            } else if (cn != null && running(cn) != null) {
                // a singleTask activity already in the stack takes the intent (onNewIntent); the ones above it close
                ActivityController<? extends Activity> task = running(cn);
                for (ActivityController<? extends Activity> c : stack) {
                    if (c == task) break;
                    c.get().finish();
                }
                if (task == stack.peek()) task.pause().newIntent(next).resume();
                else task.newIntent(next);
            } else if (cn != null && RuntimeEnvironment.getApplication().getPackageName().equals(cn.getPackageName())) {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(cn.getClassName()), next);
                startIntents.put(c.get(), next);
                push(c, next);
            } else if (!stack.isEmpty() && phoneAnswer(top(), next)) {
                // the camera or file chooser answered
            } else {
                news.append("(intent for another app: ").append(next).append(")\n");
            }
        }
        ActivityController<? extends Activity> oldTop = stack.peek();
        ActivityController<? extends Activity> doneTop = null;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                changed = true;
                it.remove();
                if (c == oldTop) {
                    doneTop = c;
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                } else if (!c.get().isDestroyed()) {
                    c.destroy();
                }
                for (Iterator<Object[]> q = questions.iterator(); q.hasNext(); ) {
                    if (q.next()[0] == c.get()) q.remove();
                }
            }
        }
        if (doneTop != null && !stack.isEmpty()) {
            deliverResult(doneTop.get(), top());
            stack.peek().restart().resume();
        }
        if (changed) {
            for (Iterator<Activity> it = starters.keySet().iterator(); it.hasNext(); ) {
                Activity a = it.next();
                if (a.isDestroyed()) {
                    it.remove();
                    startIntents.remove(a);
                }
            }
        }
        return changed;
    }

    /** The running instance of this activity when the manifest makes it single in its task, else null. */
    private ActivityController<? extends Activity> running(ComponentName cn) {
        try {
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(cn, 0).launchMode
                    != ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(cn.getClassName()) && !c.get().isFinishing()) return c;
        }
        return null;
    }

    /** Hands a finished activity's result to the activity that started it, when that one is now on top. */
    private void deliverResult(Activity done, Activity caller) {
        Intent request = startIntents.remove(done);
        if (request == null || starters.remove(done) != caller) return;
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

    /** The activity whose requestPermissions started this permission screen. */
    private Activity asker(Intent request) {
        for (ActivityController<? extends Activity> c : stack) {
            ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
            if (r != null && r != seenRequests.get(c.get())
                    && Arrays.equals(r.requestedPermissions, request.getStringArrayExtra(PERMISSION_NAMES))) {
                seenRequests.put(c.get(), r);
                return c.get();
            }
        }
        return null;
    }

    /**
     * A permission request (Activity.requestPermissions starts the system's permission screen): where
     * all is granted the system answers at once; else it asks the user, who answers allow or deny.
     */
    private void permissionRequest(Activity a, Intent request) {
        String[] permissions = request.getStringArrayExtra(PERMISSION_NAMES);
        if (permissions == null) permissions = new String[0];
        boolean granted = true;
        for (String p : permissions) {
            granted &= a.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted || !forUser) {
            answer(a, request, granted);
        } else {
            questions.add(new Object[] {a, request});
            if (questions.size() == 1) ask();
        }
    }

    private void ask() {
        Activity a = (Activity) questions.peek()[0];
        String[] permissions = ((Intent) questions.peek()[1]).getStringArrayExtra(PERMISSION_NAMES);
        news.append("(the system asks: allow ").append(a.getApplicationInfo().loadLabel(a.getPackageManager()))
                .append(" ").append(String.join(", ", permissions)).append("? answer allow or deny)\n");
    }

    /** The permission screen's result to the activity that asked, as Android hands it back. */
    private static void answer(Activity a, Intent request, boolean allow) {
        String[] permissions = request.getStringArrayExtra(PERMISSION_NAMES);
        if (permissions == null) permissions = new String[0];
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            if (allow) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions[i]);
            } else if (a.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions[i]);
            }
            results[i] = a.checkSelfPermission(permissions[i]);
        }
        Intent result = new Intent().putExtra(PERMISSION_NAMES, permissions).putExtra(PERMISSION_RESULTS, results);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** The user's answer to the system's permission question (true: allow). */
    public AppDriver answerPermission(boolean allow) {
        if (questions.isEmpty()) throw new AssertionError("no permission is asked for");
        Object[] q = questions.remove();
        answer((Activity) q[0], (Intent) q[1], allow);
        if (!questions.isEmpty()) ask();
        return settle();
    }

    /** Notes the toasts shown and the SMS the stand-in sent since the last look. */
    private void shown() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            CharSequence text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text == null && toast.getView() != null) text = texts(toast.getView());
            news.append("(toast: ").append(text).append(")\n");
        }
        Map<String, String> sms = SERVER.store().sentSmsCodes();
        for (Map.Entry<String, String> e : sms.entrySet()) {
            if (!e.getValue().equals(smsSeen.get(e.getKey()))) {
                news.append("(SMS to ").append(e.getKey()).append(": 验证码 ").append(e.getValue()).append(")\n");
            }
        }
        smsSeen = sms;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(t);
            }
        }
        return sb.toString();
    }

    /** What the phone showed besides the views since the last call (toasts, SMS, questions), one a line. */
    public String news() {
        String s = news.toString();
        news.setLength(0);
        return s;
    }

    /** A finger's tap at the centre of the shown view whose id name or text is key. */
    public AppDriver tap(String key) {
        return tap(key, 1);
    }

    /** A finger's tap on the n-th (from 1) shown view whose id name or text is key. */
    public AppDriver tap(String key, int n) {
        Hit h = isPicture(key) ? restingPicture(key, n) : null;
        if (h == null) h = hit(key, null, n);
        if (h.web != null) press((WebView) h.view, h.web);
        else touch(h, 0);
        return settle();
    }

    /**
     * A finger's tap at a point of the shown view whose id name or text is key: x, y dp from its top left
     * (a day that a calendar draws).
     */
    public AppDriver tapAt(String key, float x, float y) {
        View v = hit(key, null, 1).view;
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float density = v.getResources().getDisplayMetrics().density;
        int px = xy[0] + Math.round(x * density);
        int py = xy[1] + Math.round(y * density);
        Rect shown = onScreen(v);
        if (shown == null || !shown.contains(px, py)) {
            throw new AssertionError(x + " " + y + " is not a shown point of " + key + " (" + v.getWidth() / density + " x " + v.getHeight() / density + " dp)");
        }
        touch(new Hit(v, new Rect(px, py, px + 1, py + 1), false), 0);
        return settle();
    }

    /** A long press on the shown view whose id name or text is key. */
    public AppDriver hold(String key) {
        touch(hit(key, null, 1), ViewConfiguration.getLongPressTimeout() + 100);
        return settle();
    }

    private void touch(Hit h, long holdMillis) {
        Rect rect = h.rect;
        if (rect == null) {
            // a job test's view a page or a scroll away: swipe to its page and scroll it on screen
            for (View c = h.view; c.getParent() instanceof View; c = (View) c.getParent()) {
                if (c.getParent() instanceof ViewPager) {
                    ViewPager pager = (ViewPager) c.getParent();
                    int page = Math.round((float) c.getLeft() / (pager.getWidth() + pager.getPageMargin()));
                    if (page != pager.getCurrentItem()) pager.setCurrentItem(page, false);
                }
            }
            frame();
            h.view.requestRectangleOnScreen(new Rect(0, 0, h.view.getWidth(), h.view.getHeight()), true);
            frame();
            rect = onScreen(h.view);
            if (rect == null) {
                if (holdMillis > 0) h.view.performLongClick();
                else h.view.performClick();
                return;
            }
        }
        float x = rect.exactCenterX();
        float y = rect.exactCenterY();
        View root = h.view.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        // the finger rests as the clock moves, so what the press posts (the tap, then the long press) runs in turn
        for (long held = 0; held < holdMillis; held += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Pulls the SwipeRefreshLayout down with a finger, as far as a refresh needs. */
    public AppDriver refresh(String key) {
        Hit h = hit(key, SwipeRefreshLayout.class, 1);
        Rect rect = onScreen(h.view);
        if (rect == null) throw new AssertionError(key + " is not on screen");
        View root = h.view.getRootView();
        float x = rect.exactCenterX();
        float y = rect.top + 2;
        float step = 20 * h.view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * 16, MotionEvent.ACTION_UP, x, y + 15 * step, 0));
        // The spinner's animation ends in its view's onAnimationEnd, which starts the refresh. The
        // screen's drawing calls it on a phone; Robolectric runs view animations without drawing and
        // doesn't, so the driver does when the animation is over.
        ViewGroup layout = (ViewGroup) h.view;
        List<View> animated = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) animated.add(layout.getChildAt(i));
        }
        for (View v : animated) {
            for (int frame = 0; frame < 120 && v.getAnimation() != null; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            ReflectionHelpers.callInstanceMethod(View.class, v, "onAnimationEnd");
        }
        return settle();
    }

    public AppDriver type(String key, String text) {
        ((EditText) find(key, EditText.class)).setText(text);
        return settle();
    }

    /** The keyboard's action key on the EditText (search, done, next, or a new line where it has none). */
    public AppDriver enter(String key) {
        EditText e = (EditText) find(key, EditText.class);
        EditorInfo info = new EditorInfo();
        e.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            e.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        return settle();
    }

    /** The system's back key to the top window: a dialog or popup first, else the activity. */
    public AppDriver back() {
        List<View> roots = windows();
        View window = roots.get(roots.size() - 1);
        long t = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        return settle();
    }

    /**
     * A finger's drag over the shown view whose id name or text is key, n times, slowly enough not to
     * fling: from past its middle across most of its shown height, upwards so that what is further down
     * comes up (negative n the other way), or leftwards in a view that scrolls only sideways (a tab strip,
     * a pager). The view under the finger takes it as on a phone, nested scrolling included (a list below
     * a collapsing header collapses the header first).
     */
    public AppDriver drag(String key, int n) {
        return drag(key, n, null);
    }

    /**
     * As drag(key, n), the finger moving the way direction says (left, right, up or down; null: as
     * drag(key, n)) n times, across most of the view's shown width or height.
     */
    public AppDriver drag(String key, int n, String direction) {
        View v = hit(key, null, 1).view;
        Rect r = onScreen(v);
        if (r == null) throw new AssertionError(key + " is not on screen");
        if (direction != null && !Arrays.asList("left", "right", "up", "down").contains(direction)) {
            throw new IllegalArgumentException("a drag goes left, right, up or down, not " + direction);
        }
        boolean sideways = direction != null ? direction.equals("left") || direction.equals("right")
                : !v.canScrollVertically(1) && !v.canScrollVertically(-1)
                && (v.canScrollHorizontally(1) || v.canScrollHorizontally(-1));
        float sign = direction == null ? Math.signum(n) : direction.equals("left") || direction.equals("up") ? 1 : -1;
        View root = v.getRootView();
        float dx = sideways ? r.width() * 0.7f * sign : 0;
        float dy = sideways ? 0 : r.height() * 0.7f * sign;
        float x0 = r.exactCenterX() + dx / 2;
        float y0 = r.exactCenterY() + dy / 2;
        for (int k = 0; k < Math.abs(n); k++) {
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
            for (int i = 1; i <= 20; i++) {
                frame();
                root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 - dx * i / 20, y0 - dy * i / 20, 0));
            }
            // the finger rests before it lifts: no fling
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 - dx, y0 - dy, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x0 - dx, y0 - dy, 0));
            frame();
        }
        return settle();
    }

    /**
     * The system ends the app's process and the user starts the app again from the launcher: every
     * activity and service of the app ends, and the work they left queued on the main thread with them;
     * what the app stored (preferences, database, files), the permissions it was given and the
     * stand-in's data stay. Robolectric keeps its one Application object for the run.
     */
    public AppDriver restart() {
        finishAll();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the ended process asked for last never starts
        }
        dropQueuedWork();
        startIntents.clear();
        starters.clear();
        questions.clear();
        seenRequests.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        push(Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch), null);
        return settle();
    }

    /** Drops the app's messages and posted work from the main thread's queue (the framework's own stay). */
    private static void dropQueuedWork() {
        List<Message> queued = new ArrayList<>();
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            queued.add(m);
        }
        for (Message m : queued) {
            Handler h = m.getTarget();
            if (h == null) continue;
            if (m.getCallback() != null && !framework(m.getCallback())) h.removeCallbacks(m.getCallback());
            else if (!framework(h)) h.removeCallbacksAndMessages(null);
        }
    }

    private static boolean framework(Object o) {
        String name = o.getClass().getName();
        return (name.startsWith("android.") && !name.startsWith("android.support.")) || name.startsWith("com.android.");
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

    /** A view on screen, or a day drawn in a view (a virtual view), and the part of the window it shows in. */
    private static final class Hit {
        final View view;
        final Rect rect;
        final boolean byText;
        /** A web page's control: {kind (alert, link, file), its text, its alert, address or accepted type}. */
        final String[] web;

        Hit(View view, Rect rect, boolean byText) {
            this(view, rect, byText, null);
        }

        Hit(View view, Rect rect, boolean byText, String[] web) {
            this.view = view;
            this.rect = rect;
            this.byText = byText;
            this.web = web;
        }
    }

    /** The shown view whose id name or text is key, topmost window first (a text's clickable parent where it has one). */
    public View find(String key, Class<?> type) {
        Hit h = hit(key, type, 1);
        View c = h.view;
        while (h.byText && type == null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c.isClickable() ? c : h.view;
    }

    public boolean has(String key) {
        return hits(key, null, 1) != null;
    }

    private Hit hit(String key, Class<?> type, int n) {
        Hit h = hits(key, type, n);
        if (h == null) throw new AssertionError("no view " + key + (n > 1 ? " " + n : "") + " on " + top().getClass().getSimpleName() + "\n" + screen());
        return h;
    }

    /** The n-th shown match, topmost window first. */
    private Hit hits(String key, Class<?> type, int n) {
        List<View> roots = windows();
        List<Hit> found = new ArrayList<>();
        // views on screen first; the job tests then reach those a scroll or page away
        for (boolean shownOnly : forUser ? new boolean[]{true} : new boolean[]{true, false}) {
            found.clear();
            for (int i = roots.size() - 1; i >= 0 && found.size() < n; i--) {
                find(roots.get(i), key, type, n, found, shownOnly);
            }
            if (found.size() >= n) break;
        }
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private static void find(View v, String key, Class<?> type, int n, List<Hit> found, boolean shownOnly) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof WebView && type == null) {
            for (String[] control : webControls((WebView) v)) {
                if (!control[0].matches("load|js") && key.equals(control[1])) found.add(new Hit(v, null, false, control));
            }
        }
        Rect r = onScreen(v);
        if (r == null && (shownOnly || !(v.getParent() instanceof View))) return;
        boolean byId = key.equals(idName(v)) || key.equals(nameWithoutId(v));
        // an image view by the address of its picture, or the address's end from a /
        String picture = picture(v);
        byId |= picture != null && (key.equals(picture) || picture.endsWith("/" + key));
        // a text as it is printed (its line breaks as spaces)
        boolean byText = v instanceof TextView && (key.contentEquals(((TextView) v).getText())
                || key.equals(((TextView) v).getText().toString().replace('\n', ' ')));
        if ((byId || byText) && (type == null || type.isInstance(v))) {
            found.add(new Hit(v, r, !byId));
            if (found.size() >= n) return;
        }
        if (type == null && r != null) {
            for (Object[] day : virtualViews(v, r)) {
                if (key.contentEquals((CharSequence) day[0])) {
                    found.add(new Hit(v, (Rect) day[1], false));
                    if (found.size() >= n) return;
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount() && found.size() < n; i++) {
                find(g.getChildAt(i), key, type, n, found, shownOnly);
            }
        }
    }

    /** The part of its window where a visible view shows, or null when it is not on screen. */
    private static Rect onScreen(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && !r.isEmpty() ? r : null;
    }

    /**
     * The items that a view draws itself and offers to accessibility (the days of a date picker's
     * month): {text, shown part of the window} each.
     */
    private static List<Object[]> virtualViews(View v, Rect shown) {
        if (v instanceof WheelView) return wheelItems((WheelView) v, shown);
        List<Object[]> items = new ArrayList<>();
        AccessibilityNodeProvider provider;
        try {
            provider = v.getAccessibilityNodeProvider();
        } catch (RuntimeException e) {
            return items;
        }
        if (provider == null) return items;
        try {
            AccessibilityNodeInfo host = provider.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID);
            if (host == null) return items;
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            for (int i = 0; i < host.getChildCount(); i++) {
                long childId = ReflectionHelpers.callInstanceMethod(host, "getChildId", ReflectionHelpers.ClassParameter.from(int.class, i));
                AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo((int) (childId >> 32));
                if (node == null) continue;
                CharSequence text = node.getText() != null ? node.getText() : node.getContentDescription();
                Rect r = new Rect();
                node.getBoundsInParent(r);
                r.offset(xy[0], xy[1]);
                if (text != null && r.intersect(shown)) items.add(new Object[] {text, r});
            }
        } catch (RuntimeException e) {
            // a provider that can't describe its items offline: none
        }
        return items;
    }

    /**
     * The values a time picker's wheel draws, each where it shows (the current one in the middle, marked
     * true): {text, shown part of the window, current}. A tap on one above or below turns the wheel to it.
     */
    private static List<Object[]> wheelItems(WheelView wheel, Rect shown) {
        List<Object[]> items = new ArrayList<>();
        WheelView.WheelViewAdapter adapter = wheel.getViewAdapter();
        int itemHeight = ReflectionHelpers.getField(wheel, "mItemHeight");
        if (adapter == null || adapter.getItemsCount() == 0 || itemHeight <= 0) return items;
        int count = adapter.getItemsCount();
        int half = ReflectionHelpers.<Integer>getField(wheel, "mVisibleItems") / 2;
        int[] xy = new int[2];
        wheel.getLocationInWindow(xy);
        int centre = xy[1] + wheel.getHeight() / 2;
        for (int i = -half; i <= half; i++) {
            int index = wheel.getCurrentItem() + i;
            if (index < 0 || index >= count) {
                if (!wheel.isCyclic()) continue;
                index = ((index % count) + count) % count;
            }
            Rect r = new Rect(xy[0], centre + i * itemHeight - itemHeight / 2, xy[0] + wheel.getWidth(), centre + i * itemHeight + itemHeight / 2);
            CharSequence text = adapter.getItemText(index);
            if (text != null && r.intersect(shown)) items.add(new Object[] {text, r, i == 0});
        }
        return items;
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
        if (stack.isEmpty()) return "(the app has ended)\n";
        sb.append("== ").append(top().getClass().getName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) sb.append("-- window ").append(i).append('\n');
            screen(roots.get(i), 0, sb);
        }
        return sb.toString();
    }

    private static void screen(View v, int depth, StringBuilder sb) {
        Rect shown = onScreen(v);
        // a web view fills its shown frame on a phone; Robolectric's has no size
        if (shown == null && !(v instanceof WebView && v.getVisibility() == View.VISIBLE)) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
        String picture = picture(v);
        if (id != null || (text != null && text.length() > 0) || url != null || picture != null || nameWithoutId(v) != null) {
            for (int i = 0; i < depth; i++) sb.append(' ');
            sb.append(v instanceof WebView ? "WebView" : v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (url != null) sb.append(" url=").append(url);
            if (picture != null) sb.append(" picture=").append(picture);
            if (v.isClickable()) sb.append(" [tap]");
            if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" [checked]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            sb.append('\n');
        }
        for (String[] control : v instanceof WebView ? webControls((WebView) v) : new ArrayList<String[]>()) {
            if (control[0].matches("load|js")) continue;
            for (int i = 0; i <= depth; i++) sb.append(' ');
            sb.append("· \"").append(control[1]).append("\" [tap]\n");
        }
        for (Object[] day : shown == null ? new ArrayList<Object[]>() : virtualViews(v, shown)) {
            for (int i = 0; i <= depth; i++) sb.append(' ');
            sb.append("· \"").append(day[0]).append("\" [tap]").append(day.length > 2 && (Boolean) day[2] ? " (current)\n" : "\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) screen(g.getChildAt(i), depth + 1, sb);
        }
    }

    /**
     * The name of a view with no id that the screen lists all the same, its class's (a command names it so, with N for
     * the N-th): one that takes a tap, or a widget of the app or a library (a banner made in code); else null.
     */
    private static String nameWithoutId(View v) {
        if (idName(v) != null || v instanceof WebView || (v instanceof TextView && ((TextView) v).getText().length() > 0)) return null;
        String cls = v.getClass().getName();
        return v.isClickable() || !(cls.startsWith("android.") || cls.startsWith("com.android.")) ? v.getClass().getSimpleName() : null;
    }

    /**
     * The address of the picture that an image view shows, as the app's image loader (Glide) loaded it: a drawable of
     * the app's as res:drawable/NAME, a file as file://PATH; else null.
     */
    static String picture(View v) {
        Object request = v instanceof ImageView ? v.getTag() : null;
        if (!(request instanceof GenericRequest) || !((GenericRequest<?, ?, ?, ?>) request).isComplete()) return null;
        Object model = ReflectionHelpers.getField(request, "model");
        if (model instanceof Integer) {
            int id = (Integer) model;
            return "res:" + v.getResources().getResourceTypeName(id) + "/" + v.getResources().getResourceEntryName(id);
        }
        if (model instanceof File || (model instanceof String && ((String) model).startsWith("/"))) return "file://" + model;
        return model == null ? null : model.toString();
    }

    private static boolean isPicture(String key) {
        return key.matches("(?i).*\\.(png|jpe?g|gif|webp)");
    }

    /**
     * The n-th view that shows the picture key, once it rests on screen: on a banner that turns by itself the finger
     * waits (up to 60 s, the clock following real time) for that page to come and stop, as a user watching it would.
     */
    private Hit restingPicture(String key, int n) {
        long clock = System.currentTimeMillis();
        long end = clock + 60000;
        while (true) {
            Hit h = hits(key, null, n);
            if ((h != null && h.rect != null && resting(h.view)) || System.currentTimeMillis() > end) return h;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return h;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            for (View root : windows()) computeScroll(root);
        }
    }

    /** True unless a pager that holds the view is between two pages. */
    private static boolean resting(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) c.getParent();
                if (Math.abs(c.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) > 1) return false;
            }
        }
        return true;
    }

    /** The page that each web view shows, {address, its controls}: a javascript: call leaves it. */
    private static final Map<WebView, Object[]> pages = new WeakHashMap<>();

    /**
     * The controls of the page that a web view shows, as the stand-in serves it (see StandIn.webPage): {alert, text,
     * the alert's text} a button, {link, text, address} a link, {file, title, accepted type} a file input, and
     * {load, "", the alert's text} the alert that the page raises as it loads, {js, name, alert, address} a function.
     */
    @SuppressWarnings("unchecked")
    private static List<String[]> webControls(WebView w) {
        String url = shadowOf(w).getLastLoadedUrl();
        Object[] page = pages.get(w);
        if (url != null && !url.startsWith("javascript:") && (page == null || !url.equals(page[0]))) {
            page = new Object[] {url, controls(fetch(url))};
            pages.put(w, page);
        }
        return page == null ? new ArrayList<String[]>() : (List<String[]>) page[1];
    }

    /** The page at a web address: a *.example host is the stand-in, as for the app's own requests; "" elsewhere. */
    private static String fetch(String url) {
        try {
            URI u = URI.create(url);
            if (u.getHost() == null || !(u.getHost().endsWith(".example") || url.startsWith(SERVER.baseUrl() + "/"))) return "";
            URL page = new URL(SERVER.baseUrl() + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery()));
            try (InputStream in = page.openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    private static List<String[]> controls(String html) {
        List<String[]> controls = new ArrayList<>();
        Matcher m = Pattern.compile("<(button|a|input|body|script)\\b([^>]*)>").matcher(html);
        while (m.find()) {
            String tag = m.group(1);
            String attrs = m.group(2);
            int close = html.indexOf("</" + tag + ">", m.end());
            String text = close < 0 ? "" : unescape(html.substring(m.end(), close).replaceAll("<[^>]*>", "")).trim();
            if (tag.equals("button") && attribute(attrs, "data-alert") != null) {
                controls.add(new String[] {"alert", text, attribute(attrs, "data-alert")});
            } else if (tag.equals("a") && attribute(attrs, "href") != null) {
                controls.add(new String[] {"link", text, attribute(attrs, "href")});
            } else if (tag.equals("input") && "file".equals(attribute(attrs, "type"))) {
                controls.add(new String[] {"file", attribute(attrs, "title"), attribute(attrs, "accept")});
            } else if (tag.equals("body") && attribute(attrs, "data-alert") != null) {
                controls.add(new String[] {"load", "", attribute(attrs, "data-alert")});
            } else if (tag.equals("script") && attribute(attrs, "data-function") != null) {
                controls.add(new String[] {"js", attribute(attrs, "data-function"), attribute(attrs, "data-alert"), attribute(attrs, "data-href")});
            }
        }
        return controls;
    }

    private static String attribute(String attrs, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attrs);
        return m.find() ? unescape(m.group(1)) : null;
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * A tap on a web page's control, as a browser takes it: a button's alert goes to the screen's own WebChromeClient;
     * a link loads its page (unless the screen's WebViewClient takes it), whose alert on loading follows; a file input
     * asks the WebChromeClient to choose the files.
     */
    private void press(WebView w, String[] control) {
        String page = (String) pages.get(w)[0];
        if (control[0].equals("alert")) {
            alert(w, page, control[2]);
        } else if (control[0].equals("link")) {
            String target = URI.create(page).resolve(control[2]).toString();
            WebViewClient client = shadowOf(w).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(w, target)) w.loadUrl(target);
            settle();
            for (String[] c : webControls(w)) {
                if (c[0].equals("load")) alert(w, target, c[2]);
            }
        } else {
            chooseFiles(w, control);
        }
    }

    /**
     * A web view's javascript: call (WebView.loadUrl) of a function that its page declares: the page stays, and the
     * function raises its alert or goes to its address with the call's argument; true when one ran.
     */
    private boolean calls(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (calls(((ViewGroup) v).getChildAt(i))) return true;
        }
        if (!(v instanceof WebView)) return false;
        WebView w = (WebView) v;
        Matcher call = Pattern.compile("javascript:(\\w+)\\((?:'(.*)')?\\)").matcher(String.valueOf(shadowOf(w).getLastLoadedUrl()));
        for (String[] c : webControls(w)) {
            if (!call.matches() || !c[0].equals("js") || !c[1].equals(call.group(1))) continue;
            ReflectionHelpers.setField(shadowOf(w), "lastUrl", pages.get(w)[0]);
            String arg = call.group(2) == null ? "" : call.group(2);
            press(w, c[2] != null ? new String[] {"alert", c[1], c[2]} : new String[] {"link", c[1], c[3] + URLEncoder.encode(arg, StandardCharsets.UTF_8)});
            return true;
        }
        return false;
    }

    /** The page's alert(message) to the web view's WebChromeClient; a browser's own alert box where it takes none. */
    private void alert(WebView w, String url, String message) {
        WebChromeClient client = shadowOf(w).getWebChromeClient();
        boolean taken = false;
        if (client != null) {
            Class<?> receiverType = ReflectionHelpers.loadClass(JsResult.class.getClassLoader(), "android.webkit.JsResult$ResultReceiver");
            Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[] {receiverType}, (proxy, method, args) -> null);
            JsResult result = ReflectionHelpers.callConstructor(JsResult.class, ReflectionHelpers.ClassParameter.from(receiverType, receiver));
            taken = client.onJsAlert(w, url, message, result);
        }
        if (!taken) news.append("(the page's alert: ").append(message).append(")\n");
    }

    /** A file input: the WebChromeClient chooses the files, and the page gets them (news says which). */
    private void chooseFiles(WebView w, final String[] control) {
        WebChromeClient client = shadowOf(w).getWebChromeClient();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[] {control[2] == null ? "" : control[2]};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return control[1];
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(getAcceptTypes()[0]);
            }
        };
        ValueCallback<Uri[]> chosen = uris -> news.append("(the page got ").append(uris == null ? "no file" : Arrays.toString(uris)).append(")\n");
        if (client == null || !client.onShowFileChooser(w, chosen, params)) news.append("(the page's file input: no chooser)\n");
    }
}
