/*
 * Checks MainActivity's buttons by clicking each and reading the intent Robolectric recorded. Quiz
 * and Learn both open CategoryActivity and differ only in the isQuiz extra. Share wraps a
 * plain-text ACTION_SEND in a chooser whose text carries the package id, and About Us opens
 * AboutUsActivity, whose two texts are then checked. JUnit builds a new instance per test method,
 * so each test gets a fresh MainActivity.
 */
package telnoro.at.com.gujratigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cyrotra.gujratigk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void eachButtonStartsItsScreen() {
        Intent quiz = tap(R.id.btQuiz);
        assertEquals(CategoryActivity.class.getName(), quiz.getComponent().getClassName());
        // The default is false, so a missing extra fails this check.
        assertTrue(quiz.getBooleanExtra("isQuiz", false));

        Intent learn = tap(R.id.btLearnQuiz);
        assertEquals(CategoryActivity.class.getName(), learn.getComponent().getClassName());
        // Here the default is true, so a missing extra fails this check as well.
        assertFalse(learn.getBooleanExtra("isQuiz", true));

        Intent chooser = tap(R.id.btShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent itself in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the package id is checked, so the rest of the share text is not constrained.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=cyrotra.gujratigk"));

        assertEquals(AboutUsActivity.class.getName(), tap(R.id.btAboutUs).getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheAppsNameAndText() {
        Intent about = tap(R.id.btAboutUs);
        Activity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // Under android.R.id.content, the first child is the layout's root; its first two children
        // must be the name and then the text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(activity.getString(R.string.app_name), ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.about_us_text), ((TextView) screen.getChildAt(1)).getText().toString());
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        // Returns the intent this click started, or null; each call consumes it, so taps in one
        // test do not see each other's intents.
        return shadowOf(main).getNextStartedActivity();
    }
}
