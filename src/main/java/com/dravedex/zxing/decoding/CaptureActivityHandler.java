/*
 * Drives a scan loop between the main thread and one decoding thread. The main thread asks
 * CameraManager for a single preview frame addressed to decodeHandler. The decoding thread reads
 * the whole frame with the shared reader and posts DECODE_SUCCEEDED or DECODE_FAILED back here. A
 * failure asks for the next frame, so frames are decoded one at a time until one reads; a success
 * halts the loop until restartPreviewAndDecode runs. state guards the loop, and DONE, set by
 * quitSynchronously, drops late results.
 */
package com.dravedex.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dravedex.zxing.CaptureActivity;
import com.dravedex.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan on the main thread: asks the camera for preview frames, has a decoding thread read
 * them with zxing until one decodes, and hands the result to the activity.
 */
public class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // EnumSet.copyOf throws on an empty plain collection, so null and empty decodeFormats both
        // fall back to the fixed set of ten formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats != null && !decodeFormats.isEmpty()
                ? EnumSet.copyOf(decodeFormats)
                : EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                        BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
                        BarcodeFormat.CODABAR, BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // what is not checked, since DECODE is the only message ever sent to this handler.
                decode((byte[]) message.obj, message.arg1, message.arg2);
                return true;
            }
        });
        // restartPreviewAndDecode acts only in SUCCESS, so this is what makes the constructor
        // request the first frame.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    /** On the decoding thread: the frame is read whole. */
    private void decode(byte[] data, int width, int height) {
        // The crop is the full frame from 0,0 to width,height, unmirrored, so a code anywhere in
        // the picture can be read, not only inside the drawn viewfinder.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[] {result, barcode}).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            // Runs after success and failure alike, clearing the reader before the next frame.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // A decode still running when quitSynchronously ran can post afterwards; DONE makes such a
        // message a no-op.
        if (state == State.DONE) {
            return;
        }
        // No frame is requested after a success, so scanning resumes only through
        // restartPreviewAndDecode.
        if (message.what == DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (message.what == DECODE_FAILED) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }

    public void quitSynchronously() {
        // Set first, so anything that still reaches handleMessage after this point is ignored.
        state = State.DONE;
        CameraManager.get().stopPreview();
        // quit drops frames still queued for the decoding thread; join then waits at most 500 ms
        // for a decode already in progress.
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
