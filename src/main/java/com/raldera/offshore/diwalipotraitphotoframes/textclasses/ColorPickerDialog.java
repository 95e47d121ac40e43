/*
 * Shows an AlertDialog holding one ColorPicker view, preset to a colour the caller supplies, with
 * OK and Cancel buttons that share one click listener. OK reads the picker's current colour and
 * passes it to the caller's OnColorSelectedListener. Cancel only closes the dialog, so the
 * listener is never told about it.
 */
package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {

    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // The listener tells the two buttons apart by the which argument. Any other id matches
            // no case and does nothing.
            switch (which)
            {
                case DialogInterface.BUTTON_POSITIVE:
                    // The colour is read when OK is clicked, so it is whatever the user last
                    // picked, not initialColor.
                    int color = colorPickerView.getColor();
                    onColorSelectedListener.onColorSelected(color);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };

    public interface OnColorSelectedListener
    {
        public void onColorSelected(int color);
    }

    private final OnColorSelectedListener onColorSelectedListener;
    private ColorPicker colorPickerView;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener onColorSelectedListener)
    {
        super(context);
        this.onColorSelectedListener = onColorSelectedListener;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        colorPickerView = new ColorPicker(context);
        colorPickerView.setColor(initialColor);
        relativeLayout.addView(colorPickerView, relativeParams);

        // Both buttons are given the same listener, and the switch above separates them.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), onClickListener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), onClickListener);

        setView(relativeLayout);

    }

}
