/*
 * Shows one question at a time from the table for the selected category and reveals its answer on
 * request. onCreate maps the category id extra to a table name, loads that table's rows and shows
 * the first one. Tapping the button writes the correct option into the answer view and starts a
 * blink; when the blink ends, the next question is shown. After the last row, the table is read
 * again and the display restarts at the first question. The helper stays open for the screen's
 * whole life and is closed in onDestroy.
 */
package telnoro.at.com.gujratigk;

import Model.QuestionAnswerModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cyrotra.gujratigk.R;

import java.util.ArrayList;

import utils.DataBaseHelper;

public class LearnActivity extends Activity {

    private Button btCheckAnswer;
    private TextView tvTitle, tvQuiestion, tvAnswer;
    private ImageView ivPoint;
    private String TABLE_NAME;
    private Typeface typefaceGujr;
    private Animation blinkAnim, questionAnim, pointAnimation, zoomin, zoomout, shakeAnimation, animationUpToDown, animationLeft_to_right, animationRight_to_left;
    private String trueAnsewer, quiestion, optionA, optionB, optionC, optionD;
    private ArrayList<QuestionAnswerModel> questionAnswerModelArrayList = new ArrayList<>();
    /**
     * Index into questionAnswerModelArrayList of the question on screen; shared by setDataInScreen
     * and the blink listener.
     */
    private int questionPosition = 0;
    private DataBaseHelper dataBaseHelper;
    private AdView mAdView;
    private static final String TAG = LearnActivity.class.getSimpleName();
    private String selectedCategoryName;
    private String selectedCategoryId;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        Intent intent = getIntent();

        // Both extras are written by CategoryActivity.resultCategory under its static key fields,
        // and the id arrives as a String.
        selectedCategoryName = intent.getStringExtra(CategoryActivity.selectedCategoryName);
        selectedCategoryId = intent.getStringExtra(CategoryActivity.selectedCategoryId);

