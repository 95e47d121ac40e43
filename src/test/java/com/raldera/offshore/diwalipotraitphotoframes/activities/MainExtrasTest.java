/*
 * Covers the main screen's extras: the recommended app row, the About Us screen, and the
 * RateThisApp dialog's launch counting. The launch helper stands for one more app start: it calls
 * RateThisApp.onStart, then asks RateThisApp to show the dialog if due. The dialog flow is driven
 * through its three buttons. RateThisApp keeps its counts and install date in the RateThisApp
 * shared preferences, which the tests backdate directly.
 */
package com.raldera.offshore.diwalipotraitphotoframes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldera.offshore.diwalipotraitphotoframes.AppLaunch;
import com.raldera.offshore.diwalipotraitphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainExtrasTest {

    @Test
    public void recommendedRowOpensLinksAndViewMoreOpensAboutUs() {
        MainActivity main = AppLaunch.main();
        String[] links = main.getResources().getStringArray(R.array.recommended_app_link);
        RecyclerView row = main.findViewById(R.id.recyclerview_recommendedapp);
        // The row has one item per name and one per link, so both arrays must stay the same
        // length.
        assertEquals(main.getResources().getStringArray(R.array.recommended_app_name).length, row.getAdapter().getItemCount());
        assertEquals(links.length, row.getAdapter().getItemCount());
        // A holder is created and bound by hand at position 1, so an item can be clicked without
        // scrolling or layout.
        RecyclerView.ViewHolder item = row.getAdapter().createViewHolder(row, 0);
        row.getAdapter().bindViewHolder(item, 1);
        item.itemView.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(links[1], view.getDataString());

        shadowOf(main).clickMenuItem(R.id.action_viewmore);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(About_Us.class.getName(), about.getComponent().getClassName());
        About_Us about_us = Robolectric.buildActivity(About_Us.class, about).setup().get();
        assertEquals("Version 1.0", ((TextView) about_us.findViewById(R.id.tv_about_version)).getText().toString());
    }

    static Dialog launch(MainActivity main) {
        RateThisApp.onStart(main);
        RateThisApp.showRateDialogIfNeeded(main, R.style.MyAlertDialogStyle2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning a dismissed dialog, so only one that is showing counts
        // as shown.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogShowsFromTheTenthLaunchUntilDeclined() {
        MainActivity main = AppLaunch.main();
        // AppLaunch.main already counted launch 1. The loop starts at 2 and stops one short of the
        // threshold, with no dialog on any of those launches.
        assertNull(ShadowDialog.getLatestDialog());
        for (int launch = 2; launch < RateThisApp.LAUNCH_TIMES_THRESHOLD; launch++) {
            assertNull(launch(main));
        }
        // The launch numbered LAUNCH_TIMES_THRESHOLD shows the dialog.
        AlertDialog rate = (AlertDialog) launch(main);
        // Negative declines, and later launches then show nothing.
        press(rate, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(rate.isShowing());
        assertNull(launch(main));
    }

    @Test
    public void laterCountsAgainAndRateOpensTheStorePage() {
        MainActivity main = AppLaunch.main();
        long eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000;
        // An install date eight days back is enough for the next launch to show the dialog. commit
        // writes it before launch reads it.
        main.getSharedPreferences("RateThisApp", 0).edit().putLong("rta_install_date", eightDaysAgo).commit();
        AlertDialog rate = (AlertDialog) launch(main);
        // Neutral means later. The very next launch shows nothing, so the old date has to be
        // written again to bring the dialog back.
        press(rate, AlertDialog.BUTTON_NEUTRAL);
        assertNull(launch(main));

        main.getSharedPreferences("RateThisApp", 0).edit().putLong("rta_install_date", eightDaysAgo).commit();
        rate = (AlertDialog) launch(main);
        // Positive opens this app's store page. As the last check shows, no dialog follows even
        // with an old install date.
        press(rate, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        main.getSharedPreferences("RateThisApp", 0).edit().putLong("rta_install_date", eightDaysAgo).commit();
        assertNull(launch(main));
    }
}
