package com.raldera.offshore.diwalipotraitphotoframes.utility;

import com.raldera.offshore.diwalipotraitphotoframes.R;

public class Constants {

    /**
     * The frames the grid shows, in grid order; MainActivity.setlayout maps each position to its
     * frame screen.
     */
    public static int[] frames_images = {
            R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4,
            R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
            R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12,
            R.drawable.frame_13, R.drawable.frame_14, R.drawable.frame_15, R.drawable.frame_16,
            R.drawable.frame_17, R.drawable.frame_18, R.drawable.frame_19, R.drawable.frame_20,
            R.drawable.frame_21, R.drawable.frame_22, R.drawable.frame_23, R.drawable.frame_24,
            R.drawable.frame_25, R.drawable.frame_26, R.drawable.frame_27, R.drawable.frame_28,
            R.drawable.frame_29, R.drawable.frame_30, R.drawable.frame_31, R.drawable.frame_32,
            R.drawable.frame_33, R.drawable.frame_34, R.drawable.frame_35, R.drawable.frame_36,
            R.drawable.frame_37, R.drawable.frame_38, R.drawable.frame_39, R.drawable.frame_40,
            R.drawable.frame_41, R.drawable.frame_42, R.drawable.frame_43, R.drawable.frame_44,
            R.drawable.frame_45, R.drawable.frame_46, R.drawable.frame_47, R.drawable.frame_48,
            R.drawable.frame_49, R.drawable.frame_50, R.drawable.frame_51, R.drawable.frame_52
    };
}