        typefaceGujr = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.gujrati_font));
        Log.e(TAG, "" + selectedCategoryId);
        Log.e(TAG, "" + selectedCategoryName);
        setUpToolBar(selectedCategoryName);
        init();

        dataBaseHelper = new DataBaseHelper(this);

        try {
            dataBaseHelper.openDataBase();
            // Ids 1 to 16 each select one table, and any other id leaves TABLE_NAME null. A
            // missing or non-numeric id makes Integer.valueOf throw NumberFormatException; the
            // catch below absorbs it, and no question is loaded.
            switch (Integer.valueOf(selectedCategoryId)) {

                case 1:
                    TABLE_NAME = "MST_CA";
                    break;
                case 2:
                    TABLE_NAME = "MST_Polity";
                    break;
                case 3:
                    TABLE_NAME = "MST_Geography";
                    break;
                case 4:
                    TABLE_NAME = "MST_GujSahitya";
                    break;
                case 5:
                    TABLE_NAME = "MST_Science";
                    break;
                case 6:
                    TABLE_NAME = "MST_GujGrammar";
                    break;
                case 7:
                    TABLE_NAME = "MST_Law";
                    break;
                case 8:
                    TABLE_NAME = "MST_Sports";
                    break;
                case 9:
                    TABLE_NAME = "MST_EngGrammar";
                    break;
                case 10:
                    TABLE_NAME = "MST_Computer";
                    break;
                case 11:
                    TABLE_NAME = "MST_Arts_Culture_Awards";
                    break;
                case 12:
                    TABLE_NAME = "MST_History";
                    break;
                case 13:
                    TABLE_NAME = "MST_History_Ancient";
                    break;
                case 14:
                    TABLE_NAME = "MST_History_Medieval";
                    break;
                case 15:
                    TABLE_NAME = "MST_History_Modern";
                    break;
                case 16:
                    TABLE_NAME = "MST_GK";
                    break;

            }

            // TABLE_NAME is kept in a field because the blink listener rereads the same table once
            // the list is used up.
            questionAnswerModelArrayList = dataBaseHelper.getQuiestion(TABLE_NAME);
            setDataInScreen(questionPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpToolBar(String selectedCategoryName) {
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(selectedCategoryName);
    }

    private void init() {
        tvQuiestion = findViewById(R.id.tvQuestion);
        tvAnswer = findViewById(R.id.tvAnswer);
        btCheckAnswer = findViewById(R.id.btCheckAnswer);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Loaded here but shown only when the user presses back, and only if loading has finished
        // by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adFullRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adFullRequest);


        blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        questionAnim = AnimationUtils.loadAnimation(this, R.anim.question_animation);

        animationLeft_to_right = AnimationUtils.loadAnimation(this, R.anim.left_to_right_animation);

        animationUpToDown = AnimationUtils.loadAnimation(this, R.anim.up_to_down);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }


        // setOnClickListener and setAnimationListener replace any earlier listener, so registering
        // them on every resume does not stack handlers.
        btCheckAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check shows its option text when it is the correct answer; stop at the first match
                if (isATrueAnswer(trueAnsewer)) {

                } else if (isBTrueAnswer(trueAnsewer)) {
                } else if (isCTrueAnswer(trueAnsewer)) {
                } else if (isDTrueAnswer(trueAnsewer)) {
                }
                // The blink both highlights the answer and, through its end callback, advances to
                // the next question.
                tvAnswer.startAnimation(blinkAnim);
            }
        });


        blinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The button is unclickable while the blink runs, so one tap advances only one
                // question.
                btCheckAnswer.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btCheckAnswer.setClickable(true);
                // With no question on screen (an empty table or a failed load) there is nothing to
                // advance to.
                if (questionAnswerModelArrayList.isEmpty()) {
                    return;
                }
                // Example: with 3 rows and questionPosition 2, the index becomes 3; 3 > 3 is
                // false, so the list is reread from the table and index 0 is shown.
                questionPosition++;
                if (questionAnswerModelArrayList.size() > questionPosition) {
                    setDataInScreen(questionPosition);
                } else {
                    questionAnswerModelArrayList.clear();
                    questionPosition = 0;
                    questionAnswerModelArrayList = dataBaseHelper.getQuiestion(TABLE_NAME);
                    setDataInScreen(questionPosition);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Copies the row's trimmed fields into the shared fields that the answer checks read. It then
     * resets the answer view to its placeholder text so the previous answer is hidden. The index
     * must lie within the list, and an empty list throws here.
     */
    private void setDataInScreen(int quiostionPosition) {

        quiestion = questionAnswerModelArrayList.get(quiostionPosition).getQuestion().trim();
        optionA = questionAnswerModelArrayList.get(quiostionPosition).getOptionA().trim();
        optionB = questionAnswerModelArrayList.get(quiostionPosition).getOptionB().trim();
        optionC = questionAnswerModelArrayList.get(quiostionPosition).getOptionC().trim();
        optionD = questionAnswerModelArrayList.get(quiostionPosition).getOptionD().trim();
        // The answer is stored as a code "1" to "4", which the is...TrueAnswer methods match to
        // options A to D.
        trueAnsewer = questionAnswerModelArrayList.get(quiostionPosition).getAnswer().trim();


        tvQuiestion.setText(quiestion);
        tvAnswer.setText(getResources().getString(R.string.answer));
        tvQuiestion.startAnimation(animationUpToDown);
    }


    /**
     * Returns whether the answer code selects option A and, if so, shows option A's text as a side
     * effect; the B, C and D methods below follow the same pattern with "2", "3" and "4".
     */
    public boolean isATrueAnswer(String s) {
        // The literal is on the left, so a null answer yields false instead of an exception.
        if ("1".equalsIgnoreCase(s)) {
            tvAnswer.setText(optionA);
            return true;
        } else {
            return false;
        }
    }

    public boolean isBTrueAnswer(String s) {
        if ("2".equalsIgnoreCase(s)) {
            tvAnswer.setText(optionB);
            return true;
        } else {
            return false;
        }
    }

    public boolean isCTrueAnswer(String s) {
        if ("3".equalsIgnoreCase(s)) {
            tvAnswer.setText(optionC);
            return true;
        } else {
            return false;
        }
    }

    public boolean isDTrueAnswer(String s) {
        if ("4".equalsIgnoreCase(s)) {
            tvAnswer.setText(optionD);
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }


    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Closes the helper opened in onCreate, which the blink listener uses until then.
        dataBaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the interstitial is shown only if it has
        // finished loading.
        super.onBackPressed();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
