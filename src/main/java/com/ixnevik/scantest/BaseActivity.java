/*
 * Gives each scanner-test screen one receiver for the engine's decode broadcasts, registered in
 * onResume and removed in onPause. Each broadcast bumps scanned, may sound the tone, and passes
 * the barcode text to updateList. It then posts 4097, so updateCount runs afterwards on the main
 * thread. clear resets both counters and the list.
 */
package com.ixnevik.scantest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import device.scanner.ScannerManager;

/**
 * A screen of the scanner test: while it is in front it takes the results that the scan engine
 * broadcasts, counts each one, sounds the tone when it is on and hands it to updateList. Message
 * 4097 shows the counts.
 */
public abstract class BaseActivity extends Activity {

    protected SoundUtils mSoundUtils;
    protected ScannerManager mScannerManager;
    /**
     * Only ever reset in this class; nothing here increments it.
     */
    protected int pressed;
    protected int scanned;
    protected List<String> mBarcodeList = new ArrayList<String>();
    /**
     * Wraps mBarcodeList directly, so changes made to that list show after notifyDataSetChanged.
     */
    protected ArrayAdapter<String> mListAdaper;

    protected Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4097) {
                updateCount();
            }
        }
    };

    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            scanned++;
            if (mSoundUtils.getPlay()) {
                mSoundUtils.play();
            }
            // getStringExtra gives null when BARCODE_STRING is absent, and updateList then
            // receives null.
            updateList(intent.getStringExtra(ScannerManager.BARCODE_STRING));
            mHandle.sendEmptyMessage(4097);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSoundUtils = new SoundUtils(this);
        mScannerManager = new ScannerManager(this);
        mListAdaper = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mBarcodeList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        registerReceiver(mScanReceiver, new IntentFilter(ScannerManager.ACTION_DECODE), RECEIVER_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so no result arrives while the screen is not in
        // front.
        unregisterReceiver(mScanReceiver);
        super.onPause();
    }

    public void clear() {
        pressed = 0;
        scanned = 0;
        mBarcodeList.clear();
        mListAdaper.notifyDataSetChanged();
        updateCount();
    }

    public abstract void updateCount();

    public abstract void updateList(String data);
}
