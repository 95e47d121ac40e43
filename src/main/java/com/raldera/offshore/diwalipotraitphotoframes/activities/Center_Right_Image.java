package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.view.Gravity;

/**
 * A frame screen whose photo sits at the centre right of the frame.
 */
public class Center_Right_Image extends Frame_Image {

    @Override
    protected int photo_gravity() {
        return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }
}
