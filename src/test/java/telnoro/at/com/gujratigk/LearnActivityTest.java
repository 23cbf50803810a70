/*
 * Exercises LearnActivity on the first-launch database and finds a screen's row by its question
 * text. Check Answer first writes the right option into tvAnswer. A posted step then resets it and
 * shows the next question, which is why each round idles the main looper. The answer-code methods
 * are checked on their own, and an id with no table must leave the question blank without failing.
 */
package telnoro.at.com.gujratigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cyrotra.gujratigk.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {

    @Before
    public void setUp() throws Exception {
        AppData.installWithDatabase();
    }

    @Test
    public void checkAnswerShowsTheAnswerThenTheNextQuestion() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("isQuiz", false);
        Intent chosen = AppData.pickCategory(list, 2);
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class, chosen).setup().get();
        TextView tvAnswer = learn.findViewById(R.id.tvAnswer);
        assertEquals(chosen.getStringExtra(CategoryActivity.selectedCategoryName), ((TextView) learn.findViewById(R.id.tvTitle)).getText().toString());

        Set<String> shown = new HashSet<>();
        // The third row of MST_Exam is MST_Geography; the fourth question comes from the re-read table.
        for (int i = 0; i < 4; i++) {
            String[] row = AppData.shownRow(learn, "MST_Geography");
            // Column 1 is the question text; the set counts distinct questions shown.
            shown.add(row[1]);
            // Before each click tvAnswer holds only the placeholder string, also after the step to
            // a new question.
            assertEquals(learn.getString(R.string.answer), tvAnswer.getText().toString());
            learn.findViewById(R.id.btCheckAnswer).performClick();
            // Column 6 holds the code; code 3 reads row[4], the option C column.
            assertEquals(row[1 + Integer.parseInt(row[6])], tvAnswer.getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Four rounds show only three distinct questions, so the fourth repeats an earlier one.
        assertEquals(3, shown.size());

        learn.onBackPressed();
        // isFinishing shows that onBackPressed ends the screen.
        assertTrue(learn.isFinishing());
    }

    @Test
    public void answerCodesPickTheirOptions() {
        LearnActivity learn = open("16");
        String[] row = AppData.shownRow(learn, "MST_GK");
        TextView tvAnswer = learn.findViewById(R.id.tvAnswer);

        // Each method returns whether the code is its own and, when it is, writes that option into
        // tvAnswer; "1" pairs with row[2], option A.
        assertTrue(learn.isATrueAnswer("1"));
        assertEquals(row[2], tvAnswer.getText().toString());
        assertTrue(learn.isBTrueAnswer("2"));
        assertEquals(row[3], tvAnswer.getText().toString());
        assertTrue(learn.isCTrueAnswer("3"));
        assertEquals(row[4], tvAnswer.getText().toString());
        assertTrue(learn.isDTrueAnswer("4"));
        assertEquals(row[5], tvAnswer.getText().toString());

        // A false result leaves tvAnswer as it was, still option D from the last true call; null
        // and "5" give false, not an exception.
        assertFalse(learn.isATrueAnswer("4"));
        assertFalse(learn.isBTrueAnswer(null));
        assertFalse(learn.isCTrueAnswer("5"));
        assertEquals(row[5], tvAnswer.getText().toString());
    }

    @Test
    public void anIdThatNamesNoTableLeavesTheScreenWithoutAQuestion() {
        LearnActivity learn = open("17");
        // The screen must open without throwing, with tvQuestion empty.
        assertEquals("", ((TextView) learn.findViewById(R.id.tvQuestion)).getText().toString());

        // Clicking and running the posted step must not throw either, and still no question
        // appears.
        learn.findViewById(R.id.btCheckAnswer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) learn.findViewById(R.id.tvQuestion)).getText().toString());
    }

    private static LearnActivity open(String id) {
        // Skips the category list and passes the id in directly; AppData.chosen fixes the name to
        // "category".
        return Robolectric.buildActivity(LearnActivity.class, AppData.chosen(LearnActivity.class, id)).setup().get();
    }
}
