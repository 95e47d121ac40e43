package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.view.Gravity;

/**
 * A frame screen whose photo sits at the centre left of the frame.
 */
public class Center_Left_Image extends Frame_Image {

    @Override
    protected int photo_gravity() {
        return Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }
}
