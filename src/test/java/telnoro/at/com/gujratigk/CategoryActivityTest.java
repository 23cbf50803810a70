/*
 * Checks CategoryActivity against the database as a first launch leaves it. The list must hold one
 * row per MST_Exam row, in rowid order and with the same name. A tap on a row must start
 * QuizActivity or LearnActivity according to the isQuiz extra, passing that row's name and id. The
 * h1200dp qualifier makes the screen tall enough for all sixteen rows to be laid out, since
 * RecyclerView creates views only for visible rows.
 */
package telnoro.at.com.gujratigk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cyrotra.gujratigk.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        AppData.installWithDatabase();
    }

    @Test
    public void listsTheCategoriesOfTheDatabase() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView rvCategory = activity.findViewById(R.id.rvCategory);
        List<String[]> categories = AppData.query("SELECT id, exam_name FROM MST_Exam ORDER BY rowid");

        // Fixes the count of categories in the shipped asset at sixteen, so a changed asset fails
        // here first.
        assertEquals(16, categories.size());
        assertEquals(categories.size(), rvCategory.getChildCount());
        for (int i = 0; i < categories.size(); i++) {
            // Compares by position, so the list must keep the table's rowid order.
            assertEquals(categories.get(i)[1], ((TextView) rvCategory.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void aTapOpensQuizOrLearnWithTheCategory() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
        String[] third = AppData.query("SELECT id, exam_name FROM MST_Exam ORDER BY rowid").get(2);

        // new Intent(home) copies the base intent, so the isQuiz extras of the two picks never
        // mix.
        Intent quiz = AppData.pickCategory(new Intent(home).putExtra("isQuiz", true), 2);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(third[1], quiz.getStringExtra(CategoryActivity.selectedCategoryName));
        assertEquals(third[0], quiz.getStringExtra(CategoryActivity.selectedCategoryId));

        Intent learn = AppData.pickCategory(new Intent(home).putExtra("isQuiz", false), 2);
        assertEquals(LearnActivity.class.getName(), learn.getComponent().getClassName());
        // Only the id is checked here; LearnActivityTest checks that the name reaches the title.
        assertEquals(third[0], learn.getStringExtra(CategoryActivity.selectedCategoryId));
    }
}
