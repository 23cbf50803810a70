/*
 * Shared helpers around the app's one SQLite file. install resets the data folder so the app
 * starts as if just installed, and installWithDatabase also fills it through DataBaseHelper. query
 * reads rows back so they can be compared with what a screen shows, and shownRow finds a screen's
 * row by its visible question text. chosen builds the intent that opens a quiz or learn screen
 * directly, and pickCategory builds it by driving CategoryActivity and tapping a row. All state
 * lives on disk at DATABASE.
 */
package telnoro.at.com.gujratigk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cyrotra.gujratigk.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import utils.DataBaseHelper;

/**
 * The host's part for the tests: the data folder that Android's installer makes, the database as
 * the first launch leaves it, and a look into that database.
 */
final class AppData {

    /**
     * Fixed path in the app's data folder; install, installWithDatabase and query all work on this
     * one file.
     */
    static final File DATABASE = new File("/data/data/cyrotra.gujratigk/databases/oneraj.sqlite");

    /** The installed app's data folder, with no database in it yet. */
    static void install() {
        // mkdirs on the grandparent makes the app folder. The deletes then remove any old database
        // and then its folder, in that order, since a folder deletes only when empty.
        DATABASE.getParentFile().getParentFile().mkdirs();
        DATABASE.delete();
        DATABASE.getParentFile().delete();
    }

    /** The installed app with the database copied out of its assets by the app's own helper. */
    static void installWithDatabase() throws IOException {
        install();
        // Uses the app's own copy routine, so the file matches what a first launch writes.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).CopyDataBaseFromAsset();
    }

    /** Each row of the query, its columns as strings. */
    static List<String[]> query(String sql, String... args) {
        // Opened read-only, so reading can never change the file being checked; each call opens
        // and closes its own connection.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DATABASE.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    // getString gives every column as text, so ids arrive as strings such as "16"
                    // and compare directly with intent extras.
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } finally {
            db.close();
        }
        return rows;
    }

    /** The row of the table whose question the screen shows. */
    static String[] shownRow(Activity screen, String table) {
        String question = ((TextView) screen.findViewById(R.id.tvQuestion)).getText().toString();
        // get(0) throws when no row has that question; with duplicate questions the first row
        // returned wins.
        return query("SELECT * FROM " + table + " WHERE question = ?", question).get(0);
    }

    /** The intent that the category list starts for the category with this id. */
    static Intent chosen(Class<? extends Activity> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(CategoryActivity.selectedCategoryName, "category")
                .putExtra(CategoryActivity.selectedCategoryId, id);
    }

    /** The intent that a tap on the category list's row at position starts. */
    static Intent pickCategory(Intent list, int position) {
        // setup runs the lifecycle through resume, so the list has laid out its rows before the
        // tap.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, list).setup().get();
        RecyclerView rvCategory = activity.findViewById(R.id.rvCategory);
        // findViewByPosition gives null for a row that is not laid out, so a position off screen
        // fails here with NullPointerException.
        rvCategory.getLayoutManager().findViewByPosition(position).performClick();
        // Robolectric records the started intent instead of launching it; this returns it, or null
        // if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
