/*
 * Runs one multiple-choice quiz round for the category picked on the previous screen. onCreate
 * turns the category id from the Intent into a table name, loads that table's questions through
 * DataBaseHelper and shows the first one. Tapping an option locks all four buttons, scores the tap
 * (+10 right, -5 wrong) and marks the correct option by starting the shared blink animation on it.
 * The end of that blink is what moves to the next question and unlocks the buttons, so every step
 * forward depends on the animation listeners that onResume attaches. A banner ad is loaded in init
 * and an interstitial is shown after back is pressed.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cyrotra.gujratigk.R;

import java.sql.SQLException;
import java.util.ArrayList;

import utils.DataBaseHelper;

public class QuizActivity extends Activity {
    private TextView tvQuestion;
    private Button btOptionA, btOptionB, btOptionC, btOptionD;
    private Animation blinkAnim, questionAnim;
    private Animation pointAnimation;
    private Animation zoomin, zoomout, shakeAnimation;
    private ImageView ivPoint;
    /**
     * Filled from the category table in onCreate and filled again from the same table once every
     * question has been shown; questionPosition indexes into it.
     */
    private ArrayList<QuestionAnswerModel> questionAnswerModelArrayList = new ArrayList<>();
    /**
     * Raised only in blinkAnim's onAnimationEnd, and set back to 0 when it passes the end of the
     * list.
     */
    private int questionPosition = 0;

    private String quiestion;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Trimmed answer code of the current question, compared against "1" to "4" by the
     * isXTrueAnswer methods. It stays empty until setDataInScreen runs, and an empty code matches
     * no option.
     */
    private String trueAnsewer = "";

    private int level = 27;

    private int numberOfTrueAnswer = 0;
    private int numberOfWrongAnswer = 0;
    /**
     * Running score: +10 per right tap and -5 per wrong tap, so it can go below zero, e.g. a wrong
     * first tap gives -5.
     */
    private int totlPoint = 0;
    private ImageView tbIvPoint;

    private TextView tbTvPoint;
    private Button tbBtTrue, tbBtWrong;
    private Animation animationLeft_to_right, animationRight_to_left, animationUpToDown;

    private DataBaseHelper mDataBaseHelper;
    private static final String TAG = QuizActivity.class.getSimpleName();
    private String selectedCategoryName;

    private String selectedCategoryId;
    /**
     * Stays empty when the category id matches none of the switch cases in onCreate.
     */
    private String TABLE_NAME = "";
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Intent intent = getIntent();
        // Both extras are read with key constants declared on CategoryActivity.
        selectedCategoryName = intent.getStringExtra(CategoryActivity.selectedCategoryName);
        selectedCategoryId = intent.getStringExtra(CategoryActivity.selectedCategoryId);

        Log.e(TAG, "" + selectedCategoryId);
        Log.e(TAG, "" + selectedCategoryName);
        // init must run first: it finds the option buttons and loads the animations that
        // setDataInScreen and the listeners use.
        init();
        setUpToolBar();
        mDataBaseHelper = new DataBaseHelper(this);
        try {
            // A SQLException is only printed, so onCreate carries on and still queries the helper.
            mDataBaseHelper.openDataBase();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Integer.valueOf throws NumberFormatException for a null or non-numeric id. Ids outside 1
        // to 16 fall through, leaving TABLE_NAME empty.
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
        // Replaces the list created at field initialisation with the rows of the chosen table.
        questionAnswerModelArrayList = mDataBaseHelper.getQuiestion(TABLE_NAME);
        // Shows the first question, when the table has one.
        if (questionAnswerModelArrayList.size() > questionPosition) {
            setDataInScreen(questionPosition);
        }
    }

    private void setUpToolBar() {
        tbIvPoint = findViewById(R.id.tbIvPoint);
        tbTvPoint = findViewById(R.id.tbTvPoint);
        tbBtTrue = findViewById(R.id.tbBtTrue);
        tbBtWrong = findViewById(R.id.tbBtWrong);

    }

    /**
     * Single handler for all four option buttons, told apart by view id. Each branch first asks
     * whether its own option is correct, because that check also paints and blinks the button when
     * it is. A wrong tap instead penalises, shakes the tapped button and then looks for the
     * correct option among the other three.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Locks the options so a second tap cannot score the same question again; clickEnable
            // runs only when the blink on the correct option ends.
            clickDisable();
            switch (v.getId()) {
                case R.id.btOptionA:
                    // A true result has already painted option A green and started blinkAnim,
                    // whose end moves to the next question.
                    if (isATrueAnswer(trueAnsewer)) {
                        numberOfTrueAnswer = numberOfTrueAnswer + 1;
                        totlPoint = totlPoint + 10;
                        ivPoint.startAnimation(pointAnimation);
                    } else {
                        numberOfWrongAnswer = numberOfWrongAnswer + 1;
                        totlPoint = totlPoint - 5;
                        btOptionA.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong_ans_bg));
                        btOptionA.startAnimation(shakeAnimation);
                        // A positive score gets a leading " + " (15 shows " + 15"), while zero and
                        // negatives show bare (0 shows "0", -5 shows "-5"). The same rule is
                        // repeated in every branch and listener that writes the score.
                        if (totlPoint > 0) {

                            tbTvPoint.setText(" + " + String.valueOf(totlPoint));
                        } else {
                            tbTvPoint.setText(String.valueOf(totlPoint));

                        }
                        tbBtWrong.setText(String.valueOf(numberOfWrongAnswer));
                        // highlight the correct option
                        if (isBTrueAnswer(trueAnsewer)) {

                        } else if (isCTrueAnswer(trueAnsewer)) {

                        } else if (isDTrueAnswer(trueAnsewer)) {

                        }
                    }

                    break;
                case R.id.btOptionB:
                    // Same scoring as option A, but the point animation starts before the counters
                    // change; the counters are only shown later by the animation listeners.
                    if (isBTrueAnswer(trueAnsewer)) {
                        ivPoint.startAnimation(pointAnimation);
                        numberOfTrueAnswer = numberOfTrueAnswer + 1;
                        totlPoint = totlPoint + 10;
                    } else {
                        numberOfWrongAnswer = numberOfWrongAnswer + 1;
                        totlPoint = totlPoint - 5;

                        if (totlPoint > 0) {

                            tbTvPoint.setText(" + " + String.valueOf(totlPoint));
                        } else {
                            tbTvPoint.setText(String.valueOf(totlPoint));

                        }
                        tbBtWrong.setText(String.valueOf(numberOfWrongAnswer));
                        btOptionB.startAnimation(shakeAnimation);
                        btOptionB.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong_ans_bg));
                        // Options C and D are checked here the same way, each check doing its own
                        // highlighting.
                        if (isATrueAnswer(trueAnsewer)) {

                        } else if (isCTrueAnswer(trueAnsewer)) {

                        } else if (isDTrueAnswer(trueAnsewer)) {

                        }
                    }
                    break;
                case R.id.btOptionC:
                    if (isCTrueAnswer(trueAnsewer)) {
                        numberOfTrueAnswer = numberOfTrueAnswer + 1;
                        totlPoint = totlPoint + 10;
                        ivPoint.startAnimation(pointAnimation);
                    } else {
                        numberOfWrongAnswer = numberOfWrongAnswer + 1;
                        totlPoint = totlPoint - 5;

                        if (totlPoint > 0) {

                            tbTvPoint.setText(" + " + String.valueOf(totlPoint));
                        } else {
                            tbTvPoint.setText(String.valueOf(totlPoint));

                        }
                        tbBtWrong.setText(String.valueOf(numberOfWrongAnswer));
                        btOptionC.startAnimation(shakeAnimation);
                        btOptionC.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong_ans_bg));
                        // Only options A, B and D can be correct at this point; the first match
                        // starts the blink.
                        if (isATrueAnswer(trueAnsewer)) {

                        } else if (isBTrueAnswer(trueAnsewer)) {

                        } else if (isDTrueAnswer(trueAnsewer)) {

                        }
                    }
                    break;
                case R.id.btOptionD:
                    if (isDTrueAnswer(trueAnsewer)) {
                        numberOfTrueAnswer = numberOfTrueAnswer + 1;
                        totlPoint = totlPoint + 10;
                        ivPoint.startAnimation(pointAnimation);
                    } else {
                        numberOfWrongAnswer = numberOfWrongAnswer + 1;
                        totlPoint = totlPoint - 5;
                        if (totlPoint > 0) {
                            tbTvPoint.setText(" + " + String.valueOf(totlPoint));

                        } else {
                            tbTvPoint.setText(String.valueOf(totlPoint));

                        }
                        tbBtWrong.setText(String.valueOf(numberOfWrongAnswer));
                        btOptionD.startAnimation(shakeAnimation);
                        btOptionD.setBackgroundDrawable(getResources().getDrawable(R.drawable.wrong_ans_bg));
                        // The check order here is A, C then B, which matters only for which call
                        // highlights; at most one code can match.
                        if (isATrueAnswer(trueAnsewer)) {

                        } else if (isCTrueAnswer(trueAnsewer)) {

                        } else if (isBTrueAnswer(trueAnsewer)) {

                        }
                    }
                    break;

            }

        }
    };

    /**
     * Returns true only when ans is "1". As a side effect it paints option A with the
     * correct-answer background and starts blinkAnim on it, so calling it is never a pure check. A
     * null ans returns false.
     */
    public boolean isATrueAnswer(String ans) {
        boolean isCorrect = false;
        if ("1".equalsIgnoreCase(ans)) {
            isCorrect = true;
            btOptionA.setBackgroundDrawable(getResources().getDrawable(R.drawable.true_ans_bg));
            btOptionA.startAnimation(blinkAnim);
        }
        return isCorrect;
    }

    /**
     * Same as isATrueAnswer but for option B and code "2".
     */
    public boolean isBTrueAnswer(String ans) {
        boolean isCorrect = false;
        if ("2".equalsIgnoreCase(ans)) {
            isCorrect = true;
            btOptionB.setBackgroundDrawable(getResources().getDrawable(R.drawable.true_ans_bg));
            btOptionB.startAnimation(blinkAnim);
        }
        return isCorrect;
    }

    /**
     * Same as isATrueAnswer but for option C and code "3".
     */
    public boolean isCTrueAnswer(String ans) {
        boolean isCorrect = false;
        if ("3".equalsIgnoreCase(ans)) {
            isCorrect = true;
            btOptionC.setBackgroundDrawable(getResources().getDrawable(R.drawable.true_ans_bg));
            btOptionC.startAnimation(blinkAnim);
        }
        return isCorrect;
    }

    /**
     * Same as isATrueAnswer but for option D and code "4".
     */
    public boolean isDTrueAnswer(String ans) {
        boolean isCorrect = false;
        if ("4".equalsIgnoreCase(ans)) {
            isCorrect = true;
            btOptionD.setBackgroundDrawable(getResources().getDrawable(R.drawable.true_ans_bg));
            btOptionD.startAnimation(blinkAnim);
        }
        return isCorrect;
    }

    /**
     * Copies the question, four options and answer code at the given index into fields, trimming
     * each one, and then animates the text into view. The index must be below the list size, which
     * both callers check, or the wrap-around has just reloaded from index 0.
     */
    private void setDataInScreen(int questionPosition) {
        quiestion = questionAnswerModelArrayList.get(questionPosition).getQuestion().trim();
        optionA = questionAnswerModelArrayList.get(questionPosition).getOptionA().trim();
        optionB = questionAnswerModelArrayList.get(questionPosition).getOptionB().trim();
        optionC = questionAnswerModelArrayList.get(questionPosition).getOptionC().trim();
        optionD = questionAnswerModelArrayList.get(questionPosition).getOptionD().trim();
        // The answer is trimmed so stray spaces in the stored code still match "1" to "4".
        trueAnsewer = questionAnswerModelArrayList.get(questionPosition).getAnswer().trim();

        tvQuestion.setText(quiestion);
        btOptionA.setText(optionA);
        btOptionB.setText(optionB);
        btOptionC.setText(optionC);
        btOptionD.setText(optionD);
        tvQuestion.startAnimation(animationUpToDown);
        btOptionA.startAnimation(animationLeft_to_right);
        btOptionB.startAnimation(animationLeft_to_right);
        btOptionC.startAnimation(animationLeft_to_right);
        btOptionD.startAnimation(animationLeft_to_right);
    }

    /**
     * Binds the question and option views, starts both ad loads, wires the shared click handler
     * and loads each Animation once. The same Animation objects are reused on every question and
     * every button.
     */
    private void init() {
        tvQuestion = findViewById(R.id.tvQuestion);
        btOptionA = findViewById(R.id.btOptionA);
        btOptionB = findViewById(R.id.btOptionB);
        btOptionC = findViewById(R.id.btOptionC);
        btOptionD = findViewById(R.id.btOptionD);
        ivPoint = findViewById(R.id.ivPoint);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent at creation; onResume, onPause and onDestroy then drive the
        // banner's lifecycle.
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(QuizActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adFullRequest = new AdRequest.Builder().build();
        // The interstitial is only preloaded here and is shown in onBackPressed if it has loaded
        // by then.
        mInterstitialAd.loadAd(adFullRequest);


        btOptionA.setOnClickListener(mOnClickListener);
        btOptionB.setOnClickListener(mOnClickListener);
        btOptionC.setOnClickListener(mOnClickListener);
        btOptionD.setOnClickListener(mOnClickListener);

        Typeface.createFromAsset(this.getAssets(),
                getResources().getString(R.string.gujrati_font));

        // Listeners for blinkAnim, pointAnimation, zoomin and zoomout are attached in onResume,
        // not here.
        blinkAnim = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.blink_animation);
        questionAnim = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.question_animation);

        pointAnimation = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.point_animation);
        zoomin = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.zoom_in);
        zoomout = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.zoom_out);
        shakeAnimation = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.shake_anim);
        animationLeft_to_right = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.left_to_right_animation);
        animationRight_to_left = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.right_to_left_animation);
        animationUpToDown = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.up_to_down);

    }

    /**
     * Clears the green and red markings from the last answer before the next question is shown.
     */
    public void resetBackGround() {
        btOptionA.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_bg));
        btOptionB.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_bg));
        btOptionC.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_bg));
        btOptionD.setBackgroundDrawable(getResources().getDrawable(R.drawable.option_bg));
    }

    /**
     * Called only from blinkAnim's onAnimationEnd, which releases the lock set by clickDisable.
     */
    public void clickEnable() {
        btOptionA.setClickable(true);
        btOptionB.setClickable(true);
        btOptionC.setClickable(true);
        btOptionD.setClickable(true);
    }

    public void clickDisable() {
        btOptionA.setClickable(false);
        btOptionB.setClickable(false);
        btOptionC.setClickable(false);
        btOptionD.setClickable(false);
    }

    /**
     * Runs before the user can tap, so the animation listeners that drive scoring display and
     * question flow are attached before the first click. Each call replaces the previous
     * listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        /** Listener for blink animation: advances to the next question when it ends */
        blinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Writes the right-answer count and total score to the toolbar when the blink
                // starts. This is the only place the right count is shown.
                tbBtTrue.setText(String.valueOf(numberOfTrueAnswer));
                if (totlPoint > 0) {
                    tbTvPoint.setText(" + " + String.valueOf(totlPoint));

                } else {
                    tbTvPoint.setText(String.valueOf(totlPoint));
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs for every question, right or wrong, since a wrong tap also blinks the
                // correct option.
                resetBackGround();
                questionPosition = questionPosition + 1;
                if (questionAnswerModelArrayList.size() > questionPosition) {

                    setDataInScreen(questionPosition);
                    // Unlocked only after the new question is on screen, so a tap always scores
                    // the question that is being shown.
                    clickEnable();
                } else {
                    // all questions shown: reload the list and start over
                    questionAnswerModelArrayList.clear();
                    // After the last question, the position resets, the table is read again and
                    // the quiz starts over from the first row, with the score and counters kept.
                    questionPosition = 0;
                    clickEnable();
                    questionAnswerModelArrayList = mDataBaseHelper.getQuiestion(TABLE_NAME);
                    setDataInScreen(questionPosition);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        /** Listener for point animation */
        pointAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The point icon is visible only while the point animation runs, and the toolbar
                // icon shakes and the score zooms in at the same time.
                ivPoint.setVisibility(View.VISIBLE);
                tbIvPoint.startAnimation(shakeAnimation);
                tbTvPoint.startAnimation(zoomin);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivPoint.setVisibility(View.GONE);
                // Zooming the score back out leads into zoomout's end handler, which writes the
                // real total back.
                tbTvPoint.startAnimation(zoomout);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        /** Listener for zoomin animation */

        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Shows a fixed " + 10" for the reward while zooming in; this overwrites the total
                // until zoomout ends.
                tbTvPoint.setText(" + 10");
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        /** Listener for zoomout animation */

        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Puts back the cumulative score that the " + 10" text from zoomin replaced, e.g.
                // " + 20" after two right answers.
                if (totlPoint > 0) {
                    tbTvPoint.setText(" + " + String.valueOf(totlPoint));

                } else {
                    tbTvPoint.setText(String.valueOf(totlPoint));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            // Pauses the banner while the screen is not in the foreground.
            mAdView.pause();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The helper opened in onCreate is closed here, before super.onDestroy.
        mDataBaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity first; the interstitial is then shown
        // only if it has finished loading, and nothing is shown otherwise.
        super.onBackPressed();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }
}
