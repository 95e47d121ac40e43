// The app's host here, a stand-in for a device: Robolectric starts the app, with the stand-in
// app-detail server up, launches MainActivity as the launcher would and prints what the main
// screen shows. The README's start command runs it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.raldera.offshore.diwalipotraitphotoframes.R;
import com.raldera.offshore.diwalipotraitphotoframes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        AppDetailServer server = new AppDetailServer(new File("stubs/host/app_details.properties"));
        server.start();
        // On a device Log calls reach logcat; here Robolectric prints them to standard output, so
        // the app's log lines appear among the results.
        ShadowLog.stream = System.out;
        try {
            PausedExecutorService background = new PausedExecutorService();
            // On a device AsyncTask work starts by itself on background threads; here it waits in
            // this paused executor until runAll is called, and idling the main looper then
            // delivers its results.
            ShadowPausedAsyncTask.overrideExecutor(background);
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Launched: " + launcher.getComponent().getClassName());
            System.out.println("Title: " + main.getSupportActionBar().getTitle());
            System.out.println("Frames in the grid: " + ((GridView) main.findViewById(R.id.gv_all_frames)).getAdapter().getCount());
            if (main.findViewById(R.id.ll_recommendedapp).getVisibility() == View.VISIBLE) {
                RecyclerView row = (RecyclerView) main.findViewById(R.id.recyclerview_recommendedapp);
                System.out.println("Below the grid: recommended apps, " + row.getAdapter().getItemCount() + " of them");
            } else {
                System.out.println("Below the grid: the ad banner");
            }
            Menu menu = shadowOf(main).getOptionsMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    System.out.println("Menu: " + menu.getItem(i).getTitle());
                }
            }
            System.out.println("Permissions asked: " + Arrays.toString(shadowOf(main).getLastRequestedPermission().requestedPermissions));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog from the app-detail server: "
                        + ((TextView) dialog.findViewById(com.vellalia.technology.R.id.tv_title)).getText() + " - "
                        + ((TextView) dialog.findViewById(com.vellalia.technology.R.id.tv_description)).getText());
            } else {
                System.out.println("Dialog from the app-detail server: none this time");
            }
        } finally {
            server.stop();
        }
    }
}
