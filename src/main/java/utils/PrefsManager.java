/*
 * Wraps one private SharedPreferences file in a two-step API. getPrefs must run first to load it;
 * get methods then read it directly. Writes need editPrefs to open an editor, then put, remove or
 * clear calls, then commitPrefs to save them. A put before editPrefs throws NullPointerException,
 * and staged changes not committed are lost.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {


    /**
     * Holds the bundled database version that the splash screen compares and updates.
     */
    public static final String KEY_VERSION = "Version";

    private static final String PREF_NAME = "GujaratiGk";

    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Shared pref mode
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    public PrefsManager() {

    }

    public void getPrefs(Context mContext) {
        pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    public void editPrefs() {
        // Each call starts a new editor, dropping any changes staged on the previous one.
        editor = pref.edit();
    }

    public void commitPrefs() {
        // commit saves synchronously on the calling thread.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean default_value) {
        return pref.getBoolean(key, default_value);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public String getString(String key, String default_value) {
        return pref.getString(key, default_value);
    }


    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public int getInt(String key, int default_value) {
        return pref.getInt(key, default_value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public long getLong(String key, long default_value) {
        return pref.getLong(key, default_value);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
    }

    public float getFloat(String key, float default_value) {
        return pref.getFloat(key, default_value);
    }


    /**
     * remove key
     *
     * @param key
     */
    public void removeKey(String key) {
        editor.remove(key);
    }

    /**
     * To delete all value stored in SharedPrefs
     */
    public void clearAllPrefs() {
        // Only staged; on commitPrefs Android applies the clear before any puts in the same edit.
        editor.clear();
    }

}
