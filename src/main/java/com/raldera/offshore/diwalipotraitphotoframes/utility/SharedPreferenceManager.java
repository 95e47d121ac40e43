package com.raldera.offshore.diwalipotraitphotoframes.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings.
 */
public class SharedPreferenceManager {
    Context context;

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }

    /**
     * The remove-ads purchase flag. Nothing in the app sets it, so it reads as not bought.
     */
    public boolean get_Remove_Ad() {
        SharedPreferences sp = context.getSharedPreferences("app_settings", 0);
        return sp.getBoolean("remove_ad", false);
    }
}
