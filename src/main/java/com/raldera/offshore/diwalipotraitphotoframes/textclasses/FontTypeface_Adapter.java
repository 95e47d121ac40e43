/*
 * Feeds a list of font names and draws each row's name in its own typeface, so the user can
 * preview a font before picking it. The caller's String array is the data: the count, each item
 * and each row's text come straight from it, in array order. getView reuses or inflates a row,
 * writes the name, then maps that exact name to a typeface. The typeface comes from a
 * TypefaceManager that the constructor builds once from the activity's assets.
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

public class FontTypeface_Adapter extends BaseAdapter {
    Activity activity;
    /**
     * Position n in the list shows fonttypeface_name[n], so the array order is the display order.
     */
    String[] fonttypeface_name;

    TypefaceManager typefaceManager;

    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;

    public FontTypeface_Adapter(Activity a, String[] font) {
        activity = a;
        this.fonttypeface_name = font;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The manager is created once here and reused by every getView call, rather than once per
        // row.
        typefaceManager = new TypefaceManager(a.getAssets(), a);
    }

    @Override
    public int getCount() {
        return fonttypeface_name.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the name string itself. A position outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        return fonttypeface_name[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is only the index, so a given id points to a different font if the array is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is, and only a missing row is inflated. Passing a null
        // root means no parent layout params are applied to the new row.
        if (convertView == null)
            vi = inflater.inflate(R.layout.custom_contact_details, null);

        TextView text = (TextView) vi.findViewById(R.id.fontname);

        // Show each font name in its own typeface
        text.setText(fonttypeface_name[position]);

        // Matching is exact and case-sensitive against these literal names. For example, "Verdana"
        // fails every test until the last branch, which gives it getVerdana(). A name that matches
        // none of them leaves the TextView's current typeface as it was, and on a reused row that
        // is the typeface an earlier row set.
        if (fonttypeface_name[position].equals("Aller Display")) {
            text.setTypeface(typefaceManager.getAller_Display());

        } else if (fonttypeface_name[position].equals("Aller Lt")) {
            text.setTypeface(typefaceManager.getAller_Lt());

        } else if (fonttypeface_name[position].equals("Aller Regular")) {
            text.setTypeface(typefaceManager.getAller_Regular());

        } else if (fonttypeface_name[position].equals("Andale Mono")) {
            text.setTypeface(typefaceManager.getAndale_Mono());

        } else if (fonttypeface_name[position].equals("Apple Braille")) {
            text.setTypeface(typefaceManager.getApple_Braille());

        } else if (fonttypeface_name[position].equals("Arial Rounded Bold")) {
            text.setTypeface(typefaceManager.getArial_Rounded_Bold());

        } else if (fonttypeface_name[position].equals("Arial Black")) {
            text.setTypeface(typefaceManager.getArial_Black());

        } else if (fonttypeface_name[position].equals("Arial Narrow")) {
            text.setTypeface(typefaceManager.getArial_Narrow());

        } else if (fonttypeface_name[position].equals("Baskerville")) {
            text.setTypeface(typefaceManager.getBaskerville());

        } else if (fonttypeface_name[position].equals("BigCaslon")) {
            text.setTypeface(typefaceManager.getBigCaslon());

        } else if (fonttypeface_name[position].equals("Caviar Dreams")) {
            text.setTypeface(typefaceManager.getCaviar_Dreams());

        } else if (fonttypeface_name[position].equals("Chalkboard")) {
            text.setTypeface(typefaceManager.getChalkboard());

        } else if (fonttypeface_name[position].equals("Futura Medium")) {
            text.setTypeface(typefaceManager.getFutura_Medium());

        } else if (fonttypeface_name[position].equals("GillSans")) {
            text.setTypeface(typefaceManager.getGillSans());

        } else if (fonttypeface_name[position].equals("Keyboard")) {
            text.setTypeface(typefaceManager.getKeyboard());

        } else if (fonttypeface_name[position].equals("Ostrich Black")) {
            text.setTypeface(typefaceManager.getOstrich_Black());

        } else if (fonttypeface_name[position].equals("Ostrich Light")) {
            text.setTypeface(typefaceManager.getOstrich_Light());

        } else if (fonttypeface_name[position].equals("Ostrich Regular")) {
            text.setTypeface(typefaceManager.getOstrich_Regular());

        } else if (fonttypeface_name[position].equals("Oswald Heavy")) {
            text.setTypeface(typefaceManager.getOswald_Heavy());

        } else if (fonttypeface_name[position].equals("Oswald Light")) {
            text.setTypeface(typefaceManager.getOswald_Light());

        } else if (fonttypeface_name[position].equals("Oswald Medium")) {
            text.setTypeface(typefaceManager.getOswald_Medium());

        } else if (fonttypeface_name[position].equals("Oswald Regular")) {
            text.setTypeface(typefaceManager.getOswald_Regular());

        } else if (fonttypeface_name[position].equals("Oswald Stencil")) {
            text.setTypeface(typefaceManager.getOswald_Stencil());

        } else if (fonttypeface_name[position].equals("System San Francisco Display Regular")) {
            text.setTypeface(typefaceManager.getSystem_San_Francisco_Display_Regular());

        } else if (fonttypeface_name[position].equals("Verdana")) {
            text.setTypeface(typefaceManager.getVerdana());

        }

        // The same view, recycled or new, goes back to the list so that it can be reused again.
        return vi;
    }
}
