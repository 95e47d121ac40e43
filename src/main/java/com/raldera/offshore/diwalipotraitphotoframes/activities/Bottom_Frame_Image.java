package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.view.Gravity;

/**
 * A frame screen whose photo sits at the bottom of the frame.
 */
public class Bottom_Frame_Image extends Frame_Image {

    @Override
    protected int photo_gravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
