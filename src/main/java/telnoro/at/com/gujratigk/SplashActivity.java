/*
 * Shows a splash screen that decides whether the bundled quiz database file must be copied into
 * place before the app moves on to MainActivity. On start it subscribes to a messaging topic and
 * loads preferences, then checks for the database file. If the file is missing, or the stored
 * version differs from dataBaseVersion, CopyDataBaseAsync deletes it, copies it again from assets,
 * records the version and opens MainActivity. Otherwise it opens the database, shows one random
 * quote, closes it and switches screens after a delay.
 */
package telnoro.at.com.gujratigk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import cyrotra.gujratigk.R;

import java.io.IOException;

import utils.DataBaseHelper;
import utils.PrefsManager;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private TextView tvQuotes;
    /**
     * Delay in milliseconds used only on the path without a copy, so the quote stays visible for
     * five seconds.
     */
    private long SPLASH_TIME_OUT = 5000;
    private DataBaseHelper dataBaseHelper;
    private PrefsManager mPrefsManager;
    /**
     * Version of the bundled database file, compared with the stored KEY_VERSION; any mismatch
     * forces a fresh copy.
     */
    private int dataBaseVersion = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("gujarati");
            Log.d(TAG, "Subscribed to news topic");
            FirebaseInstanceId.getInstance().getToken();

            mPrefsManager = new PrefsManager();
            // Preferences must be loaded here before getInt below or the version write in
            // onPostExecute can read or write them.
            mPrefsManager.getPrefs(SplashActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataBaseHelper = new DataBaseHelper(SplashActivity.this);
        tvQuotes = findViewById(R.id.tvQuotes);
        try {
            // Only the file's presence is tested, so an existing but outdated file is caught by
            // the version check instead.
            if (!dataBaseHelper.checkDataBase()) {
                new CopyDataBaseAsync().execute();
            } else {
                Log.e(TAG, "Data Base Already Exists");

                // A missing key reads as 1, which differs from 2, so a device that has the file
                // but no stored version gets a recopy.
                if (mPrefsManager.getInt(PrefsManager.KEY_VERSION, 1) == dataBaseVersion) {
                    tvQuotes.setVisibility(View.VISIBLE);
                    try {
                        dataBaseHelper.openDataBase();
                        Log.e(TAG, "Toatl No " + dataBaseHelper.getGujratiQuotes());

                        // Each call runs a new random query, so the logged quote and the shown
                        // quote can be different rows.
                        tvQuotes.setText(dataBaseHelper.getGujratiQuotes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dataBaseHelper.close();
                    // The Handler posts to the main thread; finish removes the splash so Back does
                    // not return to it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }, SPLASH_TIME_OUT);
                } else {
                    Log.e(TAG, "New Version Update");
                    new CopyDataBaseAsync().execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the database file off the main thread. When the copy succeeds, it records
     * dataBaseVersion and moves on to MainActivity without showing a quote.
     */
    private class CopyDataBaseAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Built when the task is constructed in onCreate, on the main thread, with the activity as
         * its context.
         */
        private ProgressDialog progressDialog = new ProgressDialog(SplashActivity.this);
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after
         * doInBackground has returned.
         */
        private boolean copyFailed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setMessage("Please Wait");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // An existing file is deleted first so the asset copy fully replaces an outdated
            // database.
            try {
                //checkDatabase
                if (dataBaseHelper.checkDataBase()) {
                    //delete database
                    dataBaseHelper.deleteDb();
                }
                //copy asset databse
                dataBaseHelper.CopyDataBaseFromAsset();
            } catch (IOException e) {
                // Removing the partial file makes checkDataBase return false next launch, so the
                // copy is tried again.
                dataBaseHelper.deleteDb();
                copyFailed = true;
                finish();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            progressDialog.cancel();
            // A failed copy stores no version and opens nothing: the screen is already finishing.
            if (copyFailed) {
                return;
            }
            // editPrefs must come first because putInt and commitPrefs use the editor it creates.
            mPrefsManager.editPrefs();
            mPrefsManager.putInt(PrefsManager.KEY_VERSION, dataBaseVersion);
            mPrefsManager.commitPrefs();

            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            finish();

        }
    }
}
