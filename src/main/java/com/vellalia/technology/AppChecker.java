/*
 * Checks at startup whether a newer build of this package exists and whether to suggest one of two
 * other apps. The constructor reads the installed version code and, if any network is connected,
 * starts getAppDetail, which posts the package name to a server and stores the parsed reply in
 * instance fields. On the main thread, the task's completion step opens the update dialog when the
 * server version is higher. Otherwise, or after Later, it runs show_recommendedApps. That method
 * can also be called with true, which exits the app when nothing is left to offer. Offered apps
 * are flagged through SharedPreferenceManager, and the flags are reset on each construction.
 */
package com.vellalia.technology;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

public class AppChecker {
    String TAG = this.getClass().getSimpleName();
    Activity activity;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Held as a field so the finally block in doInBackground can disconnect it whatever happened
     * before.
     */
    HttpURLConnection conn;
    /**
     * Written on the worker thread and read in onPostExecute; it stays 0 when the request fails
     * before a status arrives, so no dialog is shown.
     */
    int responseCode;
    String _status = "", _message = "";
    /**
     * Installed version code; it stays 0 if the package lookup fails, and then any positive server
     * version counts as newer.
     */
    int current_v_code;
    /**
     * Holds the status of the Recommendedapp object; only "success" lets show_recommendedApps
     * offer anything.
     */
    String _recommended_status = "";
    /**
     * All default to empty strings, and an empty package name means that slot is never offered.
     */
    String _title = "",
            _description = "",
            _recommended_package1 = "",
            _recommended_package2 = "",
            _recommended_title1 = "",
            _recommended_title2 = "",
            _recommended_description1 = "",
            _recommended_description2 = "";

    /**
     * Server version compared with current_v_code: for example, 12 against an installed 10 opens
     * the update dialog, while 10 or less goes straight to recommendations.
     */
    int _version_code;
    /**
     * True only when is_update is exactly 1; it hides Later, so the update dialog can only be left
     * through Update.
     */
    boolean _is_force_update;


    /**
     * Clearing the offered-flags first means every new AppChecker may offer each recommended app
     * again. The version is read before the task starts, so onPostExecute has a value to compare.
     * With no connected network nothing is fetched and no dialog appears.
     */
    public AppChecker(Activity mActivity) {
        this.activity = mActivity;
        sharedPreferenceManager = new SharedPreferenceManager(activity);
        sharedPreferenceManager.clear_RecommendedData();
        try{
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            current_v_code = pInfo.versionCode;// app Version Code
        }catch (PackageManager.NameNotFoundException  e){
            e.printStackTrace();
        }

        if (isConnectingToInternet()) {
            new getAppDetail().execute();
        }
    }

    /**
     * Runs the request off the main thread and leaves its results in the outer fields;
     * onPostExecute then reads them on the main thread, where dialogs can be shown.
     */
    public class getAppDetail extends AsyncTask<Void, Object, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                URL url = new URL(activity.getString(R.string.api_url) + "getAppDetail?");
                String data = "";

                // The body is a single form field, and URL-encoding keeps it ASCII, so its
                // character count equals the byte count declared below.
                data += "package=" + URLEncoder.encode(activity.getPackageName(), "UTF-8");

                Log.d(TAG, "url->" + url + "?" + data);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // Declares the exact body length in advance; the bytes written by the PrintWriter
                // must match it for the request to complete.
                conn.setFixedLengthStreamingMode(data.getBytes().length);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.addRequestProperty("Cache-Control", "no-cache");
                PrintWriter out = new PrintWriter(conn.getOutputStream());
                out.print(data);
                out.close();
                // getResponseCode sends the request and waits for the status; it is stored before
                // the body is read, so onPostExecute still sees it if reading fails.
                responseCode = conn.getResponseCode();
                String result = "";

                // For status codes of 400 or more getInputStream throws, which skips parsing and
                // leaves the result fields at their defaults.
                Scanner scan = new Scanner(conn.getInputStream());

                // Lines are joined without separators, which does not affect parsing of the JSON.
                while (scan.hasNextLine()) {
                    result += scan.nextLine();
                }
                scan.close();

