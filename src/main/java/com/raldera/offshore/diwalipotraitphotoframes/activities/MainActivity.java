/*
 * Shows the frame grid and routes the user on, either to a photo editing screen picked from a
 * stored position or to About_Us, often with an interstitial ad in between. onCreate builds the
 * views and a Runnable. The static StartSetImageActivity posts that Runnable, which sets flag to 1
 * and then either shows the interstitial or calls setlayout. The shared int flag tells the close
 * listener installed in onResume where to go after the ad: 0 to About_Us, 1 to setlayout. onResume
 * also reloads ads and picks at random between the recommended-app strip and a banner.
 */
package com.raldera.offshore.diwalipotraitphotoframes.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vellalia.technology.AppChecker;
import com.raldera.offshore.diwalipotraitphotoframes.R;
import com.raldera.offshore.diwalipotraitphotoframes.recommendedappclasses.RecommendedApp_Adapter;
import com.raldera.offshore.diwalipotraitphotoframes.recommendedappclasses.RecommendedApp_Arraylist;
import com.raldera.offshore.diwalipotraitphotoframes.utility.CustomFrameGallery;
import com.raldera.offshore.diwalipotraitphotoframes.utility.Global_Function;
import com.raldera.offshore.diwalipotraitphotoframes.utility.MyApplication;
import com.raldera.offshore.diwalipotraitphotoframes.utility.SharedPreferenceManager;
import com.zplesac.connectionbuddy.ConnectionBuddy;
import com.zplesac.connectionbuddy.interfaces.NetworkRequestCheckListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    LinearLayout ll_recommendedapp, ll_adv;
    String[] recommended_appname, recommended_applink, recommended_appicon;
    MenuItem language;
    Context context;
    /**
     * Set true by the first back press and cleared by a Handler 1000 ms later; a second press
     * while it is true takes the exit path in onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Static, so they are written and read through the class rather than an instance;
     * StartSetImageActivity stores its Fno argument in CurrentFno before posting runnable.
     */
    public static int CurrentFno, myActivityno;
    public static Bitmap LargBitmap, FrameBitmap;
    public static int selecteddrawable;
    String android_id, deviceId;
    /**
     * Request code passed to requestPermissions together with the whole PERMISSIONS array.
     */
    int PERMISSION_ALL = 1;
    String TAG = MainActivity.class.getSimpleName();
    /**
     * Storage read and write plus camera, asked for in one batch in onCreate when any of them is
     * not yet granted.
     */
    String[] PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA

    };
    AdView adView;
    AdRequest adRequest;
    AppChecker appChecker;
    SharedPreferenceManager sharedPreferenceManager;
    GridView gv_all_frames;
    Global_Function global_function;
    CustomFrameGallery customFrameGallery;
    public RecyclerView recyclerview_recommendedapp;
    public RecommendedApp_Adapter recommendedApp_adapter;
    /**
     * The adapter is given this same list object; set_recommendedapp fills it after the adapter is
     * attached and then notifies.
     */
    public ArrayList<RecommendedApp_Arraylist> recommendedApp_arraylist = new ArrayList<>();
    /**
     * Static handler and runnable are assigned in onCreate, and StartSetImageActivity depends on
     * both, so calling it before any MainActivity has been created throws a NullPointerException.
     * Each new onCreate replaces them, so the most recently created instance handles the call.
     */
    public static Handler handler;
    public static Runnable runnable;
    public static LinearLayout ll_add;
    /**
     * Routing switch read after an interstitial closes or is skipped: 0 leads to About_Us, 1 leads
     * to setlayout. The runnable sets 1, and the view-more menu item sets 0 just before
     * showInterstitial.
     */
    int flag =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Created first because onResume and showInterstitial read get_Remove_Ad from it to decide
        // whether ads run at all.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        global_function = new Global_Function(this);

        global_function.sendAnalyticsData(TAG, "Frames Grid");

        appChecker = new AppChecker(MainActivity.this);

        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this, R.style.MyAlertDialogStyle2);

        getSupportActionBar().setTitle(getString(R.string.app_name));

        // Cancels any notification this app posted with id 1, so opening this screen removes it.
        NotificationManager nMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(1);

        ll_recommendedapp = (LinearLayout) findViewById(R.id.ll_recommendedapp);
        ll_adv = (LinearLayout) findViewById(R.id.ll_adv);
        context = getBaseContext();
        gv_all_frames = (GridView) findViewById(R.id.gv_all_frames);
        adView = (AdView) findViewById(R.id.adView);
        // Created on the main thread in onCreate, so it is bound to the main looper and the posted
        // runnable later runs on the UI thread, where starting activities and showing ads is
        // allowed.
        handler = new Handler();
        recyclerview_recommendedapp = (RecyclerView) findViewById(R.id.recyclerview_recommendedapp);
        set_recommendedapp(recyclerview_recommendedapp);

        // Asks only when at least one permission is missing; the answer is not awaited, so the
        // gallery below is built right after the request is sent.
        if (!hasPermissions(MainActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS,
                    PERMISSION_ALL);
        }
        customFrameGallery = new CustomFrameGallery(getBaseContext(), gv_all_frames);


        runnable = new Runnable() {
            @Override
            public void run() {
                // Math.random() is in [0,1), so this yields 1 to 4 with equal chance, e.g. 0.55 *
                // 4 + 1 = 3.2 truncates to 3. Only 3, one time in four, goes through the
                // interstitial; the rest open the editor directly.
                int random_flag = (int) (Math.random() * 4 + 1);
                System.out.println("random =" + random_flag);

                // Set before either branch so that, when the interstitial is shown, its onAdClosed
                // listener continues to setlayout rather than About_Us.
                flag =1;
                if(random_flag == 3) {
                    showInterstitial();
                }else {
                    setlayout();
                }

            }
        };





    }

    /**
     * Returns false at the first permission not granted and true when all are granted. Below API
     * 23 (M) permissions are granted at install, so it returns true without checking; an empty
     * list also yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void set_recommendedapp(RecyclerView recyclerview_recommendedapp) {

        // Horizontal and not reversed, so the recommended apps scroll sideways in resource order.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_recommendedapp.setLayoutManager(mLayoutManager);
        // Because the adapter holds the same list, adding items to recommendedApp_arraylist
        // afterwards and calling notifyDataSetChanged is enough to display them.
        recommendedApp_adapter = new RecommendedApp_Adapter(this, recommendedApp_arraylist);
        recyclerview_recommendedapp.setAdapter(recommendedApp_adapter);

        // The three string arrays are index-aligned: entry j of name, link and icon describes one
        // app. The loop runs over the name count, so the link and icon arrays must be at least
        // that long or an ArrayIndexOutOfBoundsException is thrown.
        recommended_appname = getResources().getStringArray(R.array.recommended_app_name);
        recommended_appicon = getResources().getStringArray(R.array.recommended_app_image);
        recommended_applink = getResources().getStringArray(R.array.recommended_app_link);

        for (int j = 0; j < recommended_appname.length; j++) {
            recommendedApp_arraylist.add(new RecommendedApp_Arraylist(recommended_appname[j], recommended_applink[j], recommended_appicon[j]));
        }
        recommendedApp_adapter.notifyDataSetChanged();
    }


    /**
     * Static entry point for code outside this activity. Posting with a 1 ms delay instead of
     * calling run directly makes the runnable execute later on the handler's thread, after the
     * caller has returned.
     */
    public static void StartSetImageActivity(int Fno) {
        CurrentFno = Fno;
        handler.postDelayed(runnable,1);
    }

    /**
     * Picks the editing screen from the int stored under "position" in the "selected_image"
     * preferences (mode 0, private), defaulting to 0. Each branch starts one screen with a
     * slide-up animation, e.g. 13 opens Center_Frame_Image, 20 Center_Left_Image, 33
     * Bottom_Frame_Image and 49 Bottom_Left_Image. A value outside 0 to 51 matches no branch, and
     * nothing starts.
     */
    public void setlayout() {
        SharedPreferences settings1 = getSharedPreferences("selected_image", 0);
        int position = settings1.getInt("position", 0);
        if (position == 0) {
            Intent mCurrentlayout = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout);
            // overridePendingTransition applies to the activity just started, so it must come
            // right after startActivity.
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);

        } else if (position == 1) {
            Intent mCurrentlayout4 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout4);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 2) {
            Intent mCurrentlayout2 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout2);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 3) {

            Intent mCurrentlayout3 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout3);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 4) {

            Intent mCurrentlayout5 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout5);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 5) {

            Intent mCurrentlayout5 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout5);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 6) {

            // Position 6 is one of only two values from 0 to 18 that leave Top_Frame_Image; the
            // other is 13, which opens Center_Frame_Image.
            Intent mCurrentlayout6 = new Intent(MainActivity.this, Center_Right_Image.class);
            startActivity(mCurrentlayout6);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);

        } else if (position == 7) {

            Intent mCurrentlayout7 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout7);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 8) {

            Intent mCurrentlayout8 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout8);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 9) {

            Intent mCurrentlayout9 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout9);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);

        } else if (position == 10) {

            Intent mCurrentlayout10 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout10);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 11) {

            Intent mCurrentlayout11 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout11);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 12) {

            Intent mCurrentlayout12 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout12);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 13) {

            Intent mCurrentlayout13 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout13);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);

        } else if (position == 14) {

            Intent mCurrentlayout14 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout14);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 15) {

            Intent mCurrentlayout14 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout14);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 16) {

            Intent mCurrentlayout16 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout16);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 17) {

            Intent mCurrentlayout17 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout17);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 18) {

            Intent mCurrentlayout18 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout18);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 19) {

            Intent mCurrentlayout19 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout19);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 20) {

            Intent mCurrentlayout20 = new Intent(MainActivity.this, Center_Left_Image.class);
            startActivity(mCurrentlayout20);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 21) {

            Intent mCurrentlayout21 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout21);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 22) {

            Intent mCurrentlayout22 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout22);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 23) {

            Intent mCurrentlayout23 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout23);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 24) {

            Intent mCurrentlayout24 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout24);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 25) {

            Intent mCurrentlayout25 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout25);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 26) {

            Intent mCurrentlayout26 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout26);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 27) {

            Intent mCurrentlayout27 = new Intent(MainActivity.this, Center_Right_Image.class);
            startActivity(mCurrentlayout27);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 28) {

            Intent mCurrentlayout28 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout28);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 29) {

            Intent mCurrentlayout29 = new Intent(MainActivity.this, Center_Right_Image.class);
            startActivity(mCurrentlayout29);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 30) {
            Intent mCurrentlayout30 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout30);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 31) {
            Intent mCurrentlayout31 = new Intent(MainActivity.this, Center_Right_Image.class);
            startActivity(mCurrentlayout31);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 32) {
            Intent mCurrentlayout32 = new Intent(MainActivity.this, Center_Right_Image.class);
            startActivity(mCurrentlayout32);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 33) {
            // 33 and 34 are the only positions that open Bottom_Frame_Image.
            Intent mCurrentlayout33 = new Intent(MainActivity.this, Bottom_Frame_Image.class);
            startActivity(mCurrentlayout33);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 34) {
            Intent mCurrentlayout34 = new Intent(MainActivity.this, Bottom_Frame_Image.class);
            startActivity(mCurrentlayout34);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 35) {
            Intent mCurrentlayout35 = new Intent(MainActivity.this, Top_Frame_Image.class);
            startActivity(mCurrentlayout35);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 36) {
            Intent mCurrentlayout36 = new Intent(MainActivity.this, Center_Left_Image.class);
            startActivity(mCurrentlayout36);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 37) {
            Intent mCurrentlayout37 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout37);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 38) {
            Intent mCurrentlayout38 = new Intent(MainActivity.this, Center_Left_Image.class);
            startActivity(mCurrentlayout38);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 39) {
            Intent mCurrentlayout39 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout39);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 40) {
            Intent mCurrentlayout40 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout40);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 41) {
            Intent mCurrentlayout41 = new Intent(MainActivity.this, Center_Right_Image.class);
            startActivity(mCurrentlayout41);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 42) {
            Intent mCurrentlayout42 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout42);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 43) {
            Intent mCurrentlayout43 = new Intent(MainActivity.this, Center_Left_Image.class);
            startActivity(mCurrentlayout43);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 44) {
            Intent mCurrentlayout44 = new Intent(MainActivity.this, Center_Left_Image.class);
            startActivity(mCurrentlayout44);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 45) {
            Intent mCurrentlayout45 = new Intent(MainActivity.this, Center_Left_Image.class);
            startActivity(mCurrentlayout45);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 46) {
            Intent mCurrentlayout46 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout46);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 47) {
            Intent mCurrentlayout47 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout47);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 48) {
            Intent mCurrentlayout48 = new Intent(MainActivity.this, Center_Right_Image.class);
            startActivity(mCurrentlayout48);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 49) {
            // 49 and 51 are the only positions that open Bottom_Left_Image.
            Intent mCurrentlayout49 = new Intent(MainActivity.this, Bottom_Left_Image.class);
            startActivity(mCurrentlayout49);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 50) {
            Intent mCurrentlayout50 = new Intent(MainActivity.this, Center_Frame_Image.class);
            startActivity(mCurrentlayout50);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        } else if (position == 51) {
            Intent mCurrentlayout51 = new Intent(MainActivity.this, Bottom_Left_Image.class);
            startActivity(mCurrentlayout51);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
        }

    }

    /**
     * Reveals the banner container and loads a fresh request into the AdView on every call;
     * onResume calls it only when ads are not removed and its random draw chose the banner.
     */
    public void load_google_ad() {
        ll_adv.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Hashes the text's bytes in the platform default charset with MD5 and returns the 16-byte
     * digest as 32 lowercase hex digits.
     */
    public final static String md5(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            byte[] md5hash = messageDigest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < md5hash.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255, e.g. byte -1 becomes 255
                // and "ff"; without the mask toHexString would give "ffffffff".
                String h = Integer.toHexString(0xFF & md5hash[i]);
                // Left-pads single digits so each byte takes exactly two characters, e.g. 10 gives
                // "a", which becomes "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        // Reached only when the MD5 algorithm is unavailable; the exception is swallowed and an
        // empty string is returned.
        return "";
    }

    MenuItem text_item;
    MenuItem share_item;
    MenuItem viewmore;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Of the three actions looked up, only view more stays visible on this screen; text and
        // share are hidden.
        text_item = menu.findItem(R.id.action_text);
        text_item.setVisible(false);
        share_item = menu.findItem(R.id.action_share);
        share_item.setVisible(false);

        viewmore = menu.findItem(R.id.action_viewmore);
        viewmore.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                // The home button reuses the back logic, so it too needs a second press within one
                // second to leave.
                onBackPressed();
                break;

            case R.id.action_viewmore:
                // With flag 0, showInterstitial (directly or through the close listener after the
                // ad) ends at About_Us.
                flag =0;
                showInterstitial();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When ads are not removed, a load starts only if no ad is ready or in flight, and only
        // after ConnectionBuddy reports a connection; onNoResponse does nothing, so without a
        // network no load is attempted.
        if (!sharedPreferenceManager.get_Remove_Ad()) {
            if (MyApplication.interstitial != null) {
                if (!MyApplication.interstitial.isLoaded() && !MyApplication.interstitial.isLoading()) {
                    ConnectionBuddy.getInstance().hasNetworkConnection(new NetworkRequestCheckListener() {
                        @Override
                        public void onResponseObtained() {
                            AdRequest adRequest_mn = new AdRequest.Builder()
                                    .build();

                            MyApplication.interstitial.loadAd(adRequest_mn);
                        }

                        @Override
                        public void onNoResponse() {

                        }
                    });
                }

            }
        }

        // Installs the close and failure listener on every resume, replacing the earlier one, so
        // callbacks reach this activity instance and read its current flag.
        if (!sharedPreferenceManager.get_Remove_Ad()) {
            MyApplication.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloads as soon as the ad closes so the next showInterstitial can find a
                    // loaded ad.
                    AdRequest adRequest_mn = new AdRequest.Builder()
                            .build();

                    MyApplication.interstitial.loadAd(adRequest_mn);

                    // Continues to where the user was going before the ad: About_Us for the menu
                    // path, setlayout for a frame pick.
                    if(flag==0) {
                        Intent intent = new Intent(MainActivity.this, About_Us.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                    }
                    else  if(flag==1) {
                        setlayout();
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (MyApplication.interstitial != null) {
                        // Retries only when no load is already running and the network check
                        // succeeds; otherwise no new load is made until the next resume or close.
                        if (!MyApplication.interstitial.isLoading()) {
                            ConnectionBuddy.getInstance().hasNetworkConnection(new NetworkRequestCheckListener() {
                                @Override
                                public void onResponseObtained() {
                                    AdRequest adRequest_mn = new AdRequest.Builder().build();
                                    // Loading Admob Ad
                                    MyApplication.interstitial.loadAd(adRequest_mn);
                                }

                                @Override
                                public void onNoResponse() {

                                }
                            });
                        }

                    }
                }
            });
        }


        Random r = new Random();
        // nextInt(4) + 1 gives 1 to 4. A 1 or 2, half the time, shows the recommended-app strip
        // and hides the banner; a 3 or 4 loads the banner unless ads are removed, in which case
        // the strip is shown instead.
        int is_recommended = r.nextInt((4 - 1) + 1) + 1;
        System.out.println("is_recommended =" + is_recommended);

        if (is_recommended == 1 || is_recommended == 2) {
            ll_recommendedapp.setVisibility(View.VISIBLE);
            ll_adv.setVisibility(View.GONE);

        } else {

            if (sharedPreferenceManager.get_Remove_Ad()) {
                ll_adv.setVisibility(View.GONE);
                ll_recommendedapp.setVisibility(View.VISIBLE);


            } else {
                load_google_ad();
                ll_recommendedapp.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Three outcomes: with ads removed it routes at once by flag; with a loaded ad it shows the ad
     * and routing waits for the onAdClosed listener; otherwise it starts a load when the network
     * allows and routes at once without an ad.
     */
    private void showInterstitial() {

        if (sharedPreferenceManager.get_Remove_Ad()) {
            if(flag==0) {
                Intent intent = new Intent(MainActivity.this, About_Us.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
            }
            else  if(flag==1) {
                setlayout();
            }
        } else {
            if (MyApplication.interstitial != null && MyApplication.interstitial.isLoaded()) {
                MyApplication.interstitial.show();

            } else {
                if (!MyApplication.interstitial.isLoading()) {
                    ConnectionBuddy.getInstance().hasNetworkConnection(new NetworkRequestCheckListener() {
                        @Override
                        public void onResponseObtained() {
                            AdRequest adRequest_mn = new AdRequest.Builder()
                                    .build();

                            MyApplication.interstitial.loadAd(adRequest_mn);
                        }

                        @Override
                        public void onNoResponse() {

                        }
                    });
                }


                if(flag==0) {
                    Intent intent = new Intent(MainActivity.this, About_Us.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_nochange);
                }
                else  if(flag==1) {
                    setlayout();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            // Math.random() * 3 + 1 truncates to 1, 2 or 3. A 1 or 2, two times in three, calls
            // appChecker.show_recommendedApps(true); a 3 calls finishAffinity, which finishes this
            // activity and those below it in the task that share its affinity.
            int random_number = (int) (Math.random() * 3 + 1);
            Log.d(TAG, "random_number->" + random_number);

            if (random_number == 1 || random_number == 2) {
                appChecker.show_recommendedApps(true);
            } else {

                finishAffinity();
            }
        } else {
            // First press: arms the flag and shows the press_back toast, and a new Handler on this
            // thread disarms it after 1000 ms, so the second press must come within one second.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.press_back), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 1000);
        }
    }

}
