/*
 * Runs the barcode capture screen under Robolectric. Camera preview frames are fed in through the
 * shadow of the camera held by CameraManager, and decoding is awaited on the main looper. A
 * decoded code is broadcast as scan.zxing with SCAN_RESULT, set as the activity result and marked
 * by a sound. The screen then closes, or keeps scanning in continuous mode. Also covered are the
 * light and mode buttons, the failure toast for an empty result and the close after a long idle.
 */
package com.dravedex.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.SoundPool;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.utils.SoundPlay;
import com.dravedex.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivonia.standard.JT.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.mivonia.standard.JT.Start.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static Intent extras(boolean continuity) {
        // The texts for the prompt and for the two buttons' states come from the intent, and
        // continuity chooses between closing after one code and scanning on.
        return new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("continuity", continuity).putExtra("ISSHOWSCAN", true)
                .putExtra(CaptureActivity.QJTMFZQJKN, "将条码放入框内").putExtra(CaptureActivity.LXSM, "连续扫描")
                .putExtra(CaptureActivity.LIGHTYES, "开灯").putExtra(CaptureActivity.LIGHTNO, "关灯");
    }

    /** Opens the screen and, as the system does, tells it that its preview surface exists. */
    private static CaptureActivity open(boolean continuity) {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, extras(continuity)).setup().get();
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        // Robolectric creates no real surface, so surfaceCreated is called by hand; without it the
        // camera would never open and no frames could be fed.
        activity.surfaceCreated(preview.getHolder());
        return activity;
    }

    private static Camera camera() throws Exception {
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        // camera is private in the CameraManager singleton; its shadow is how frames are sent to
        // the preview callback.
        return (Camera) field.get(CameraManager.get());
    }

    /** A preview frame (NV21) showing the code on white. */
    private static byte[] frame(BitMatrix code) throws Exception {
        // The frame must match the current preview size, since the decoder reads it at that size.
        Camera.Size size = camera().getParameters().getPreviewSize();
        // NV21 holds width times height luma bytes and then half as many chroma bytes, so a 640 by
        // 480 preview takes 307200 plus 153600, or 460800 bytes.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(yuv, (byte) 0xFF);
        // Luma is filled with 0xFF for white, and chroma with 0x80 for no colour, so the frame is
        // a plain grey image.
        Arrays.fill(yuv, size.width * size.height, yuv.length, (byte) 0x80);
        int left = (size.width - code.getWidth()) / 2;
        // The code is centred so it falls inside the scanning frame.
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only the luma plane is drawn, with 0 for each dark module.
                    yuv[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return yuv;
    }

    private static List<Intent> scans() {
        // Every broadcast the application sent so far; each decoded code adds one.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    private static ShadowSoundPool sounds(Activity activity) throws Exception {
        Field field = SoundPlay.class.getDeclaredField("sp");
        field.setAccessible(true);
        // The pool of the SoundPlay instance for this activity, read through the private sp field.
        return shadowOf((SoundPool) field.get(SoundPlay.getInstance(activity)));
    }

    @Test
    public void decodesACodeBroadcastsItAndCloses() throws Exception {
        CaptureActivity activity = open(false);
        assertEquals("将条码放入框内", ((TextView) activity.findViewById(R.id.status_view)).getText().toString());
        assertEquals("连续扫描", ((Button) activity.findViewById(R.id.btn_autoscan)).getText().toString());
        // Earlier sounds are cleared so the check below only sees the sound played by the decode.
        sounds(activity).clearPlayed();

        shadowOf(camera()).invokePreviewCallback(frame(new QRCodeWriter().encode("ABC-123", BarcodeFormat.QR_CODE, 200, 200)));
        // The result comes back asynchronously, so the main looper is run until the activity
        // finishes or 10000 ms pass.
        idleUntil(activity::isFinishing, 10000);
        assertTrue(activity.isFinishing());
        Intent scan = scans().get(scans().size() - 1);
        assertEquals("scan.zxing", scan.getAction());
        assertEquals("ABC-123", scan.getStringExtra("SCAN_RESULT"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ABC-123", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
        // A good scan plays the di sound.
        assertTrue(sounds(activity).wasResourcePlayed(R.raw.di));
    }

    @Test
    public void goesOnScanningInContinuousMode() throws Exception {
        CaptureActivity activity = open(true);
        // An all-black frame holds no code, so it must produce no broadcast; scanning goes on to
        // the next frame.
        shadowOf(camera()).invokePreviewCallback(new byte[camera().getParameters().getPreviewSize().width
                * camera().getParameters().getPreviewSize().height * 3 / 2]);
        shadowOf(camera()).invokePreviewCallback(frame(new QRCodeWriter().encode("ABC-123", BarcodeFormat.QR_CODE, 200, 200)));
        idleUntil(() -> scans().size() == 1, 10000);
        // In continuous mode the screen stays open after a code.
        assertFalse(activity.isFinishing());
        shadowOf(camera()).invokePreviewCallback(frame(new Code128Writer().encode("4006381333931", BarcodeFormat.CODE_128, 300, 80)));
        idleUntil(() -> scans().size() == 2, 10000);
        assertEquals("4006381333931", scans().get(1).getStringExtra("SCAN_RESULT"));
        // Each new code replaces the activity result, so the result holds the latest one.
        assertEquals("4006381333931", shadowOf(activity).getResultIntent().getStringExtra("SCAN_RESULT"));
        assertFalse(activity.isFinishing());

        // A result with empty text counts as a failed scan: a toast and the wrong sound instead of
        // a broadcast.
        activity.handleDecode(new Result("", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(sounds(activity).wasResourcePlayed(R.raw.wrong));
    }

    @Test
    public void switchesTheLightAndTheScanMode() throws Exception {
        CaptureActivity activity = open(false);
        Button light = activity.findViewById(R.id.btn_light);
        assertEquals("开灯", light.getText().toString());
        light.performClick();
        // The light button switches the flash between torch and off, and its label swaps between
        // the two texts from the intent.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
        assertEquals("关灯", light.getText().toString());
        light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
        assertEquals("开灯", light.getText().toString());

        Button auto = activity.findViewById(R.id.btn_autoscan);
        // The mode button's background colour shows whether continuous scanning is on.
        assertEquals(Color.parseColor("#AAAAAA"), ((ColorDrawable) auto.getBackground()).getColor());
        auto.performClick();
        assertEquals(Color.parseColor("#0099CC"), ((ColorDrawable) auto.getBackground()).getColor());
        shadowOf(camera()).invokePreviewCallback(frame(new QRCodeWriter().encode("ABC-123", BarcodeFormat.QR_CODE, 200, 200)));
        idleUntil(() -> scans().size() == 1, 10000);
        // After the click the screen keeps scanning even though it was opened with continuity
        // false.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesAfterALongIdle() {
        CaptureActivity activity = open(false);
        // Four minutes idle keeps the screen open, and two more close it, so the idle timeout lies
        // between four and six minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(activity.isFinishing());
    }
}
