/*
 * Tests text stickers on a frame screen. Text is added through the action_text dialog, then font,
 * size and colour change through the tool buttons, and a sticker is resized and deleted through
 * its controls. AutoResizeTextView shrinking and the ColorPicker palette are also tested on their
 * own. Helpers drive dialogs through ShadowDialog's latest dialog, and sticker controls are found
 * by content description, so those descriptions must stay Resize and Delete.
 */
package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldera.offshore.diwalipotraitphotoframes.AppLaunch;
import com.raldera.offshore.diwalipotraitphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

    static void addText(Activity frame, String text) {
        shadowOf(frame).clickMenuItem(R.id.action_text);
        // This dialog is the support AlertDialog, while the colour dialog below is the platform
        // one, so each is cast to its own class.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_sticker_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle runs what the OK button posted before the caller inspects fl_frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void chooseFromList(Activity frame, int button, int position) {
        frame.findViewById(button).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the item at position in the dialog's list; the position selects the font or size.
        dialog.getListView().performItemClick(null, position, position);
    }

    static View control(View sticker, String description) {
        ArrayList<View> found = new ArrayList<>();
        sticker.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Takes the first view whose content description matches, and throws if the sticker has
        // none.
        return found.get(0);
    }

    static void touch(View view, int action, float x, float y) {
        // Dispatching, rather than calling the handler, runs the view's own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void textGoesOnTheFrameInTheChosenFontSizeAndColour() {
        Activity frame = AppLaunch.frame(AppLaunch.main(), 0);
        ViewGroup fl_frame = frame.findViewById(R.id.fl_frame);
        addText(frame, "Happy Diwali");
        // The new sticker is the last child added to fl_frame.
        StickerTextView sticker = (StickerTextView) fl_frame.getChildAt(fl_frame.getChildCount() - 1);
        assertEquals("Happy Diwali", sticker.getText());
        TextView text = sticker.getMainView();

        chooseFromList(frame, R.id.btn_font, 3);
        // List position 3 is Andale Mono.
        assertSame(sticker.typefaceManager.getAndale_Mono(), text.getTypeface());
        chooseFromList(frame, R.id.btn_size, 2);
        // Position 2 is 20 sp, so the pixel size is 20 times scaledDensity.
        assertEquals(20 * frame.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);

        frame.findViewById(R.id.btn_colour).performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPicker picker = AppLaunch.find(colours.getWindow().getDecorView(), ColorPicker.class);
        // A fixed 360 by 200 size makes touch points map to known colours: x 0 at mid height gives
        // pure red.
        picker.layout(0, 0, 360, 200);
        touch(picker, MotionEvent.ACTION_DOWN, 0, 100);
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only OK applies the chosen colour to the text.
        assertEquals(Color.RED, text.getCurrentTextColor());

        int width = sticker.getLayoutParams().width;
        View corner = control(sticker, "Resize");
        touch(corner, MotionEvent.ACTION_DOWN, 10, 10);
        touch(corner, MotionEvent.ACTION_MOVE, 50, 30);
        touch(corner, MotionEvent.ACTION_UP, 50, 30);
        // Dragging the corner from x 10 to x 50 widens the sticker by exactly 40 px.
        assertEquals(width + 40, sticker.getLayoutParams().width);

        control(sticker, "Delete").performClick();
        // Delete detaches the sticker from fl_frame.
        assertNull(sticker.getParent());
    }

    @Test
    public void anEmptyTextAddsNoSticker() {
        Activity frame = AppLaunch.frame(AppLaunch.main(), 0);
        ViewGroup fl_frame = frame.findViewById(R.id.fl_frame);
        int children = fl_frame.getChildCount();
        addText(frame, "");
        assertEquals(frame.getString(R.string.text_empty), ShadowToast.getTextOfLatestToast());
        // Empty text leaves fl_frame as it was and keeps the text tools hidden.
        assertEquals(children, fl_frame.getChildCount());
        assertEquals(View.GONE, frame.findViewById(R.id.ll_text_tools).getVisibility());
    }

    @Test
    public void autoResizeShrinksTextToFitButNeverBelowTheMinimum() {
        AutoResizeTextView text = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        text.setMaxLines(1);
        // Size 400 is far too large for the box, so layout must shrink the text.
        text.setTextSize(400);
        text.setMinTextSize(12);
        text.setText("Happy Diwali");
        text.layout(0, 0, 300, 100);
        assertTrue(text.getTextSize() < 100);
        // After shrinking, the single line fits within the 300 px width.
        assertTrue(text.getPaint().measureText("Happy Diwali") <= 300);

        text.layout(0, 0, 20, 10);
        // A 20 by 10 box can't hold the text at any size, so the size stops at the minimum of 12
        // instead of going lower.
        assertEquals(12, text.getTextSize(), 0.01f);
    }

    @Test
    public void anUnknownFontNameLeavesTheTypeface() {
        Activity frame = AppLaunch.frame(AppLaunch.main(), 0);
        StickerTextView sticker = new StickerTextView(frame, frame, R.drawable.sticker_scale);
        Typeface before = sticker.getMainView().getTypeface();
        sticker.setTface("Comic Sans");
        // Same instance: an unrecognised name changes nothing.
        assertSame(before, sticker.getMainView().getTypeface());
    }

    @Test
    public void thePaletteGivesTheColourUnderTheFinger() {
        ColorPicker picker = new ColorPicker(RuntimeEnvironment.getApplication());
        picker.layout(0, 0, 360, 200);
        // At 360 px wide, x 120 is the green column. Moving down, it runs from white at the top,
        // through full green at mid height, to black at the bottom.
        touch(picker, MotionEvent.ACTION_DOWN, 120, 0);
        assertEquals(Color.WHITE, picker.getColor());
        touch(picker, MotionEvent.ACTION_MOVE, 120, 100);
        assertEquals(Color.GREEN, picker.getColor());
        touch(picker, MotionEvent.ACTION_MOVE, 120, 200);
        assertEquals(Color.BLACK, picker.getColor());
    }
}
