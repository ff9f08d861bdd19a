/*
 * Main scan screen: it reflects the scanner manager's current mode in the controls, toggles the
 * tone, starts single or continuous scans, and opens the auto test screen. The hardware key
 * KEYCODE_BUTTON_A is forwarded to mScannerManager as a down/up pair. mIsScanKeyDown makes each
 * physical press count once in pressed, even if the key sends repeated down events. Results arrive
 * through updateList and are placed at the top of the list, and updateCount writes pressed and
 * scanned into the count label.
 */
package com.ixnevik.scantest;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivonia.standard.JT.R;

public class MainActivity extends BaseActivity {

    private RadioGroup mRadioGroup;
    private RadioButton mSingleButton;
    private RadioButton mContinuousButton;
    private RadioButton mKeyHoldButton;
    private CheckBox mToneCheckBox;
    private Button mSingleScanButton;
    private Button mContinousScanButton;
    private Button mAutoTestButton;
    private TextView mTextView;
    private ListView mListView;

    /**
     * True from the forwarded key-down until its matching key-up; while it is set, repeated down
     * events are neither counted nor forwarded.
     */
    private boolean mIsScanKeyDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_test);
        mRadioGroup = (RadioGroup) findViewById(R.id.scan_mode);
        mSingleButton = (RadioButton) findViewById(R.id.mode_single);
        mContinuousButton = (RadioButton) findViewById(R.id.mode_continuous);
        mKeyHoldButton = (RadioButton) findViewById(R.id.mode_key_hold);
        mToneCheckBox = (CheckBox) findViewById(R.id.tone);
        mSingleScanButton = (Button) findViewById(R.id.single_scan);
        mContinousScanButton = (Button) findViewById(R.id.continuous_scan);
        mAutoTestButton = (Button) findViewById(R.id.auto_test);
        mTextView = (TextView) findViewById(R.id.count);
        mListView = (ListView) findViewById(R.id.results);

        // The box is set before the listener is attached, so this initial value is not written
        // back through enablePlay.
        mToneCheckBox.setChecked(mSoundUtils.getPlay());
        mToneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSoundUtils.enablePlay(isChecked);
            }
        });

        mListView.setAdapter(mListAdaper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 2 marks continuous and disables single scan and auto test; mode 3 marks key hold
        // and disables both scan buttons; any other value is shown as single mode with continuous
        // scan disabled. Nothing here re-enables these buttons.
        switch (mScannerManager.getScanMode()) {
            case 2:
                mSingleScanButton.setEnabled(false);
                mContinuousButton.setChecked(true);
                mAutoTestButton.setEnabled(false);
                break;

            case 3:
                mContinousScanButton.setEnabled(false);
                mSingleScanButton.setEnabled(false);
                mKeyHoldButton.setChecked(true);
                break;

            default:
                mContinousScanButton.setEnabled(false);
                mSingleButton.setChecked(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the scan key so the base class never handles it.
        boolean ret = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
                // Holding the key produces repeated down events; only the first is counted and
                // forwarded.
                if (!mIsScanKeyDown) {
                    pressed++;
                    mScannerManager.dispatchScanKeyEvent(event);
                    mIsScanKeyDown = true;
                    mHandle.sendEmptyMessage(4097);
                }
                break;

            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
                // The up event is forwarded only when its down was forwarded, so the scanner
                // always receives a matched pair; the key is consumed in either case.
                if (mIsScanKeyDown) {
                    mIsScanKeyDown = false;
                    mScannerManager.dispatchScanKeyEvent(event);
                }
                ret = true;
                break;

            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }


    public void onClear(View view) {
        clear();
    }

    public void onAutoTest(View view) {
        Intent intent = new Intent();
        // Opens the auto test screen of this app by its class name.
        intent.setClassName(this, "com.ixnevik.scantest.AutoTestActivity");
        startActivity(intent);
    }


    @Override
    public void updateCount() {
        mTextView.setText("Scan: " + pressed + "times\nResult: " + scanned + "times");
    }

    @Override
    public void updateList(String data) {
        // Index 0 puts the newest result first.
        mBarcodeList.add(0, data);
        mListAdaper.notifyDataSetChanged();
    }
   //连拍
    protected boolean inContinuousShoot=false;
    //单拍
    public void singleShootOnClick(View view){
        mScannerManager.singleScan();
    }
    //连拍
    public void continuousShootOnClick(View view){
        // The flag records whether this button started continuous scanning: the first click starts
        // it, and the next click stops it and clears the flag.
        if (!inContinuousShoot){
            inContinuousShoot=true;
            mScannerManager.startContinuousScan();
        }else {
            inContinuousShoot=false;
            mScannerManager.stopContinuousScan();
        }

    }
}
