/*
 * Reads and writes two boolean flags in one preference file, marking whether the first or second
 * recommended app has been offered. Every method opens the file by name in mode 0, the private
 * mode, on each call, so no state is cached here. clear_RecommendedData resets both flags to
 * absent.
 */
package com.vellalia.technology;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    String TAG = SharedPreferenceManager.class.getSimpleName();
    Context context;

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }


    public void clear_RecommendedData() {
        // clears the recommended-app preference data
        SharedPreferences sp = context.getSharedPreferences(Constants.VellaliaRecommendedApps_sharedpreference, 0);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the file, so both getters return false afterwards; apply updates
        // memory at once and writes to disk in the background.
        editor.clear();
        editor.apply();
    }

    /**
     * Value is unboxed for putBoolean, so it must not be null.
     */
    public void set_Recommended1(Boolean Value) {
        SharedPreferences sp = context.getSharedPreferences(Constants.VellaliaRecommendedApps_sharedpreference, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(Constants.KEY_recommeded_app1, Value);
        editor.apply();
    }

    public void set_Recommended2(Boolean Value) {
        SharedPreferences sp = context.getSharedPreferences(Constants.VellaliaRecommendedApps_sharedpreference, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(Constants.KEY_recommeded_app2, Value);
        editor.apply();
    }

    public Boolean get_Recommended1() {
        SharedPreferences sp = context.getSharedPreferences(Constants.VellaliaRecommendedApps_sharedpreference, 0);
        // An absent key, as after clearing, reads as false, meaning not yet offered.
        return sp.getBoolean(Constants.KEY_recommeded_app1, false);
    }

    public Boolean get_Recommended2() {
        SharedPreferences sp = context.getSharedPreferences(Constants.VellaliaRecommendedApps_sharedpreference, 0);
        return sp.getBoolean(Constants.KEY_recommeded_app2, false);
    }


}
