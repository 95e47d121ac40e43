/*
 * Drives AppChecker end to end through real HTTP. Each test writes app detail entries to a
 * temporary file, serves them with AppDetailServer and launches the main screen. It then runs the
 * queued background request and idles the main looper so the reply becomes dialogs. The update
 * dialog appears at launch. The recommendation dialog appears through exit, which clears the
 * stored recommendation data before showing it again. Dialogs are read from ShadowDialog's latest
 * dialog, so each check sees whichever dialog was created last.
 */
package com.raldera.offshore.diwalipotraitphotoframes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldera.offshore.diwalipotraitphotoframes.AppLaunch;
import com.raldera.offshore.diwalipotraitphotoframes.R;
import com.sun.net.httpserver.HttpServer;
import com.vellalia.technology.SharedPreferenceManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import host.AppDetailServer;

@RunWith(RobolectricTestRunner.class)
public class AppCheckerTest {
    /**
     * Prefix for every key in the data file. With this app's package the entries apply; with any
     * other prefix nothing is shown.
     */
    static final String APP = "com.raldera.offshore.diwalipotraitphotoframes.";
    static final String REC1 = "com.example.first", REC2 = "com.example.second";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    AppDetailServer server;

    /**
     * Runs after each test so the port is free for the next one. The bare-server test leaves
     * server null and stops its own server.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The request waits on the paused executor until runAll, so the server must already be
     * listening by then. The idle afterwards delivers the result on the main thread, where the
     * dialog is built; without it no dialog exists yet.
     */
    MainActivity startWith(String app, int ver_no, int is_update, String recommended) throws Exception {
        File data = folder.newFile();
        // The first recommended package is the parameter, while the second is always REC2. A test
        // can therefore mark the first one installed and see the second take its place.
        Files.write(data.toPath(), Arrays.asList(app + "title=Big update", app + "description=<b>New</b> frames",
                app + "ver_no=" + ver_no, app + "is_update=" + is_update,
                app + "recommended_package1=" + recommended, app + "recommended_title1=First app",
                app + "recommended_package2=" + REC2, app + "recommended_title2=Second app"));
        server = new AppDetailServer(data);
        server.start();
        MainActivity main = AppLaunch.main();
        AppLaunch.background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** What the main screen shows when the user leaves, with no recommendation shown yet. */
    static Dialog exit(MainActivity main) {
        new SharedPreferenceManager(main).clear_RecommendedData();
        main.appChecker.show_recommendedApps(true);
        // Null when show_recommendedApps shows nothing and no dialog was made earlier, as in the
        // unknown-package test.
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idle runs what the click posted, such as starting the store page or finishing, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndARecommendationOnExit() throws Exception {
        MainActivity main = startWith(APP, 2, 0, REC1);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Big update", text(update, R.id.tv_title));
        // The markup in the description is rendered, so only its text remains.
        assertEquals("New frames", text(update, R.id.tv_description));
        // With is_update 0 the later button stays visible; compare aForcedUpdateHidesLater.
        assertEquals(View.VISIBLE, update.findViewById(R.id.textview_latter).getVisibility());
        click(update, R.id.textview_update);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens this app's own store page.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        Dialog recommended = exit(main);
        assertEquals("First app", text(recommended, R.id.tv_title));
        // In the exit flow the later button reads Exit, and as the end of this test shows, it
        // finishes the screen.
        assertEquals("Exit", text(recommended, R.id.tv_later));
        click(recommended, R.id.tv_install);
        // Install opens the store page of the first recommended package.
        assertEquals("market://details?id=" + REC1, shadowOf(main).getNextStartedActivity().getDataString());
        click(exit(main), R.id.tv_later);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateHidesLater() throws Exception {
        startWith(APP, 2, 1, REC1);
        // is_update 1 removes the later button, so the update cannot be put off.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.textview_latter).getVisibility());
    }

    @Test
    public void aReplyWithNoRecommendationsStillOffersTheUpdate() throws Exception {
        // Binds the loopback port AppDetailServer uses and answers the same path with a
        // hand-written reply that has no recommendation fields. The update dialog still appears.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), AppDetailServer.PORT), 0);
        bare.createContext("/api/getAppDetail", exchange -> {
            byte[] reply = ("{\"status\":\"success\",\"message\":\"\",\"Appdetail\":"
                    + "{\"title\":\"Big update\",\"description\":\"\",\"ver_no\":2,\"is_update\":1}}").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        bare.start();
        try {
            AppLaunch.main();
            AppLaunch.background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Big update", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        } finally {
            // Stopped in finally because server stays null here, so the After method would not
            // free the port.
            bare.stop(0);
        }
    }

    @Test
    public void anInstalledRecommendationIsSkipped() throws Exception {
        // ver_no is 1 here; the test only looks at the exit dialog.
        MainActivity main = startWith(APP, 1, 0, REC1);
        PackageInfo installed = new PackageInfo();
        installed.packageName = REC1;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = REC1;
        // Marking REC1 installed makes the exit dialog skip it and show the second recommendation.
        shadowOf(main.getPackageManager()).installPackage(installed);
        assertEquals("Second app", text(exit(main), R.id.tv_title));
    }

    @Test
    public void anUnknownPackageShowsNothingAndExitFinishes() throws Exception {
        // Entries keyed for another package give this app no update dialog and no recommendation.
        // Exit then finishes the screen directly.
        MainActivity main = startWith("com.example.other.", 2, 0, REC1);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(exit(main));
        assertTrue(main.isFinishing());
    }
}
