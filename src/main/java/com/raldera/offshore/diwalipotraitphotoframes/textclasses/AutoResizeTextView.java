package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text from the size last set until the text fits its bounds on its
 * line(s), never below the minimum size.
 */
public class AutoResizeTextView extends TextView {
    private float min_text_size;
    private float max_text_size;

    public AutoResizeTextView(Context context) {
        super(context);
        max_text_size = getTextSize();
    }

    /**
     * In pixels.
     */
    public void setMinTextSize(float minTextSize) {
        min_text_size = minTextSize;
        fit_text();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        max_text_size = getTextSize();
        fit_text();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit_text();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit_text();
    }

    private void fit_text() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float size = Math.max(max_text_size, min_text_size);
        if (!fits(size, width, height)) {
            // The largest size that fits, to half a pixel.
            float low = min_text_size, high = size;
            while (high - low > 0.5f) {
                float middle = (low + high) / 2;
                if (fits(middle, width, height)) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            size = low;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private boolean fits(float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        CharSequence text = getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
        return (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines()) && layout.getHeight() <= height;
    }
}
