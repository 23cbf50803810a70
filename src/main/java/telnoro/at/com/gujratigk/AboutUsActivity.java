/*
 * Shows a fixed screen inflated from the activity_about_us layout; it keeps no state and handles
 * no input.
 */
package telnoro.at.com.gujratigk;

import android.app.Activity;
import android.os.Bundle;

import cyrotra.gujratigk.R;

/**
 * About screen: the app's name and a short text about the app.
 */
public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