                Log.d(TAG, "response->" + result);
                if (responseCode == 200) {
                    // Expected shape: status and message at the top, an Appdetail object with
                    // title, description, ver_no and is_update, and a Recommendedapp object with
                    // its own status and two numbered package, title and description entries.
                    JSONObject jsonObject = new JSONObject(result);

                    _status = jsonObject.getString("status");
                    _message = jsonObject.getString("message");

                    if (_status.equals("success")) {
                        JSONObject jsonObjectAppdetail = jsonObject.getJSONObject("Appdetail");
                        _title = jsonObjectAppdetail.getString("title");
                        _description = jsonObjectAppdetail.getString("description");
                        _version_code = jsonObjectAppdetail.getInt("ver_no");
                        if (jsonObjectAppdetail.getInt("is_update") == 1) {
                            _is_force_update = true;
                        } else {
                            _is_force_update = false;
                        }

                        JSONObject jsonObjectRecommendedapp = jsonObject.getJSONObject("Recommendedapp");
                        _recommended_status = jsonObjectRecommendedapp.getString("status");
                        // If Appdetail or Recommendedapp is missing, getJSONObject throws before
                        // this point and the recommended fields keep their defaults; the app
                        // details read above still count.
                        if (_recommended_status.equals("success")){
                            _recommended_package1 = jsonObjectRecommendedapp.getString("recommended_package1");
                            _recommended_package2 = jsonObjectRecommendedapp.getString("recommended_package2");
                            _recommended_title1 = jsonObjectRecommendedapp.getString("recommended_title1");
                            _recommended_title2 = jsonObjectRecommendedapp.getString("recommended_title2");
                            _recommended_description1 = jsonObjectRecommendedapp.getString("recommended_description1");
                            _recommended_description2 = jsonObjectRecommendedapp.getString("recommended_description2");
                        }
                    }
                }

            } catch (Exception e) {
                // Network and JSON failures alike are only logged; fields already assigned keep
                // their values and the rest keep their defaults.
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Only a 200 reply whose status is success leads to a dialog; every other outcome
                // ends here without one.
                if (responseCode == 200) {
                    if (_status.equals("success")) {
                        // When the versions are equal, for example ver_no 5 with installed 5, the
                        // check fails and recommendations are offered on the normal path (false).
                        if (_version_code > current_v_code){
                            show_update_dialog(_title, _description, _is_force_update);
                        }else {
                            show_recommendedApps(false);
                        }

                    }
                } else if (responseCode == 201 || responseCode == 204 || responseCode == 404) {

                } else {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Show Update dialog
    public void show_update_dialog(String ptitle, String pmessage, boolean is_force_update) {

        // Both buttons are the only way out, because the dialog ignores the back key and touches
        // outside it.
        final Dialog dialog_update = new Dialog(activity);
        dialog_update.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_update.setContentView(R.layout.dialog_update_app);

        dialog_update.setCancelable(false);
        dialog_update.setCanceledOnTouchOutside(false);

        // A transparent background and zero dim leave the whole look to the layout, which fills
        // the screen.
        dialog_update.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_update.getWindow().setDimAmount(0);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every window setting except the size and
        // gravity set below.
        params.copyFrom(dialog_update.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialog_update.getWindow().setAttributes(params);

        TextView tv_title = dialog_update.findViewById(R.id.tv_title);
        TextView tv_description = dialog_update.findViewById(R.id.tv_description);
        TextView tv_later = dialog_update.findViewById(R.id.textview_latter);
        TextView tv_update = dialog_update.findViewById(R.id.textview_update);
        dialog_update.findViewById(R.id.view_buttons);
        View v_buttons = dialog_update.findViewById(R.id.view_button_saperator);

        tv_title.setText(ptitle);
        // The description is rendered as HTML; the two-argument fromHtml with a mode flag exists
        // from API 24 (N), and older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_description.setText(pmessage);
            tv_description.setText(Html.fromHtml(pmessage, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_description.setText(pmessage);
            tv_description.setText(Html.fromHtml(pmessage));
        }

        // A forced update hides Later and its separator, so Update is the only button left.
        if (is_force_update) {
            tv_later.setVisibility(View.GONE);
            v_buttons.setVisibility(View.GONE);
        } else {
            tv_later.setVisibility(View.VISIBLE);
            v_buttons.setVisibility(View.VISIBLE);
        }

        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_update.dismiss();
                show_recommendedApps(false);
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_update.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        // This replaces the listener set above: "Later" dismisses the dialog and goes on to the
        // recommendations.
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_update.dismiss();
                show_recommendedApps(false);
            }
        });

        dialog_update.show();
    }

    /**
     * Shows one recommended app with the same full-screen, non-cancelable window setup as the
     * update dialog. When ptransition is true, the left button reads Exit and closes the whole
     * task through finishAffinity; when false, it reads Later and only dismisses.
     */
    public void show_recommendedapp_dialog(String ppackage,String ptitle, String pdescription, boolean ptransition) {
        final Dialog dialog_recommendedapp = new Dialog(activity);
        dialog_recommendedapp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_recommendedapp.setContentView(R.layout.dialog_recommended_app);

        dialog_recommendedapp.setCancelable(false);
        dialog_recommendedapp.setCanceledOnTouchOutside(false);

        dialog_recommendedapp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_recommendedapp.getWindow().setDimAmount(0);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog_recommendedapp.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialog_recommendedapp.getWindow().setAttributes(params);

        TextView tv_title = dialog_recommendedapp.findViewById(R.id.tv_title);
        TextView tv_description = dialog_recommendedapp.findViewById(R.id.tv_description);
        TextView tv_later = dialog_recommendedapp.findViewById(R.id.tv_later);
        TextView tv_install = dialog_recommendedapp.findViewById(R.id.tv_install);
        View v_title = dialog_recommendedapp.findViewById(R.id.v_title);
        View v_buttons = dialog_recommendedapp.findViewById(R.id.v_buttons);
        View v_btn_saperator = dialog_recommendedapp.findViewById(R.id.v_btn_saperator);
        LinearLayout ll_buttons = dialog_recommendedapp.findViewById(R.id.ll_buttons);

        // An empty server title falls back to a fixed heading.
        if (ptitle.equals("")){
            tv_title.setText("Recommended App");
        }else {
            tv_title.setText(ptitle);
        }
        if (ptransition){
            tv_later.setText("Exit");
        }else {
            tv_later.setText("Later");
        }
        tv_install.setText("Install Now");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_description.setText(pdescription);
            tv_description.setText(Html.fromHtml(pdescription, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_description.setText(pdescription);
            tv_description.setText(Html.fromHtml(pdescription));
        }

        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG,"_isbackpressed->" + ptransition);
                dialog_recommendedapp.dismiss();
                if (ptransition){
                    activity.finishAffinity();
                }
            }
        });
        // Opens the store page for the recommended package rather than this app, and does not
        // finish the activity even when ptransition is true.
        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG,"_isbackpressed->" + ptransition);
                dialog_recommendedapp.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ppackage)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ppackage)));
                }
            }
        });

        dialog_recommendedapp.show();

    }

    /**
     * Offers at most one recommended app per call, trying slot 1 before slot 2. A slot qualifies
     * when its package name is non-empty, the package is not installed and its offered-flag is
     * unset. The flag is stored before the dialog opens, so each slot is offered once until the
     * flags are cleared.
     */
    public void show_recommendedApps(boolean ptransition){
        /**
         * @param ptransition
         * if this variable is true then method will call on onBackPressed.
         * if this variable is false then method will call in initial State.
         */
        Log.d(TAG,"_isbackpressed->"+ ptransition);
        if (_recommended_status.equals("success")){
            if (!ptransition) {
                // Math.random()*3+1 lies in [1,4), so the cast gives 1, 2 or 3. Values 1 and 2 go
                // on to the slot checks, about a two-in-three chance, while 3 shows nothing.
                int random_number = (int)(Math.random() * 3 + 1);
                Log.d(TAG, "random_number->"+random_number);
                if (random_number == 1 || random_number == 2) {
                    if (!_recommended_package1.equals("") && !isPackageInstalled(_recommended_package1) && (!sharedPreferenceManager.get_Recommended1())) {
                        sharedPreferenceManager.set_Recommended1(true);
                        show_recommendedapp_dialog(_recommended_package1, _recommended_title1, _recommended_description1, ptransition);
                    } else if (!_recommended_package2.equals("") && !isPackageInstalled(_recommended_package2) && (!sharedPreferenceManager.get_Recommended2())) {
                        sharedPreferenceManager.set_Recommended2(true);
                        show_recommendedapp_dialog(_recommended_package2, _recommended_title2, _recommended_description2, ptransition);
                    }
                }

            }else if (ptransition){
                if (!_recommended_package1.equals("") && !isPackageInstalled(_recommended_package1) && (!sharedPreferenceManager.get_Recommended1())) {
                    sharedPreferenceManager.set_Recommended1(true);
                    show_recommendedapp_dialog(_recommended_package1, _recommended_title1, _recommended_description1, ptransition);
                } else if (!_recommended_package2.equals("") && !isPackageInstalled(_recommended_package2) && (!sharedPreferenceManager.get_Recommended2())) {
                    sharedPreferenceManager.set_Recommended2(true);
                    show_recommendedapp_dialog(_recommended_package2, _recommended_title2, _recommended_description2, ptransition);
                }else {
                    activity.finishAffinity();
                }
            }
        }else {
            // Without a successful recommendation reply, the back path exits directly and the
            // normal path does nothing.
            if (ptransition) {
                activity.finishAffinity();
            }
        }

    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is in state CONNECTED; a null
     * service or null array counts as offline.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the manager cannot find, and that
     * case maps to false.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packagename, 0);
            Log.d(TAG,"ApplicationInstalled" + info);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
