/*
 * Tests the main screen right after launch: its title, the frame grid, the ad banner or
 * recommended row, the permission request, and the two-press exit with its one-second window.
 */
package com.raldera.offshore.diwalipotraitphotoframes.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.raldera.offshore.diwalipotraitphotoframes.AppLaunch;
import com.raldera.offshore.diwalipotraitphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launchShowsTheFrameGridAndTwoBackPressesLeave() {
        MainActivity main = AppLaunch.main();

        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        // The grid holds 52 frames.
        assertEquals(52, ((GridView) main.findViewById(R.id.gv_all_frames)).getAdapter().getCount());
        boolean row = main.findViewById(R.id.ll_recommendedapp).getVisibility() == View.VISIBLE;
        boolean banner = main.findViewById(R.id.ll_adv).getVisibility() == View.VISIBLE;
        // Exactly one of the recommended row and the ad banner is visible.
        assertTrue(row != banner);
        // Launch asks for exactly the permissions in PERMISSIONS.
        assertArrayEquals(main.PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // The first press only shows the press_back toast.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // AppChecker has no answer yet, so both ways out of the second press finish.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSecondBackPressAfterASecondStartsOver() {
        MainActivity main = AppLaunch.main();
        main.onBackPressed();
        // After more than a second the first press has expired, so this press starts over and the
        // screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void withAdsRemovedTheBannerNeverShows() {
        // Sets the same flag that SharedPreferenceManager.get_Remove_Ad reads, committed before
        // any launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().putBoolean("remove_ad", true).commit();
        // Repeated over eight launches because the first test only shows that one of the two is
        // visible, not which one on a given launch.
        for (int launch = 0; launch < 8; launch++) {
            MainActivity main = AppLaunch.main();
            assertEquals(View.GONE, main.findViewById(R.id.ll_adv).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_recommendedapp).getVisibility());
        }
    }
}
