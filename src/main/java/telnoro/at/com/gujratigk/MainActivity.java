/*
 * Home screen with four buttons that share one click listener. Quiz and Learn both open the
 * category list and differ only in the boolean "isQuiz" extra, which CategoryActivity uses to pick
 * the next screen. Share sends a plain-text message through the system chooser, and About Us opens
 * its own screen. A full-screen interstitial is requested at startup and shown on any button press
 * once it has loaded.
 */
package telnoro.at.com.gujratigk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cyrotra.gujratigk.R;

public class MainActivity extends AppCompatActivity {
    private Button btQuiz, btLearn, btShare, btAboutUs;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    private void init() {
        btQuiz = findViewById(R.id.btQuiz);
        btLearn = findViewById(R.id.btLearnQuiz);
        btShare = findViewById(R.id.btShare);
        btAboutUs = findViewById(R.id.btAboutUs);

        btLearn.setOnClickListener(mOnClickListener);
        btQuiz.setOnClickListener(mOnClickListener);
        btAboutUs.setOnClickListener(mOnClickListener);
        btShare.setOnClickListener(mOnClickListener);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adFullRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adFullRequest);

    }

    /**
     * Built as a field initializer, so it already exists when init, called from onCreate, attaches
     * it to the buttons.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The ad is shown before the switch, and the chosen screen is still started right
            // after; an ad that has not loaded is simply skipped.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

            // The switch compares the view id against R.id constants; an id not listed does
            // nothing beyond the ad check.
            switch (v.getId()) {
                case R.id.btQuiz:

                    Intent intentQuiz = new Intent(MainActivity.this, CategoryActivity.class);
                    intentQuiz.putExtra("isQuiz", true);
                    startActivity(intentQuiz);
                    break;
                case R.id.btLearnQuiz:
                    Intent intentLearn = new Intent(MainActivity.this, CategoryActivity.class);
                    intentLearn.putExtra("isQuiz", false);
                    startActivity(intentLearn);
                    break;
                case R.id.btShare:
                    String shareBody = "The Best Gujrati GK App Downalod and Share With Your Friends  https://play.google.com/store/apps/details?id=cyrotra.gujratigk&hl=en";
                    // ACTION_SEND with type text/plain lets any app that accepts shared text
                    // receive the subject and body, and createChooser makes the system ask the
                    // user each time.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    MainActivity.this.startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
                    break;
                case R.id.btAboutUs:
                    Intent intent = new Intent(MainActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                    break;

            }

        }
    };
}
