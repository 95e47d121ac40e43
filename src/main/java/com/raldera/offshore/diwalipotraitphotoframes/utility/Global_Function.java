package com.raldera.offshore.diwalipotraitphotoframes.utility;

import android.content.Context;
import android.util.Log;

public class Global_Function {
    Context context;

    public Global_Function(Context context) {
        this.context = context;
    }

    /**
     * The analytics service is not rebuilt here: the screen view is recorded as a log line under
     * the tag.
     */
    public void sendAnalyticsData(String tag, String screen) {
        Log.i(tag, "screen view: " + screen);
    }
}
