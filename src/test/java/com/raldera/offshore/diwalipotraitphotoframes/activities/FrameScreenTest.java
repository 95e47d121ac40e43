/*
 * Checks the photo frame screens: opening one from the main grid, picking a gallery photo through
 * a faked content resolver, sharing the composed picture, and where each screen places the photo.
 * Screens read and write the static MainActivity.FrameBitmap and LargBitmap. Tests that build a
 * screen directly must set FrameBitmap first, and they reset LargBitmap to see what a pick leaves
 * behind. A pick is simulated by clicking the gallery button, checking the request, and feeding a
 * result back into the screen.
 */
package com.raldera.offshore.diwalipotraitphotoframes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.raldera.offshore.diwalipotraitphotoframes.AppLaunch;
import com.raldera.offshore.diwalipotraitphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FrameScreenTest {

    static Uri photo(Activity activity, byte[] bytes) {
        // The URI path ends with the byte count, so payloads of different lengths get different
        // URIs. The shadow resolver hands out a fresh stream of those bytes on each open.
        Uri uri = Uri.parse("content://media/photo/" + bytes.length);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap encoded as PNG gives valid image bytes of a chosen size without a
        // resource file.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static void pick(Activity frame, int result, Uri uri) {
        frame.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result carries the URI as its data, or null for a cancelled pick.
        shadowOf(frame).receiveResult(pick, result, new Intent().setData(uri));
    }

    @Test
    public void aFrameOpensItsScreenTakesAPhotoAndShares() {
        MainActivity main = AppLaunch.main();
        // Grid position 0 opens Top_Frame_Image and position 13 opens Center_Frame_Image.
        assertEquals(Top_Frame_Image.class, AppLaunch.frame(main, 0).getClass());
        Activity frame = AppLaunch.frame(main, 13);
        assertEquals(Center_Frame_Image.class, frame.getClass());
        ImageView iv_frame = frame.findViewById(R.id.iv_frame);
        // The frame view shows the very bitmap instance MainActivity holds.
        assertSame(MainActivity.FrameBitmap, ((BitmapDrawable) iv_frame.getDrawable()).getBitmap());

        pick(frame, Activity.RESULT_OK, photo(frame, png(800, 600)));
        ImageView iv_photo = frame.findViewById(R.id.iv_photo);
        assertSame(MainActivity.LargBitmap, ((BitmapDrawable) iv_photo.getDrawable()).getBitmap());
        // A 16 MB memory class leaves 1 MB free: sides of 256 px at most, so 800 x 600 is halved.
        assertEquals(400, MainActivity.LargBitmap.getWidth());

        // Once a photo is placed, share is shown and view more is hidden.
        assertTrue(shadowOf(frame).getOptionsMenu().findItem(R.id.action_share).isVisible());
        assertFalse(shadowOf(frame).getOptionsMenu().findItem(R.id.action_viewmore).isVisible());
        shadowOf(frame).clickMenuItem(R.id.action_share);
        // Share starts a chooser, and the ACTION_SEND it wraps sits under EXTRA_INTENT.
        Intent send = shadowOf(frame).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the app's provider authority, and the read grant flag lets the
        // receiving app open it.
        assertEquals(frame.getPackageName() + ".provider", stream.getAuthority());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decoding only the bounds reads the saved file's type and size without loading pixels.
        // Its width equals fl_frame's, so the whole frame layout is what gets saved.
        BitmapFactory.decodeFile(new File(frame.getCacheDir(), "images/photo_frame.png").getPath(), options);
        assertEquals("image/png", options.outMimeType);
        assertEquals(frame.findViewById(R.id.fl_frame).getWidth(), options.outWidth);

        // Home in the action bar finishes the screen.
        shadowOf(frame).clickMenuItem(android.R.id.home);
        assertTrue(frame.isFinishing());
    }

    @Test
    public void aCancelledOrUnreadablePickLeavesTheScreenAsItWas() {
        // Building the screen directly skips MainActivity, so FrameBitmap must be set beforehand.
        // LargBitmap is cleared so the test can see whether a pick sets it.
        MainActivity.FrameBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        MainActivity.LargBitmap = null;
        Activity frame = Robolectric.buildActivity(Bottom_Left_Image.class).setup().get();
        ImageView iv_photo = frame.findViewById(R.id.iv_photo);

        pick(frame, Activity.RESULT_CANCELED, null);
        // A cancelled pick shows no message at all.
        assertNull(ShadowToast.getLatestToast());
        pick(frame, Activity.RESULT_OK, photo(frame, "not a picture".getBytes()));
        // Bytes that don't decode as an image give the photo_unreadable toast.
        assertEquals(frame.getString(R.string.photo_unreadable), ShadowToast.getTextOfLatestToast());

        assertNull(iv_photo.getDrawable());
        // Neither pick changed the photo view or the shared bitmap.
        assertNull(MainActivity.LargBitmap);
    }

    @Test
    public void eachScreenPlacesThePhotoWhereItsNameSays() {
        MainActivity.FrameBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // Left and top of the photo area, in fifths of the frame's side.
        Object[][] placements = {
                {Top_Frame_Image.class, 1, 0}, {Center_Frame_Image.class, 1, 1}, {Bottom_Frame_Image.class, 1, 2},
                {Center_Left_Image.class, 0, 1}, {Center_Right_Image.class, 2, 1}, {Bottom_Left_Image.class, 0, 2}};
        for (Object[] placement : placements) {
            Activity frame = Robolectric.buildActivity(((Class<?>) placement[0]).asSubclass(Activity.class)).setup().get();
            // Idle lets layout run, so getLeft and getTop hold real positions.
            shadowOf(Looper.getMainLooper()).idle();
            View fl_frame = frame.findViewById(R.id.fl_frame);
            View iv_photo = frame.findViewById(R.id.iv_photo);
            // Example: if fl_frame were 500 px wide, fifth is 100, so Center_Right_Image must put
            // the photo at left 200 and top 100. The last assert argument allows 1 px of rounding.
            int fifth = fl_frame.getWidth() / 5;
            assertEquals(placement[0].toString(), (int) placement[1] * fifth, iv_photo.getLeft(), 1);
            assertEquals(placement[0].toString(), (int) placement[2] * fifth, iv_photo.getTop(), 1);
        }
    }
}
