/*
 * Drives QuizActivity on the first-launch database, matching the shown question to its table row
 * and choosing options by the row's answer code. A pick colours the buttons and makes them
 * unclickable. A step posted to the main looper then restores them and shows the next question, so
 * every pick is followed by an idle. Scoring as checked here is plus 10 for a right pick and minus
 * 5 for a wrong one, read back from the toolbar views.
 */
package telnoro.at.com.gujratigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import cyrotra.gujratigk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * Indexed by answer code minus one: code "1" is btOptionA, "4" is btOptionD.
     */
    private static final int[] OPTIONS = {R.id.btOptionA, R.id.btOptionB, R.id.btOptionC, R.id.btOptionD};

    private QuizActivity quiz;

    @Before
    public void setUp() throws Exception {
        AppData.installWithDatabase();
    }

    @Test
    public void aPickIsMarkedThenTheNextQuestionShows() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("isQuiz", true);
        quiz = Robolectric.buildActivity(QuizActivity.class, AppData.pickCategory(list, 2)).setup().get();

        // The third row of MST_Exam is MST_Geography.
        String[] row = AppData.shownRow(quiz, "MST_Geography");
        for (int i = 0; i < 4; i++) {
            // Columns 2 to 5 are options A to D, matching OPTIONS by index.
            assertEquals(row[2 + i], option(i).getText().toString());
        }
        // Codes run from 1 to 4; for example, code 3 gives index 2, btOptionC.
        int right = Integer.parseInt(row[6]) - 1;
        option(right).performClick();
        assertBackground(R.drawable.true_ans_bg, option(right));
        // While a pick is marked no option takes a tap, so one question cannot be scored twice.
        assertTakesTaps(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTakesTaps(true);
        for (int i = 0; i < 4; i++) {
            assertBackground(R.drawable.option_bg, option(i));
        }

        String[] second = AppData.shownRow(quiz, "MST_Geography");
        assertNotEquals(row[1], second[1]);
        right = Integer.parseInt(second[6]) - 1;
        // Takes the next option, wrapping around: right index 3 gives wrong index 0, so wrong
        // never equals right.
        int wrong = (right + 1) % 4;
        option(wrong).performClick();
        assertBackground(R.drawable.wrong_ans_bg, option(wrong));
        // A wrong pick also marks the right option, so both colours show at once.
        assertBackground(R.drawable.true_ans_bg, option(right));
        shadowOf(Looper.getMainLooper()).idle();

        // After the third question the table is read again and the quiz goes on, scores kept.
        pickRight("MST_Geography");
        // Only checks that after the re-read the shown question still comes from MST_Geography.
        AppData.shownRow(quiz, "MST_Geography");
        // Right, wrong, right: 10 - 5 + 10 = 15, and a positive total shows with a leading " + ".
        assertEquals(" + 15", text(R.id.tbTvPoint));
        assertEquals("2", text(R.id.tbBtTrue));

        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void picksAreScoredAndThePointsShown() {
        quiz = Robolectric.buildActivity(QuizActivity.class, AppData.chosen(QuizActivity.class, "16")).setup().get();

        pickWrong("MST_GK");
        assertEquals("-5", text(R.id.tbTvPoint));
        assertEquals("1", text(R.id.tbBtWrong));

        pickRight("MST_GK");
        // From -5 a right pick adds 10, giving 5; positive totals carry " + ", negative ones only
        // the minus sign.
        assertEquals(" + 5", text(R.id.tbTvPoint));
        assertEquals("1", text(R.id.tbBtTrue));

        pickWrong("MST_GK");
        // A second wrong pick takes 5 off again, back to 0, shown with no sign.
        assertEquals("0", text(R.id.tbTvPoint));
        assertEquals("2", text(R.id.tbBtWrong));
        assertEquals("1", text(R.id.tbBtTrue));
    }

    @Test
    public void aTableWithNoQuestionsOpensWithoutOne() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppData.DATABASE.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Empties the table that id 16 reads and leaves the rest of the database as copied.
        db.execSQL("DELETE FROM MST_GK");
        db.close();

        quiz = Robolectric.buildActivity(QuizActivity.class, AppData.chosen(QuizActivity.class, "16")).setup().get();
        // An empty table must open without throwing and show no question.
        assertEquals("", text(R.id.tvQuestion));
    }

    private void pickRight(String table) {
        option(Integer.parseInt(AppData.shownRow(quiz, table)[6]) - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickWrong(String table) {
        // Code modulo 4 is the index after the right one: code 4, right index 3, gives index 0,
        // option A.
        option(Integer.parseInt(AppData.shownRow(quiz, table)[6]) % 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Button option(int index) {
        return quiz.findViewById(OPTIONS[index]);
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private void assertTakesTaps(boolean takesTaps) {
        for (int i = 0; i < 4; i++) {
            assertEquals(takesTaps, option(i).isClickable());
        }
    }

    private static void assertBackground(int drawable, Button option) {
        // Compares the resource id the background was inflated from, since the drawables
        // themselves have no useful equality.
        assertEquals(drawable, shadowOf(option.getBackground()).getCreatedFromResId());
    }
}
