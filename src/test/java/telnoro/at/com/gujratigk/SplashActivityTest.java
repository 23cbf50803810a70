/*
 * Covers SplashActivity's choice between copying the database and showing a quote, steered by the
 * version stored through PrefsManager. The copy runs as an AsyncTask on a paused executor, so each
 * test decides when it finishes through finishCopy and can check the dialog shown meanwhile. With
 * version 2 stored and a file present, no copy runs: a quote from gujrati_quotes shows and home
 * opens after five seconds, even if the file is not a readable database. With no version or
 * version 1, the copy overwrites the file and stores 2; a failed copy stores nothing and finishes
 * the splash without opening home.
 */
package telnoro.at.com.gujratigk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cyrotra.gujratigk.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import utils.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final PausedExecutorService background = new PausedExecutorService();
    private final PrefsManager prefs = new PrefsManager();

    @Before
    public void setUp() {
        // Every AsyncTask now waits in the paused executor; nothing runs in the background until
        // runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        prefs.getPrefs(RuntimeEnvironment.getApplication());
        // Every test starts with no database file; tests that need one add it.
        AppData.install();
    }

    @Test
    public void firstLaunchCopiesTheDatabaseBehindTheDialogThenOpensHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog shows while the copy waits in the executor, and no screen has been started
        // yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        finishCopy();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertCopiedAndHomeOpened(splash);
    }

    @Test
    public void laterLaunchShowsAQuoteThenOpensHomeAfterFiveSeconds() throws Exception {
        AppData.installWithDatabase();
        storeVersion(2);
        List<String> quotes = new ArrayList<>();
        for (String[] row : AppData.query("SELECT * FROM gujrati_quotes")) {
            quotes.add(row[1]);
        }

        // Only create runs, so the quote and the delayed start must both come from onCreate.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        TextView tvQuotes = splash.findViewById(R.id.tvQuotes);
        assertEquals(View.VISIBLE, tvQuotes.getVisibility());
        // The message argument prints the shown text if it is not one of the table's quotes.
        assertTrue(tvQuotes.getText().toString(), quotes.contains(tvQuotes.getText().toString()));

        // Nothing at 4999 ms and home one millisecond later fixes the delay at exactly 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherStoredVersionReplacesTheFileOnDisk() throws Exception {
        AppData.installWithDatabase();
        // Replaces the copied file with seven bytes, so a recopy shows as a byte-for-byte match
        // with the asset.
        Files.write(AppData.DATABASE.toPath(), "changed".getBytes("UTF-8"));
        // Version 1 differs from the 2 that a copy stores, and that alone starts the copy although
        // a file exists.
        storeVersion(1);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        finishCopy();

        assertCopiedAndHomeOpened(splash);
    }

    @Test
    public void aDatabaseThatCannotBeReadStillOpensHomeAfterFiveSeconds() throws Exception {
        AppData.installWithDatabase();
        Files.write(AppData.DATABASE.toPath(), "changed".getBytes("UTF-8"));
        // With version 2 stored no copy runs, so home must open despite a file that is not a
        // database.
        storeVersion(2);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedCopyStoresNoVersionAndOpensNoHome() throws Exception {
        // A file where the databases folder should be makes the copy's write fail.
        Files.write(AppData.DATABASE.getParentFile().toPath(), new byte[0]);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        finishCopy();

        // The default 0 comes back, so no version was written after the failure.
        assertEquals(0, prefs.getInt(PrefsManager.KEY_VERSION, 0));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash ends itself instead of waiting on a screen that cannot work.
        assertTrue(splash.isFinishing());
    }

    private void storeVersion(int version) {
        prefs.editPrefs();
        prefs.putInt(PrefsManager.KEY_VERSION, version);
        prefs.commitPrefs();
    }

    private void finishCopy() {
        // Runs the copy, then the main-thread work that follows it, such as closing the dialog and
        // starting home.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCopiedAndHomeOpened(Activity splash) throws Exception {
        // The path is relative to the module folder, where Maven runs the tests, and the whole
        // file must equal the asset.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/oneraj.sqlite")), Files.readAllBytes(AppData.DATABASE.toPath()));
        assertEquals(2, prefs.getInt(PrefsManager.KEY_VERSION, 0));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
