package com.raldera.offshore.diwalipotraitphotoframes.bitmapclasses;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryManagement
{
    /**
     * Returns the memory class in megabytes minus a fixed reserve, never below 1.
     */
    public static float free(Context context)
    {
        // Leave a fixed reserve of the app's memory class
        int free_mb = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() - 24;
        // Clamp so callers never get zero or negative; a 16 MB class gives 1.
        if (free_mb < 1) {
            return 1;
        }
        return free_mb;
    }
}
