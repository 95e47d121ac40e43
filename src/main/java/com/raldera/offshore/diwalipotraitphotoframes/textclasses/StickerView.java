package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldera.offshore.diwalipotraitphotoframes.R;

/**
 * A sticker over the frame: the main view a subclass gives, inside a border, with a corner
 * control that resizes it by dragging, a delete control and a flip control. Dragging the sticker
 * itself moves it.
 */
public abstract class StickerView extends FrameLayout {
    private ImageView iv_scale, iv_delete, iv_flip;
    private int control_size;
    private float last_x, last_y;

    public StickerView(Context context, Activity activity, int stickerIcon) {
        super(context);
        init(context, stickerIcon);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, R.drawable.sticker_scale);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, R.drawable.sticker_scale);
    }

    public abstract View getMainView();

    private void init(Context context, int stickerIcon) {
        control_size = (int) (24 * getResources().getDisplayMetrics().density);
        iv_scale = control(context, stickerIcon, R.string.sticker_resize, Gravity.BOTTOM | Gravity.RIGHT);
        iv_delete = control(context, R.drawable.sticker_delete, R.string.sticker_delete, Gravity.TOP | Gravity.LEFT);
        iv_flip = control(context, R.drawable.sticker_flip, R.string.sticker_flip, Gravity.TOP | Gravity.RIGHT);

        // The main view and its border sit half a control in, so the controls straddle the corners.
        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inner.setMargins(control_size / 2, control_size / 2, control_size / 2, control_size / 2);
        addView(getMainView(), 0, inner);
        View border = new View(context);
        GradientDrawable stroke = new GradientDrawable();
        stroke.setStroke(Math.max(1, control_size / 12), Color.WHITE);
        border.setBackground(stroke);
        addView(border, 1, new LayoutParams(inner));

        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainView().setScaleX(-getMainView().getScaleX());
            }
        });
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        last_x = event.getRawX();
                        last_y = event.getRawY();
                        onScaling(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.width = Math.max(2 * control_size, params.width + (int) (event.getRawX() - last_x));
                        params.height = Math.max(2 * control_size, params.height + (int) (event.getRawY() - last_y));
                        setLayoutParams(params);
                        last_x = event.getRawX();
                        last_y = event.getRawY();
                        onScaling(true);
                        break;
                    default:
                        onScaling(false);
                }
                return true;
            }
        });
    }

    private ImageView control(Context context, int icon, int description, int gravity) {
        ImageView control = new ImageView(context);
        control.setImageResource(icon);
        control.setContentDescription(context.getString(description));
        addView(control, new LayoutParams(control_size, control_size, gravity));
        return control;
    }

    /**
     * Moves the sticker as it is dragged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - last_x);
            setY(getY() + event.getRawY() - last_y);
        }
        last_x = event.getRawX();
        last_y = event.getRawY();
        return true;
    }

    /**
     * Told true while the corner control resizes the sticker, and false once it lets go.
     */
    protected void onScaling(boolean scaling) {
    }

    public ImageView getImageViewFlip() {
        return iv_flip;
    }
}
