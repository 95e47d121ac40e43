/*
 * A sticker whose content is a single-line text view. It extends StickerView and supplies the view
 * it wraps through getMainView. That view is built the first time getMainView is called and is
 * then cached in tv_main. The size, font, colour and text helpers all act on the cached view, so
 * they only take effect once getMainView has run. Fonts are chosen by exact name from a
 * TypefaceManager, using the same names FontTypeface_Adapter recognises.
 */
package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StickerTextView extends StickerView {
	private AutoResizeTextView tv_main;
	/**
	 * Only the (Context, Activity, int) constructor assigns this. The two AttributeSet
	 * constructors leave it null.
	 */
	TypefaceManager typefaceManager;

	public StickerTextView(Context context, Activity activity, int stickerIcon) {
		super(context, activity, stickerIcon);

		typefaceManager = new TypefaceManager(context.getAssets(), context);


	}

	public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StickerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public TextView getMainView() {

		// Later calls return the cached view, so the styling below is applied only once, and any
		// changes made later through the setters stay in place.
		if (tv_main != null) {
			return tv_main;
		}
		tv_main = new AutoResizeTextView(getContext());
		tv_main.setTextColor(Color.WHITE);
		tv_main.setGravity(Gravity.CENTER);
		// Plain setTextSize takes sp, so the text starts at 400sp. setMinTextSize then gives
		// AutoResizeTextView a minimum of 12.
		tv_main.setTextSize(400);
		tv_main.setMinTextSize(12);
		tv_main.setShadowLayer(4, 0, 0, Color.BLACK);
		tv_main.setMaxLines(1);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		tv_main.setLayoutParams(params);
		// The check is needed because getImageViewFlip can return null. Text stickers hide the
		// flip control whenever it exists.
		if (getImageViewFlip() != null) {
			getImageViewFlip().setVisibility(View.GONE);
		}
		return tv_main;
	}

	@Override
	protected void onScaling(boolean scaling) {
		// Only passes the call on; text stickers add nothing of their own to scaling.
		super.onScaling(scaling);
	}

	public void setfontsize(int size) {

		Log.d("com.knef.stickerView", "textSize->" + size);
		// The unit is set to sp explicitly, so a size of 20 gives 20sp. tv_main must already
		// exist, which means getMainView has to have been called first.
		tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

	}

	public void setTface(String font_name) {

		// Does nothing before getMainView has created the text view. A name that matches no branch
		// leaves the current typeface unchanged.
		if (tv_main != null) {

			if (font_name.equals("Aller Display")) {
				tv_main.setTypeface(typefaceManager.getAller_Display());

			} else if (font_name.equals("Aller Lt")) {
				tv_main.setTypeface(typefaceManager.getAller_Lt());

			} else if (font_name.equals("Aller Regular")) {
				tv_main.setTypeface(typefaceManager.getAller_Regular());

			} else if (font_name.equals("Andale Mono")) {
				tv_main.setTypeface(typefaceManager.getAndale_Mono());

			} else if (font_name.equals("Apple Braille")) {
				tv_main.setTypeface(typefaceManager.getApple_Braille());

			} else if (font_name.equals("Arial Rounded Bold")) {
				tv_main.setTypeface(typefaceManager.getArial_Rounded_Bold());

			} else if (font_name.equals("Arial Black")) {
				tv_main.setTypeface(typefaceManager.getArial_Black());

			} else if (font_name.equals("Arial Narrow")) {
				tv_main.setTypeface(typefaceManager.getArial_Narrow());

			} else if (font_name.equals("Baskerville")) {
				tv_main.setTypeface(typefaceManager.getBaskerville());

			} else if (font_name.equals("BigCaslon")) {
				tv_main.setTypeface(typefaceManager.getBigCaslon());

			} else if (font_name.equals("Caviar Dreams")) {
				tv_main.setTypeface(typefaceManager.getCaviar_Dreams());

			} else if (font_name.equals("Chalkboard")) {
				tv_main.setTypeface(typefaceManager.getChalkboard());

			} else if (font_name.equals("Futura Medium")) {
				tv_main.setTypeface(typefaceManager.getFutura_Medium());

			} else if (font_name.equals("GillSans")) {
				tv_main.setTypeface(typefaceManager.getGillSans());

			} else if (font_name.equals("Keyboard")) {
				tv_main.setTypeface(typefaceManager.getKeyboard());

			} else if (font_name.equals("Ostrich Black")) {
				tv_main.setTypeface(typefaceManager.getOstrich_Black());

			} else if (font_name.equals("Ostrich Light")) {
				tv_main.setTypeface(typefaceManager.getOstrich_Light());

			} else if (font_name.equals("Ostrich Regular")) {
				tv_main.setTypeface(typefaceManager.getOstrich_Regular());

			} else if (font_name.equals("Oswald Heavy")) {
				tv_main.setTypeface(typefaceManager.getOswald_Heavy());

			} else if (font_name.equals("Oswald Light")) {
				tv_main.setTypeface(typefaceManager.getOswald_Light());

			} else if (font_name.equals("Oswald Medium")) {
				tv_main.setTypeface(typefaceManager.getOswald_Medium());

			} else if (font_name.equals("Oswald Regular")) {
				tv_main.setTypeface(typefaceManager.getOswald_Regular());

			} else if (font_name.equals("Oswald Stencil")) {
				tv_main.setTypeface(typefaceManager.getOswald_Stencil());

			} else if (font_name.equals("System San Francisco Display Regular")) {
				tv_main.setTypeface(typefaceManager
						.getSystem_San_Francisco_Display_Regular());

			} else if (font_name.equals("Verdana")) {
				tv_main.setTypeface(typefaceManager.getVerdana());

			}

		}
	}

	public void setMyColor(final Activity activity) {

		if (tv_main != null) {

			// The picker always opens on white, not on the text's current colour. Pressing OK
			// recolours tv_main, and Cancel leaves it as it was.
			new ColorPickerDialog(activity, Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {

				@Override
				public void onColorSelected(int color)
				{
					tv_main.setTextColor(color);
				}
			}).show();
		}
	}

	public String getText()
	{

		if (tv_main != null)
		{
			return tv_main.getText().toString();
		}
		// Returns null, not an empty string, before the text view exists.
		return null;
	}

	/**
	 * Converts pixels to sp by dividing by scaledDensity, which includes the user's font scale.
	 * For example, 60px at a scaledDensity of 3.0 gives 20sp.
	 */
	public static float pixelsToSp(Context context, float px) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return px / scaledDensity;
	}

}
