/*
 * Manages a prebuilt SQLite file shipped as an app asset instead of a schema built by
 * SQLiteOpenHelper, whose onCreate and onUpgrade do nothing here. Callers check for the file, copy
 * it from assets when needed, then call openDataBase, which sets the shared db field that every
 * query method reads, and finish with close. Queries read columns by position: categories as id
 * and name, questions as text, four options and answer in columns 1 to 6, and quotes as text in
 * column 1. Row order comes from SQL RANDOM(), and question lists are shuffled again in memory.
 */
package utils;

import Model.ListOfCategory;
import Model.QuestionAnswerModel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DataBaseHelper.class.getSimpleName();
    /**
     * Version passed to SQLiteOpenHelper; unrelated to the bundled file version that
     * SplashActivity stores in preferences.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "oneraj.sqlite";
    /**
     * Copy, delete, existence check and open all join this absolute folder with DATABASE_NAME, so
     * they always act on the same file.
     */
    private static final String DATABASE_PATH = "/data/data/cyrotra.gujratigk/databases/";

    private static final String TABLE_NAME = "MST_Exam";
    private static final String COL_LEVEL = "level_id";
    /**
     * Set only by openDataBase; each query calls rawQuery on it, so openDataBase must run first or
     * a NullPointerException follows.
     */
    private SQLiteDatabase db;

    private Context context;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Counts rows by loading a full cursor over MST_Exam; an empty table gives 0.
     */
    public int getDataCount() {
        String query = "SELECT * FROM MST_Exam";
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // With CREATE_IF_NECESSARY a missing file becomes a new empty database, so later queries
        // throw SQLiteException for missing tables instead of this call failing.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);

    }

    /**
     * Closes the database that openDataBase opened.
     */
    @Override
    public synchronized void close() {
        // db stays null when openDataBase never ran; super.close closes any database opened
        // through SQLiteOpenHelper itself.
        if (db != null) {
            db.close();
        }
        super.close();
    }

    public void CopyDataBaseFromAsset() throws IOException {

        // The asset must have exactly the same name as the target file.
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        // Path of the copied db
        String outputFileName = DATABASE_PATH + DATABASE_NAME;

        Log.e("sample", "Starting copying");

        File f = new File(DATABASE_PATH);
        //check if databases folder exists, if not create it
        if (!f.exists()) {
            // mkdir creates only the last folder, so the parent path must already exist.
            f.mkdir();
        }

        //Open the db file as the output stream
        OutputStream myOutput = new FileOutputStream(outputFileName);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream; a 3000 byte asset is written as chunks of 1024, 1024
        // and 952 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        Log.e("sample", "Completed");
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Delete existing database
     */
    public void deleteDb() {

        File file = new File(DATABASE_PATH + DATABASE_NAME);
        // With no file present nothing happens and nothing is logged.
        if (file.exists()) {
            file.delete();
            Log.d(TAG, "Database deleted.");
        }

    }

    /**
     * Returns true whenever the file exists, whatever it contains.
     */
    public boolean checkDataBase() {

        boolean checkDB = false;

        try {
            File dbFile = new File(DATABASE_PATH + DATABASE_NAME);
            checkDB = dbFile.exists();
        } catch (SQLiteException e) {
            Log.d(TAG, e.getMessage());
        }

        return checkDB;
    }

    public String getGujratiQuotes() {
        String TABLE_QUOTES = "gujrati_quotes";
        String quotes = "";
        // LIMIT 1 means the loop runs at most once; an empty table leaves the result as the
        // initial empty string.
        String queryQuotes = "SELECT * FROM " + TABLE_QUOTES + " Order BY RANDOM() LIMIT 1";
        Cursor cursor = db.rawQuery(queryQuotes, null);

        if (cursor != null) {

            while (cursor.moveToNext()) {

                Log.e(TAG, cursor.getString(1));

                quotes = cursor.getString(1);

            }
            cursor.close();

        }
        return quotes;
    }

    public ArrayList<QuestionAnswerModel> getQuiestion(String tableName) {

        ArrayList<QuestionAnswerModel> questionAnswerModelArrayList = new ArrayList<>();

        // The table name is joined into the SQL text as given, so it must be a real table name; at
        // most 200 distinct rows are returned.
        String queryRandomData = "SELECT  DISTINCT * FROM " + tableName + " Order BY RANDOM() LIMIT 200";

        Cursor cursor = db.rawQuery(queryRandomData, null);

        // A table with no rows yields an empty list.
        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {

                Log.e(TAG, "" + cursor.getString(1));
                Log.e(TAG, "" + cursor.getString(6));

                QuestionAnswerModel questionAnswerModel = new QuestionAnswerModel();
                questionAnswerModel.setQuestion(cursor.getString(1));
                questionAnswerModel.setOptionA(cursor.getString(2));
                questionAnswerModel.setOptionB(cursor.getString(3));
                questionAnswerModel.setOptionC(cursor.getString(4));
                questionAnswerModel.setOptionD(cursor.getString(5));
                questionAnswerModel.setAnswer(cursor.getString(6));

                questionAnswerModelArrayList.add(questionAnswerModel);
            }
            Random random = new Random();
            // Shuffles a second time after the random SQL order, which changes the order but not
            // which rows were picked.
            Collections.shuffle(questionAnswerModelArrayList, random);

        }
        cursor.close();
        return questionAnswerModelArrayList;
    }

    public ArrayList<ListOfCategory> getCategory() {

        ArrayList<ListOfCategory> listOfCategoryArrayList = new ArrayList<>();

        String queryCategory = "SELECT * FROM MST_Exam";

        // Rows come in the table's own order, with column 0 as id and column 1 as category name.
        Cursor cursor = db.rawQuery(queryCategory, null);

        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {

                Log.e(TAG, "" + cursor.getString(0));
                Log.e(TAG, "" + cursor.getString(1));

                ListOfCategory listOfCategory = new ListOfCategory();
                listOfCategory.setId(cursor.getInt(0));
                listOfCategory.setCategory(cursor.getString(1));

                Log.e(TAG, "Id "+cursor.getInt(0));
                Log.e(TAG, "Category "+cursor.getString(1));

                listOfCategoryArrayList.add(listOfCategory);
            }

        }
        cursor.close();
        return listOfCategoryArrayList;
    }

    public ArrayList<QuestionAnswerModel> getLearn(String tableName) {

        ArrayList<QuestionAnswerModel> questionAnswerModelArrayList = new ArrayList<>();

        // Same column mapping as getQuiestion but without a limit, so every distinct row is
        // returned.
        String queryRandomData = "SELECT  DISTINCT * FROM " + tableName + " Order BY RANDOM()";

        Cursor cursor = db.rawQuery(queryRandomData, null);

        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {

                Log.e(TAG, "" + cursor.getString(1));
                Log.e(TAG, "" + cursor.getString(6));

                QuestionAnswerModel questionAnswerModel = new QuestionAnswerModel();
                questionAnswerModel.setQuestion(cursor.getString(1));
                questionAnswerModel.setOptionA(cursor.getString(2));
                questionAnswerModel.setOptionB(cursor.getString(3));
                questionAnswerModel.setOptionC(cursor.getString(4));
                questionAnswerModel.setOptionD(cursor.getString(5));
                questionAnswerModel.setAnswer(cursor.getString(6));

                questionAnswerModelArrayList.add(questionAnswerModel);
            }
            Random random = new Random();
            Collections.shuffle(questionAnswerModelArrayList, random);

        }
        cursor.close();
        return questionAnswerModelArrayList;
    }
}
