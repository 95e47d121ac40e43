/*
 * Lists font sizes as text rows, one for each int in the caller's array, in array order. getItem
 * returns the boxed int at that index, and getItemId returns the index itself.
 */
package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldera.offshore.diwalipotraitphotoframes.R;

public class Font_TextSize_Adapter extends BaseAdapter {
	Activity activity;
	int[] _fontSize_array;

	/**
	 * Because it is static, every instance shares it, and each new adapter's constructor replaces
	 * it.
	 */
	private static LayoutInflater inflater = null;

	public Font_TextSize_Adapter(Activity a, int[] fontSize) {
		activity = a;
		this._fontSize_array = fontSize;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return _fontSize_array.length;
	}

	@Override
	public Object getItem(int position) {

		return _fontSize_array[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A row is inflated only when no recycled row is passed in.
		if (convertView == null)
			vi = inflater.inflate(R.layout.font_size_layout, null);

		// The int is shown as its decimal text, so a value of 24 appears as "24".
		TextView text = (TextView) vi.findViewById(R.id.fontsize);

		// Setting all values in listview
		text.setText(Integer.toString(_fontSize_array[position]));

		return vi;
	}
}
