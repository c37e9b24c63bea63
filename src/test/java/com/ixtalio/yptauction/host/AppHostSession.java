package com.ixtalio.yptauction.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.test.core.app.ApplicationProvider;
import com.ixtalio.yptauction.base.MyApplication;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ypt.server.ReplacementServer;

/**
 * Not a test (Surefire's includes don't match *Session): run through AppHostMain. Launches the
 * manifest's MAIN/LAUNCHER activity, follows the activities the app starts and finishes, and reads
 * commands on stdin. The server's replacement runs in-process unless -Dypt.server names another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen
public class AppHostSession {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private long lastTap;

    @Test
    public void session() throws Exception {
        if (System.getProperty("ypt.server", "").isEmpty()) {
            ReplacementServer.startForTests();
        }
        System.out.println("app> server " + System.getProperty("ypt.server"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        ResolveInfo launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        launch(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        settle(1500);
        System.out.println("app> started " + top().getClass().getName() + " (type help)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "help":
                        System.out.println("app> dump | tap <id> | type <id> <text> | wait <ms> | back | shot <file.png> | quit");
                        break;
                    case "dump":
                        System.out.println("app> activity " + top().getClass().getSimpleName());
                        dump(top().getWindow().getDecorView(), "  ");
                        for (Dialog d : dialogs()) {
                            System.out.println("app> dialog " + d.getClass().getSimpleName());
                            dump(d.getWindow().getDecorView(), "  ");
                        }
                        Toast toast = ShadowToast.getLatestToast();
                        if (toast != null && toast.getView() != null) {
                            System.out.println("app> last toast \""
                                    + ((TextView) toast.getView().findViewById(android.R.id.message)).getText() + "\"");
                        }
                        break;
                    case "tap":
                        // the app drops a click within 1 s (real time) of the previous one
                        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
                        lastTap = System.currentTimeMillis();
                        View v = find(w[1]);
                        System.out.println("app> tap " + w[1] + (v == null ? " -> no such view" : " -> " + v.performClick()));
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
                    case "wait":
                        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                        break;
                    case "back":
                        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            System.out.println("app> -> " + cls.getSimpleName());
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("app> (outside the app) " + intent);
        }
    }

    /** Runs the main looper until the app is quiet: HTTP answers arrive, started activities open. */
    private void settle(long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        do {
            shadowOf(getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(MyApplication.getInstance()).getNextStartedActivity()) != null) {
                if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
                launch(next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    if (i == stack.size() && !stack.isEmpty()) stack.get(i - 1).resume();
                }
            }
            if (MyApplication.getInstance().getMyOkHttp().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(getMainLooper()).isIdle()) {
                Thread.sleep(30);
                shadowOf(getMainLooper()).idle();
                if (MyApplication.getInstance().getMyOkHttp().getOkHttpClient().dispatcher().runningCallsCount() == 0) break;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** The dialogs showing over the top activity. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == top()) shown.add(d);
        }
        return shown;
    }

    private View find(String idName) {
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        for (Dialog d : dialogs()) {
            if (d.findViewById(id) != null) return d.findViewById(id);
        }
        return a.findViewById(id);
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.save();
            canvas.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("app> wrote " + file + " " + b.getWidth() + "x" + b.getHeight());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("app> " + indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                + (v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "")
                + (v.getVisibility() == View.VISIBLE ? "" : " (invisible)"));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
