/*
 * Runs a camera scanning screen that reports each decoded text by broadcast and as the activity
 * result. onCreate reads the intent extras and wires two toggle buttons: one for continuous
 * scanning and one for the light. The camera opens only once the preview surface exists. onResume
 * opens it at once if the surface is already there; otherwise surfaceCreated opens it. initCamera
 * opens the CameraManager driver and then builds the CaptureActivityHandler. handleDecode either
 * restarts decoding or finishes the screen. onPause stops the handler before closing the driver,
 * so every resume opens a fresh camera and handler.
 */
package com.dravedex.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.dravedex.utils.SoundPlay;
import com.dravedex.zxing.camera.CameraManager;
import com.dravedex.zxing.decoding.CaptureActivityHandler;
import com.dravedex.zxing.decoding.InactivityTimer;
import com.dravedex.zxing.view.ViewfinderView;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, CompoundButton.OnCheckedChangeListener {

    /**
     * Set only by initCamera after the driver opens, and set back to null in onPause; while it is
     * null, continuePreview does nothing and getHandler returns null.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Tracks whether the preview surface exists: surfaceCreated sets it true and surfaceDestroyed
     * sets it false.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    SurfaceView surfaceView;
    private CheckBox cb_sca;

    /**
     * Button state of the light; it outlives onPause so initCamera can switch the light back on.
     */
    private boolean isOpenLight = false;

    public static final String LXSM = "LXSM";
    public static final String QJTMFZQJKN = "QJTMFZQJKN";
    public static final String LIGHTYES = "LIGHTYES";
    public static final String LIGHTNO = "LIGHTNO";
    /**
     * Comes from the "continuity" extra and is flipped by the auto-scan button; handleDecode reads
     * it to choose between scanning again and finishing.
     */
    private boolean continuity;
    public static String LSscan = "";
    private boolean isShowScan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the SoundPlay instance with this activity before any result arrives; handleDecode
        // later plays through the same getInstance call.
        SoundPlay.getInstance(this);
        setContentView(UZResourcesIDFinder.getResLayoutID("activity_capture"));

        Intent mI = getIntent();
        // Continuous scanning defaults to off and the auto-scan button defaults to shown when the
        // extras are absent.
        continuity = mI.getBooleanExtra("continuity", false);
        isShowScan = mI.getBooleanExtra("ISSHOWSCAN", true);
        int autoScan = UZResourcesIDFinder.getResIdID("btn_autoscan");
        String scantip = getIntent().getStringExtra(
                QJTMFZQJKN);
        int lightstatu = UZResourcesIDFinder.getResIdID("status_view");
        TextView lightstatuid = (TextView) findViewById(lightstatu);
        lightstatuid.setText(scantip);
        Button btn_autoscan = (Button) findViewById(autoScan);
        // 初始化 CameraManager
        CameraManager.init(this);
        initTitleBar();
        viewfinderView = (ViewfinderView) findViewById(UZResourcesIDFinder.getResIdID("viewfinder_view"));
        // Changes only visibility; the click listener below is attached either way.
        if (isShowScan) {
            btn_autoscan.setVisibility(View.VISIBLE);
        } else {
            btn_autoscan.setVisibility(View.GONE);
        }
        String lightyes = getIntent().getStringExtra(
                LIGHTYES);
        String lightno = getIntent().getStringExtra(
                LIGHTNO);
        String scanlxsm = getIntent().getStringExtra(
                LXSM);
            // The starting colour follows the extra, blue when on and grey when off, using the
            // same colours as the click handler.
            if (continuity) {
                btn_autoscan.setBackgroundColor(Color.parseColor("#0099CC"));
            } else {
                btn_autoscan.setBackgroundColor(Color.parseColor("#AAAAAA"));
            }
            btn_autoscan.setText(scanlxsm);
            btn_autoscan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Changes only the flag; the change takes effect at the next handleDecode.
                    continuity = !continuity ;
                    if (continuity){
                        v.setBackgroundColor(Color.parseColor("#0099CC"));
                    }else {
                        v.setBackgroundColor(Color.parseColor("#AAAAAA"));
                    }
                }
            });
        int btnlightid = UZResourcesIDFinder.getResIdID("btn_light");
        final Button btn_light = (Button) findViewById(btnlightid);
        // The light starts off and the button shows the LIGHTYES text; while the light is on, it
        // shows LIGHTNO.
        btn_light.setText(lightyes);
        isOpenLight = false;
        btn_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the camera call, so a later initCamera restores the
                // state the button shows.
                isOpenLight = !isOpenLight;
                if (isOpenLight) {
                    CameraManager.get().OpenLightOn();
                    v.setBackgroundColor(Color.parseColor("#0099CC"));
                    btn_light.setText(lightno);
                } else {
                    CameraManager.get().CloseLightOff();
                    v.setBackgroundColor(Color.parseColor("#AAAAAA"));
                    btn_light.setText(lightyes);
                }
            }
        });
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void initTitleBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView = (SurfaceView) findViewById(UZResourcesIDFinder.getResIdID("preview_view"));
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // Activity 重新显示时，SurfaceView 已经初始化，surfaceCreated 方法不会重新调用。
            initCamera(surfaceHolder);
        } else {
            // 添加回调，相机在 surfaceCreated 中初始化
            surfaceHolder.addCallback(this);
            // Older Android versions need the push-buffer type for a camera preview surface; later
            // versions set it themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Cleared on each resume, so a handler created by initCamera receives null formats and a
        // null character set.
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding is stopped before the driver closes, and the handler is dropped so that
        // initCamera builds a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        CameraManager.get().closeDriver();
        super.onDestroy();
    }

    /**
     * On API 23 and above, asks for VIBRATE at runtime with request code 1 when it is not granted.
     */
    private void checkVibratePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.VIBRATE},
                    1);
        }
    }

    /**
     * 处理扫描结果，通过广播和返回结果传出
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Each result counts as activity for the inactivity timer.
        inactivityTimer.onActivity();

        String resultString = result.getText();
        // An empty text plays sound 2 and shows a toast; nothing is broadcast, no result is set
        // and decoding is not restarted here.
        if (resultString.equals("")) {
            SoundPlay.getInstance(this).playSounds(2, 0);
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            SoundPlay.getInstance(this).playSounds( 1, 0);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("SCAN_RESULT",resultString);
      		resultIntent.setAction("scan.zxing");
            // The broadcast carries action "scan.zxing" and extra SCAN_RESULT; the same intent
            // then serves as the activity result.
            CaptureActivity.this.sendBroadcast(resultIntent);
            if (continuity) {
                try {
                    // Continuous mode blocks the calling thread for 500 ms and then overwrites the
                    // earlier result with the newest one. If the sleep is interrupted, the result
                    // and the restart are both skipped.
                    Thread.sleep(500);
                    setResult(RESULT_OK,resultIntent);
                    continuePreview();
                } catch (Exception e) {
                }
            } else {
                // 不是连续扫描，则关闭界面
                setResult(RESULT_OK,resultIntent);
                CaptureActivity.this.finish();
            }
        }
    }

    /**
     * Stores the text under the key "result" in a Bundle, not under SCAN_RESULT.
     */
    private void setResult(String res) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", res);
        resultIntent.putExtras(bundle);
        this.setResult(RESULT_OK, resultIntent);
    }

    /**
     * 初始化相机及参数
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // The driver is opened with the preview view's current size. If opening throws, the method
        // returns with the handler still null, so nothing is decoded.
        try {
            // 按预览控件的宽高打开相机
            CameraManager.get().openDriver(surfaceHolder, surfaceView.getWidth(), surfaceView.getHeight());
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // 相机打开成功，创建解码handler
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
        // The light went off when onPause closed the camera; it comes back as the button left it.
        if (isOpenLight) {
            CameraManager.get().OpenLightOn();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera is closed by onPause.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Switches the light directly without updating isOpenLight or the light button.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CameraManager.get().OpenLightOn();
        } else {
            CameraManager.get().CloseLightOff();
        }

    }

    /**
     * Has no effect while the camera is closed or failed to open, because the handler is null
     * then.
     */
    public void continuePreview() {
        if (handler != null){
            handler.restartPreviewAndDecode();
        }
    }

}
