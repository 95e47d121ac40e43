/*
 * Fills a GridView with frame thumbnails taken from drawable resources, using the shared Universal
 * Image Loader instance. When an item is tapped, it saves the chosen position, decodes that frame
 * into a 600x600 bitmap on MainActivity's static field, and then asks MainActivity to open the
 * next screen. The constructor has to run before the grid is shown, because it initialises the
 * loader and fills the static IMAGE_URLS array that the adapter reads.
 */
package com.raldera.offshore.diwalipotraitphotoframes.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.raldera.offshore.diwalipotraitphotoframes.R;
import com.raldera.offshore.diwalipotraitphotoframes.activities.MainActivity;

import java.io.ByteArrayOutputStream;

public class CustomFrameGallery {
    /**
     * Static and fixed at 52 entries, one per frame index. The adapter reports this length as the
     * grid's item count.
     */
    public static String[] IMAGE_URLS = new String[52];
    ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    public CustomFrameGallery(final Context context, GridView gridView) {

        // The loader must be initialised before the adapter's displayImage calls run.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.context = context;

        for (int i = 0; i < Constants.frames_images.length; i++) {
            IMAGE_URLS[i] = "drawable://" + Constants.frames_images[i];
        }

        gridView.setAdapter(new ImageAdapter(context));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The grid position is used directly as the index into Constants.frames_images.
                startImagePagerActivity(position);


            }

        });


    }

    public void startImagePagerActivity(int position) {
        MainActivity.selecteddrawable = Constants.frames_images[position];
        String fileName = "selected_image";
        // Stores the chosen index under "position" in the private "selected_image" preferences.
        // commit writes synchronously before decoding starts.
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("position", position);

        editor.commit();

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // No bounds-only decode runs first, so outWidth and outHeight are still 0 here and
            // calculateInSampleSize returns 1. The frame is therefore decoded at full size before
            // being scaled.
            options.inSampleSize = calculateInSampleSize(options, 500, 500);
            options.inJustDecodeBounds = false;
            // The bitmap is stretched to exactly 600x600 with filtering off, so the frame's aspect
            // ratio is not preserved.
            MainActivity.FrameBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                    Constants.frames_images[position], options), 600, 600, false);
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            MainActivity.FrameBitmap.compress(Bitmap.CompressFormat.JPEG, 50, blob);

            // After the decode above, outHeight and outWidth hold the frame's real pixel size.
            System.out.println("height===" + options.outHeight + "\t width==" + options.outWidth);
        } catch (Exception e) {
        }

        // Any exception during decoding is swallowed. FrameBitmap is then null only if no bitmap
        // was ever stored, and a failed decode leaves an earlier bitmap in place.
        if (MainActivity.FrameBitmap != null) {
            MainActivity.StartSetImageActivity(position);
        }


    }

    /**
     * Returns the largest power of two that keeps both the sampled height and width at or above
     * the requested size. Example: 2000x1500 with a request of 500x500 halves to 1000x750; at 1
     * both fit, so it doubles to 2; at 2 the height is 375 < 500, so it stops and returns 2,
     * giving a 1000x750 decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Two passes: the first only reads the image size into options, and the second decodes pixels
     * with the sample size computed from that size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    /**
     * A static nested class, so it holds no reference to the gallery and gets its items only from
     * the static IMAGE_URLS.
     */
    private static class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private DisplayImageOptions options;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            // Thumbnails are cached in memory and on disk, rotated according to EXIF, stored as
            // RGB_565 at 2 bytes per pixel, and stretched to fill the view.
            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build();

        }

        public int getCount() {

            return IMAGE_URLS.length;
        }

        public Object getItem(int position) {
            // The item is just the boxed position; callers map it to a frame through
            // frames_images.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            imageView = (ImageView) convertView;
            // Reuses the recycled view when there is one. The custom_griditem layout's root must
            // be an ImageView for this cast to work.
            if (imageView == null)
                imageView = (ImageView) inflater.inflate(R.layout.custom_griditem, parent, false);

            ImageLoader.getInstance().displayImage(IMAGE_URLS[position], imageView, options);

            return imageView;

        }
    }
}
