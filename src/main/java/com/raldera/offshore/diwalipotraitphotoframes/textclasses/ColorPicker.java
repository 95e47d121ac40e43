package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour palette, the hue running across it and from white at the top through the full colour
 * to black at the bottom. Touching it picks the colour under the finger.
 */
public class ColorPicker extends View {
    private int color = Color.WHITE;
    private Bitmap palette;
    private float pick_x = -1, pick_y = -1;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context) {
        super(context);
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /**
     * The colour the palette shows at (x, y).
     */
    int color_at(float x, float y) {
        float across = Math.min(Math.max(x / getWidth(), 0), 1);
        float down = Math.min(Math.max(y / getHeight(), 0), 1) * 2;
        return Color.HSVToColor(new float[]{360 * across, Math.min(down, 1), Math.min(2 - down, 1)});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = color_at(x, y);
            }
        }
        palette = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (palette != null) {
            canvas.drawBitmap(palette, 0, 0, null);
        }
        if (pick_x >= 0) {
            canvas.drawCircle(pick_x, pick_y, 12, ring);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pick_x = event.getX();
        pick_y = event.getY();
        setColor(color_at(pick_x, pick_y));
        return true;
    }
}
