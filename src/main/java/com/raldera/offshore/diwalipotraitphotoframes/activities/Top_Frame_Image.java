package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.view.Gravity;

/**
 * A frame screen whose photo sits at the top of the frame.
 */
public class Top_Frame_Image extends Frame_Image {

    @Override
    protected int photo_gravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
}
