/*
 * Drives a launch step by step in simulated time. Each pass runs queued background work, then
 * advances the main looper one second so posted delays fire, then follows any activity the current
 * one started. The loop gives up after 30 simulated seconds, so a screen that never moves on fails
 * the assertion rather than hanging. Printing walks each shown view tree depth first, so texts
 * appear in layout order.
 */
package telnoro.at.com.gujratigk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: the host's part of launching the app from its launcher, under Robolectric. It makes
 * the app's data folder as Android's installer does, starts the MAIN/LAUNCHER activity through its
 * launcher intent, runs the main looper and the AsyncTask work, starts each activity that the app
 * asks for, and prints each screen's visible texts. It launches twice, as a user opening the app
 * again would, and fails unless each launch reaches the home screen.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Creates the folder without clearing it, so the second launch finds whatever the first
        // one left, such as the copied database.
        new File("/data/data/" + app.getPackageName()).mkdirs();
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work waits in this executor and runs only on runAll, so the loop below fixes
        // the order of background work and main-thread callbacks.
        ShadowPausedAsyncTask.overrideExecutor(background);
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // Example: a splash that waits five seconds is left about five passes in; if
            // MainActivity is not reached after 30 passes, the assertion fails.
            for (int second = 0; second < 30 && !(activity instanceof MainActivity); second++) {
                background.runAll();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // opened once.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = start(next);
                }
            }
            assertTrue("the home screen was not reached", activity instanceof MainActivity);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The launch intent names its activity only by class name, so the class is loaded by name;
        // asSubclass throws ClassCastException for a non-Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Drains what the lifecycle posted to the main thread, so the printed texts are the
        // settled ones.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("-- " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        // Only the latest dialog is printed, and only while it shows, such as one opened over the
        // splash.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so nothing under a hidden
        // view prints.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; buttons print too, since Button extends TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
