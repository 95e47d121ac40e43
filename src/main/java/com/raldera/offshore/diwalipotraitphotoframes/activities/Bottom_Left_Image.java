package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.view.Gravity;

/**
 * A frame screen whose photo sits at the bottom left of the frame.
 */
public class Bottom_Left_Image extends Frame_Image {

    @Override
    protected int photo_gravity() {
        return Gravity.BOTTOM | Gravity.LEFT;
    }
}
