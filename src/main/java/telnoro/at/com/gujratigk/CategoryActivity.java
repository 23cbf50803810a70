/*
 * Lists the categories read through DataBaseHelper and routes the user's choice to the next
 * screen. onCreate reads the "isQuiz" extra, sets up the list and the title, then loads the
 * categories into an adapter with itself as the callback. When a row is tapped, resultCategory
 * opens the quiz screen if isQuiz was true and the learn screen otherwise, passing the category
 * name and id as extras.
 */
package telnoro.at.com.gujratigk;

import Model.ListOfCategory;

import adpter.ListOfCategoryAdpter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import interfaces.CategoryResult;

import cyrotra.gujratigk.R;

import java.sql.SQLException;
import java.util.ArrayList;

import utils.DataBaseHelper;

public class CategoryActivity extends Activity implements CategoryResult {
    private static final String TAG = CategoryActivity.class.getSimpleName();
    private RecyclerView rvCateGory;
    private Typeface typefaceGujr;
    private TextView tvTitle;
    private CategoryResult categoryResult;
    private InterstitialAd mInterstitialAd;
    /**
     * These static values serve as the extra keys, and LearnActivity reads the same fields, so
     * changing a value changes both sides together.
     */
    public static String selectedCategoryName = "selectedCategoryName";
    public static String selectedCategoryId = "selectedCategoryId";
    private ArrayList<ListOfCategory> listOfCategoryArrayList = new ArrayList<>();
    public boolean isQuiz;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Must be set before setData, which hands this callback to the adapter.
        categoryResult = this;
        typefaceGujr = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.gujrati_font));
        isQuiz = getIntent().getBooleanExtra("isQuiz", false);
        Log.e(TAG, "ISSSS BOOO" + isQuiz);

        // init has to run before setData, because setData attaches the adapter to the RecyclerView
        // that init looks up.
        init();
        setUpToolBar();
        setData();
    }

    private void setUpToolBar() {

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.catergory_title));
    }

    private void init() {
        rvCateGory = findViewById(R.id.rvCategory);
        rvCateGory.setLayoutManager(new LinearLayoutManager(this));
        rvCateGory.setHasFixedSize(true);
    }

    private void setData() {


        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        try {
            dataBaseHelper.openDataBase();
            listOfCategoryArrayList = dataBaseHelper.getCategory();
            // The database is closed as soon as the list is read; on an SQLException no adapter is
            // attached and the list stays empty.
            dataBaseHelper.close();
            ListOfCategoryAdpter listOfCategoryAdpter = new ListOfCategoryAdpter(getApplicationContext(), listOfCategoryArrayList, categoryResult);
            rvCateGory.setAdapter(listOfCategoryAdpter);


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void resultCategory(String category, int id) {
        Log.e(TAG, category);
        Log.e(TAG, "" + id);


        if (isQuiz) {
            intent = new Intent(this, QuizActivity.class);
        } else {
            intent = new Intent(this, LearnActivity.class);
        }

        intent.putExtra(selectedCategoryName, category);
        // The id travels as a String; LearnActivity parses it back with Integer.valueOf.
        intent.putExtra(selectedCategoryId, String.valueOf(id));
        startActivity(intent);
    }
}
