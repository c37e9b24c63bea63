package com.ixtalio.yptauction.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.core.app.ApplicationProvider;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.HttpApi;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ypt.server.ReplacementServer;

/**
 * Not a test (Surefire's includes don't match *Session): run through AppHostMain. Launches the
 * manifest's MAIN/LAUNCHER activity, follows the activities the app starts and finishes (results
 * included), stands in for what lies outside the app (the permission dialog allows, the album and
 * camera answer `pick`), and reads commands on stdin. The app's clock moves only with `wait`, taps
 * and drags; each time it moves, the screen is drawn, so animations and scrolls run with it. The
 * server's replacement runs in-process unless -Dypt.server names another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen
public class AppHostSession {
    /** Past the app's longest double-tap guard (OnClickFastListener(2000)). */
    private static final long TAP_GAP = 2100;
    private static final long FRAME = 16;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** An app screen started for a result: its caller and the intent that started it. */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    /** A screen outside the app that owes its caller a result (album, camera), until pick or back. */
    private IntentForResult outside;
    private Activity outsideCaller;
    private long lastTap = -TAP_GAP;
    /** The wall clock at the previous tap: BaseActivity's and BaseFragment's 1 s guard reads that one. */
    private long lastTapWall;
    private int toastsSeen;
    private Bitmap frameBitmap;

    @Test
    public void session() throws Exception {
        if (System.getProperty("ypt.server", "").isEmpty()) {
            ReplacementServer.startForTests();
        }
        System.out.println("app> server " + System.getProperty("ypt.server"));
        start();
        System.out.println("app> started " + top().getClass().getName() + " (type help)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "help":
                        System.out.println("app> dump | tap <id> [n] [x<count>] | type <id> <text> | key <id> | drag <id> up|down"
                                + " | wait <ms> | back | pick <file.png> | restart | shot <file.png> | quit");
                        break;
                    case "dump":
                        dump();
                        break;
                    case "tap":
                        tap(line.trim().split("\\s+"));
                        break;
                    case "type":
                        View t = find(w[1]);
                        if (t instanceof TextView) {
                            ((TextView) t).setText(w.length > 2 ? w[2] : "");
                            System.out.println("app> typed into " + w[1]);
                        } else {
                            System.out.println("app> no text view " + w[1]);
                        }
                        break;
                    case "key":
                        View k = find(w[1]);
                        if (k instanceof TextView) {
                            // the keyboard's action key: the field's IME action (search, done, ...)
                            ((TextView) k).onEditorAction(((TextView) k).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                            System.out.println("app> key on " + w[1]);
                        } else {
                            System.out.println("app> no text view " + w[1]);
                        }
                        break;
                    case "drag":
                        View d = shown(w[1], 1);
                        if (d == null) {
                            System.out.println("app> no shown view " + w[1]);
                        } else {
                            drag(d, w.length > 2 && w[2].equals("up"));
                            System.out.println("app> dragged " + w[1]);
                        }
                        break;
                    case "wait":
                        advance(Long.parseLong(w[1]));
                        break;
                    case "back":
                        if (outside != null) {
                            answerOutside(Activity.RESULT_CANCELED, null);
                        } else {
                            // to the top window, as a device sends it: a dialog first, else the screen
                            List<View> windows = windows();
                            View window = windows.get(windows.size() - 1);
                            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        }
                        break;
                    case "pick":
                        pick(new File(w[1]).getAbsoluteFile());
                        break;
                    case "restart":
                        while (!stack.isEmpty()) {
                            close(stack.remove(stack.size() - 1));
                        }
                        outside = null;
                        resultTo.clear();
                        start();
                        break;
                    case "shot":
                        shot(w[1]);
                        break;
                    case "quit":
                        System.out.println("app> bye");
                        return;
                    default:
                        if (!w[0].isEmpty()) System.out.println("app> ? " + line);
                }
            } catch (Exception e) {
                System.out.println("app> error " + e);
            }
            settle(1500);
            if (stack.isEmpty()) {
                System.out.println("app> the app has closed");
                return;
            }
        }
    }

    /** Opens the manifest's launcher activity, as the home screen does. */
    private void start() throws InterruptedException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        ResolveInfo launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        open(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name), -1);
        settle(1500);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Opens an app screen, or stands in for one outside the app. */
    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> cls = null;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            // not one of the app's screens
        }
        Activity caller = stack.isEmpty() ? null : top();
        if (caller != null) pause(caller);
        if (cls == null) {
            System.out.println("app> (outside the app) " + intent);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // the user allows
                String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                int[] granted = new int[names.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(MyApplication.getInstance()).grantPermissions(names);
                System.out.println("app> allowed " + Arrays.toString(names));
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
            } else if (requestCode >= 0 && caller != null) {
                outside = new IntentForResult(intent, requestCode, null);
                outsideCaller = caller;
                System.out.println("app> waiting for its answer: pick <file.png> or back");
                return;
            }
            if (caller != null) resume(caller);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        if (requestCode >= 0 && caller != null) resultTo.put(c.get(), new Object[]{caller, intent});
        System.out.println("app> -> " + cls.getSimpleName());
    }

    /** Answers the screen outside the app with a picture: the album hands its Uri, the camera writes it where asked. */
    private void pick(File picture) throws Exception {
        if (outside == null) {
            System.out.println("app> nothing outside the app is waiting");
            return;
        }
        Intent request = outside.intent;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri target = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = MyApplication.getInstance().getContentResolver().openOutputStream(target)) {
                Files.copy(picture.toPath(), out);
            }
            answerOutside(Activity.RESULT_OK, null);
        } else {
            answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        System.out.println("app> picked " + picture);
    }

    private void answerOutside(int resultCode, Intent data) {
        Activity caller = outsideCaller;
        shadowOf(caller).receiveResult(outside.intent, resultCode, data);
        outside = null;
        resume(caller);
    }

    private void pause(Activity a) {
        if (((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            controllerOf(a).pause();
        }
    }

    private void resume(Activity a) {
        if (!((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            controllerOf(a).resume();
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == a) return c;
        }
        throw new IllegalStateException(a + " is not open");
    }

    private void close(ActivityController<? extends Activity> c) {
        if (((LifecycleOwner) c.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) c.pause();
        c.stop().destroy();
    }

    /** Runs the main looper until the app is quiet: HTTP answers arrive, started activities open. */
    private void settle(long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        do {
            shadowOf(getMainLooper()).idle();
            IntentForResult next;
            while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    Activity done = stack.get(i).get();
                    close(stack.remove(i));
                    Object[] caller = resultTo.remove(done);
                    if (caller != null) {
                        shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    if (i == stack.size() && !stack.isEmpty() && outside == null) resume(top());
                }
            }
            if (stack.isEmpty()) return;
            frame();
            if (HttpApi.timiOkHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(getMainLooper()).isIdle()) {
                Thread.sleep(30);
                shadowOf(getMainLooper()).idle();
                if (HttpApi.timiOkHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0) break;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Moves the app's clock on, a frame at a time, drawing each frame. */
    private void advance(long millis) {
        for (long left = millis; left > 0; left -= FRAME) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME, left)));
            if (!stack.isEmpty()) frame();
        }
    }

    /**
     * Draws the top screen's windows that changed, as the display does each frame. A draw is what
     * runs layout animations, scrollers and pager settling, at the time a frame is drawn.
     */
    private void frame() {
        long now = SystemClock.uptimeMillis();
        for (View root : windows()) {
            if (root.getWidth() == 0 || root.getHeight() == 0 || !root.isDirty()) continue;
            if (frameBitmap == null || frameBitmap.getWidth() < root.getWidth() || frameBitmap.getHeight() < root.getHeight()) {
                frameBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            try {
                // what the window's frame time is (ViewRootImpl.draw sets it on a device)
                Field attachInfo = View.class.getDeclaredField("mAttachInfo");
                attachInfo.setAccessible(true);
                Object info = attachInfo.get(root);
                Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
                drawingTime.setAccessible(true);
                drawingTime.setLong(info, now);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            root.draw(new Canvas(frameBitmap));
        }
    }

    /** The top screen's windows: its own first, then its dialogs and the like in the order shown. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        View own = top().getWindow().getDecorView();
        windows.add(own);
        for (ViewRootImpl r : WindowManagerGlobal.getInstance().getRootViews(top().getActivityToken())) {
            if (r.getView() != own && r.getView().isShown()) windows.add(r.getView());
        }
        return windows;
    }

    private int idOf(String name) {
        return name.startsWith("android:")
                ? top().getResources().getIdentifier(name.substring(8), "id", "android")
                : top().getResources().getIdentifier(name, "id", top().getPackageName());
    }

    /** The first view with that id, in the topmost window that has one. */
    private View find(String idName) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(idOf(idName));
            if (v != null) return v;
        }
        return null;
    }

    /** The n-th view with that id that shows on the screen, topmost window first. */
    private View shown(String idName, int n) {
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), idOf(idName), found);
        return n <= found.size() ? found.get(n - 1) : null;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
    }

    /**
     * tap <id>: performClick on the first view with that id. tap <id> <n>: a finger's touch at the
     * centre of the n-th shown view with that id. x<count>: that many taps within one second.
     * The app's clock first moves past its double-tap guards since the previous tap, and one
     * second of real time passes since it for the guards that read the wall clock.
     */
    private void tap(String[] w) throws InterruptedException {
        int n = 0;
        int count = 1;
        for (int i = 2; i < w.length; i++) {
            if (w[i].startsWith("x")) count = Integer.parseInt(w[i].substring(1));
            else n = Integer.parseInt(w[i]);
        }
        advance(lastTap + TAP_GAP - SystemClock.uptimeMillis());
        while (System.currentTimeMillis() - lastTapWall < 1000) {
            Thread.sleep(10);
        }
        String result = "";
        for (int i = 0; i < count; i++) {
            if (i > 0) advance(1000 / count);
            View v = n == 0 ? find(w[1]) : shown(w[1], n);
            if (v == null) {
                System.out.println("app> tap " + w[1] + " -> no such view");
                return;
            }
            result += (i == 0 ? "" : " ") + (n == 0 ? v.performClick() : touch(v));
            lastTap = SystemClock.uptimeMillis();
            lastTapWall = System.currentTimeMillis();
        }
        System.out.println("app> tap " + w[1] + " -> " + result);
    }

    /** A finger down and up at the centre of the view's shown part, through its window. */
    private static boolean touch(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        boolean down = v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        return down;
    }

    /** A finger drag from the centre of the view's shown part over 40% of its height, up or down. */
    private void drag(View v, boolean up) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        View root = v.getRootView();
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        float distance = r.height() * 0.4f * (up ? -1 : 1);
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            advance(FRAME);
            root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + distance * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + distance, 0));
    }

    private void dump() {
        System.out.println("app> activity " + top().getClass().getSimpleName());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (View root : windows()) {
            if (root != top().getWindow().getDecorView()) {
                String name = "window";
                for (Dialog d : dialogs) {
                    if (d.getWindow().peekDecorView() == root) name = "dialog " + d.getClass().getSimpleName();
                }
                System.out.println("app> " + name);
            }
            dump(root, "  ");
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() != null) {
                text = String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
            }
            System.out.println("app> toast \"" + text + "\"");
        }
        if (outside != null) System.out.println("app> outside the app, waiting for pick or back: " + outside.intent);
    }

    /** The screen as shown: the activity, then each other window where its layout puts it. */
    private void shot(String file) throws Exception {
        View own = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, own.getWidth()), Math.max(1, own.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        own.draw(canvas);
        Rect screen = new Rect(0, 0, b.getWidth(), b.getHeight());
        for (View root : windows()) {
            if (root == own) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("app> wrote " + file + " " + b.getWidth() + "x" + b.getHeight());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
            id = v.getResources().getResourceEntryName(v.getId());
        } else if (v.getId() > 0 && (v.getId() >>> 24) == 0x01) {
            id = "android:" + v.getResources().getResourceEntryName(v.getId());
        }
        System.out.println("app> " + indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                + (v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "")
                + (v.getVisibility() == View.VISIBLE ? "" : " (invisible)"));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
