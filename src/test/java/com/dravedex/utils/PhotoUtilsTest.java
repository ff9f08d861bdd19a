/*
 * Checks photo capture and compression. createAllDir makes the camera and compress folders.
 * goTakePhoto returns a new .jpg path in the camera folder and starts the camera with that file as
 * output. compressPhoto writes a smaller copy only when a photo is over 240 KB, and returns null
 * otherwise.
 */
package com.dravedex.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoUtilsTest {

    @Test
    public void takesAPhotoIntoTheCameraFolder() {
        // The folders must exist before goTakePhoto or compressPhoto writes into them.
        DirUtils.createAllDir();
        assertTrue(new File(DirUtils.DIR_PATH_CAMERA).isDirectory());
        assertTrue(new File(DirUtils.DIR_PATH_COMPRESS).isDirectory());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = PhotoUtils.goTakePhoto(activity);
        assertTrue(path.startsWith(DirUtils.DIR_PATH_CAMERA + "/") && path.endsWith(".jpg"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The camera is started for a result with REQUEST_CODE_TAKEPHOTO, so the caller's
        // onActivityResult can tell it apart.
        assertEquals(PhotoUtils.REQUEST_CODE_TAKEPHOTO, started.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The returned path and the EXTRA_OUTPUT file are the same, so the caller already knows
        // where the picture will land.
        assertEquals(Uri.fromFile(new File(path)), started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void compressesOnlyAPhotoOverTheLimit() throws Exception {
        DirUtils.createAllDir();
        File big = photo(1600, 1200, "big.jpg");
        // The random 1600 by 1200 picture must start over the limit, or the compression branch
        // would never run.
        assertTrue(big.length() > 240 * 1024);
        File compressed = new File(PhotoUtils.compressPhoto(big.getPath()));
        assertTrue(compressed.length() > 0 && compressed.length() <= 240 * 1024);

        File small = photo(64, 48, "small.jpg");
        // A photo already under the limit is not compressed and gives null rather than a path.
        assertNull(PhotoUtils.compressPhoto(small.getPath()));
    }

    /** A JPEG of random pixels, which compresses badly. */
    private static File photo(int width, int height, String name) throws Exception {
        int[] pixels = new int[width * height];
        // The fixed seed makes every run write the same pixels, so file sizes don't change between
        // runs.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The alpha byte is forced to full and only the 24 colour bits are random, because
            // JPEG keeps no transparency.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(DirUtils.DIR_PATH_CAMERA, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
