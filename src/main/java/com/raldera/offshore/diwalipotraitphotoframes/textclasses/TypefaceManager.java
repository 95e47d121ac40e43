/*
 * Turns font file paths into Typeface objects loaded from the app's assets, and keeps up to 25 of
 * them in memory. The constructor reads every asset path from string resources into static fields,
 * so the paths are shared by all instances and each new instance writes them again. Each public
 * getter passes one of those paths to getTypeface, which checks the cache first and reads the font
 * file only on a miss. Because of this, a given font is read from storage once and the same
 * Typeface object is returned on later calls, unless it has been evicted.
 */
package com.raldera.offshore.diwalipotraitphotoframes.textclasses;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

import com.raldera.offshore.diwalipotraitphotoframes.R;

public class TypefaceManager {
    /**
     * Source for Typeface.createFromAsset in getTypeface; it comes from the caller and is not
     * derived from context.
     */
    private final AssetManager mAssetManager;
    /**
     * Keyed by the resolved asset path string, not by font name, so two getters whose resources
     * resolve to the same path share one entry.
     */
    private final LruCache<String, Typeface> mCache;
    Context context;
    /**
     * These paths stay empty until the first constructor call fills them from resources. Each
     * later construction overwrites them for every instance.
     */
    private static String Aller_Display = "";
    private static String Aller_Lt = "";
    private static String Aller_Regular = "";
    private static String Andale_Mono = "";
    private static String Apple_Braille = "";
    private static String Arial_Rounded_Bold = "";
    private static String Arial_Black = "";
    private static String Arial_Narrow = "";
    private static String Baskerville = "";
    private static String BigCaslon = "";
    private static String Caviar_Dreams = "";
    private static String Chalkboard = "";
    private static String Futura_Medium = "";
    private static String GillSans = "";
    private static String Keyboard = "";
    private static String Ostrich_Black = "";
    private static String Ostrich_Light = "";
    private static String Ostrich_Regular = "";
    private static String Oswald_Heavy = "";
    private static String Oswald_Light = "";
    private static String Oswald_Medium = "";
    private static String Oswald_Regular = "";
    private static String Oswald_Stencil = "";
    private static String System_San_Francisco_Display_Regular = "";
    private static String Verdana = "";

    public TypefaceManager(AssetManager assetManager, Context context) {
        mAssetManager = assetManager;
        this.context = context;
        // With the default entry-count sizing, a capacity of 25 matches the 25 path fields, so
        // every font can stay cached at once and none is evicted during normal use.
        mCache = new LruCache<String, Typeface>(25);
        // Each path is looked up once here, so getters never touch resources again; changing which
        // file a font uses means changing its string resource.
        Aller_Display = context.getResources().getString(R.string.aller_display);
        Aller_Lt = context.getResources().getString(R.string.aller_lt);
        Aller_Regular = context.getResources().getString(R.string.aller_regular);
        Andale_Mono = context.getResources().getString(R.string.andale_mono);
        Apple_Braille = context.getResources().getString(R.string.apple_braille);
        Arial_Rounded_Bold = context.getResources().getString(R.string.arial_rounded_bold);
        Arial_Black = context.getResources().getString(R.string.arial_black);
        Arial_Narrow = context.getResources().getString(R.string.arial_narrow);
        Baskerville = context.getResources().getString(R.string.baskerville);
        BigCaslon = context.getResources().getString(R.string.bigcaslon);
        Caviar_Dreams = context.getResources().getString(R.string.caviar_dreams);
        Chalkboard = context.getResources().getString(R.string.chalkboard);
        Futura_Medium = context.getResources().getString(R.string.futura_medium);
        GillSans = context.getResources().getString(R.string.gillSans);
        Keyboard = context.getResources().getString(R.string.keyboard);
        Ostrich_Black = context.getResources().getString(R.string.ostrich_black);
        Ostrich_Light = context.getResources().getString(R.string.ostrich_light);
        Ostrich_Regular = context.getResources().getString(R.string.ostrich_regular);
        Oswald_Heavy = context.getResources().getString(R.string.oswald_heavy);
        Oswald_Light = context.getResources().getString(R.string.oswald_light);
        Oswald_Medium = context.getResources().getString(R.string.oswald_medium);
        Oswald_Regular = context.getResources().getString(R.string.oswald_regular);
        Oswald_Stencil = context.getResources().getString(R.string.oswald_stencil);
        System_San_Francisco_Display_Regular = context.getResources().getString(R.string.system_san_francisco_display_regular);
        Verdana = context.getResources().getString(R.string.verdana);

    }

    /**
     * Every getter below has the same pattern: the first call for a font reads and parses the
     * file, and later calls return the cached Typeface.
     */
    public Typeface getAller_Display() {
        return getTypeface(Aller_Display);
    }


    public Typeface getAller_Lt() {
        return getTypeface(Aller_Lt);
    }


    public Typeface getAller_Regular() {
        return getTypeface(Aller_Regular);
    }

    public Typeface getAndale_Mono() {
        return getTypeface(Andale_Mono);
    }

    public Typeface getApple_Braille() {
        return getTypeface(Apple_Braille);
    }

    public Typeface getArial_Rounded_Bold() {
        return getTypeface(Arial_Rounded_Bold);
    }

    public Typeface getArial_Black() {
        return getTypeface(Arial_Black);
    }

    public Typeface getArial_Narrow() {
        return getTypeface(Arial_Narrow);
    }

    public Typeface getBaskerville() {
        return getTypeface(Baskerville);
    }

    public Typeface getBigCaslon() {
        return getTypeface(BigCaslon);
    }

    public Typeface getCaviar_Dreams() {
        return getTypeface(Caviar_Dreams);
    }

    public Typeface getChalkboard() {
        return getTypeface(Chalkboard);
    }

    public Typeface getFutura_Medium() {
        return getTypeface(Futura_Medium);
    }

    public Typeface getGillSans() {
        return getTypeface(GillSans);
    }

    public Typeface getKeyboard() {
        return getTypeface(Keyboard);
    }

    public Typeface getOstrich_Black() {
        return getTypeface(Ostrich_Black);
    }

    public Typeface getOstrich_Light() {
        return getTypeface(Ostrich_Light);
    }

    public Typeface getOstrich_Regular() {
        return getTypeface(Ostrich_Regular);
    }

    public Typeface getOswald_Heavy() {
        return getTypeface(Oswald_Heavy);
    }

    public Typeface getOswald_Light() {
        return getTypeface(Oswald_Light);
    }

    public Typeface getOswald_Medium() {
        return getTypeface(Oswald_Medium);
    }

    public Typeface getOswald_Regular() {
        return getTypeface(Oswald_Regular);
    }

    public Typeface getOswald_Stencil() {
        return getTypeface(Oswald_Stencil);
    }

    public Typeface getSystem_San_Francisco_Display_Regular() {
        return getTypeface(System_San_Francisco_Display_Regular);
    }

    public Typeface getVerdana() {
        return getTypeface(Verdana);
    }

    /**
     * Check-then-create: a cache hit returns at once, and a miss builds the Typeface and stores it
     * before returning it. If the asset is missing, createFromAsset throws, nothing is cached, and
     * the exception reaches the getter's caller.
     */
    private Typeface getTypeface(String asset) {
        Typeface tf = mCache.get(asset);
        if (tf == null) {
            tf = Typeface.createFromAsset(mAssetManager, asset);
            mCache.put(asset, tf);
        }
        return tf;
    }
}
