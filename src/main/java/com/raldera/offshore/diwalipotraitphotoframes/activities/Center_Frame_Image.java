package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.view.Gravity;

/**
 * A frame screen whose photo sits at the centre of the frame.
 */
public class Center_Frame_Image extends Frame_Image {

    @Override
    protected int photo_gravity() {
        return Gravity.CENTER;
    }
}
