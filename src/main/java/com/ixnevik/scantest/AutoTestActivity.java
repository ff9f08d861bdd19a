/*
 * Runs a repeated scan test: the user enters a reference barcode, a repeat count and an interval
 * in milliseconds, and a background thread then drives the scanner trigger that many times. On
 * each pass the thread increments the inherited pressed counter and sends the empty message 4097
 * through mHandle. Decoded results reach updateList: during a test, a result that differs from the
 * reference raises mErrorCount and is added to the error list. mAutoScan keeps the loop running,
 * while mAutoTestState stays true until 500 ms after the loop ends and gates both error checking
 * and the count display.
 */
package com.ixnevik.scantest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivonia.standard.JT.R;

public class AutoTestActivity extends BaseActivity {

    private Button mStartBtn;
    private Button mStopBtn;
    private EditText mBaseBarcodeText;
    private EditText mTimesText;
    private EditText mIntervalText;
    private ListView mErrorListView;
    private LinearLayout mSettingLayout;
    private TextView mResultText;
    private Thread mAutoTestThread;
    private boolean mAutoScan = false;
    private boolean mAutoTestState = false;
    private String mBaseBarcode;
    private int mTotalTimes;
    private int mInterval;
    private int mErrorCount;
    /**
     * Smallest interval accepted, in milliseconds, since it is passed to Thread.sleep; an entry of
     * 50 is rejected and 100 is accepted.
     */
    private static final int INTERVAL = 100;

    private Runnable mAutoScanRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends when mAutoScan is cleared by onStopAutoTest or onPause, or when
            // pressed reaches mTotalTimes; if pressed starts at 0, a total of 3 gives three
            // passes.
            while (mAutoScan && pressed < mTotalTimes) {
                pressed++;

                // Holds the trigger at level 0 for mInterval ms, then sets it back to level 1
                // before the next pass.
                mScannerManager.triggerLevel(0);
                mHandle.sendEmptyMessage(4097);

                try {
                    Thread.sleep(mInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mScannerManager.triggerLevel(1);
            }
            // The test state is cleared 500 ms after the loop, on the handler's thread, so results
            // arriving within that delay are still compared with the reference.
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAutoTestState = false;
                }
            }, 500);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_test);
        mSettingLayout = (LinearLayout) findViewById(R.id.settings);
        mBaseBarcodeText = (EditText) findViewById(R.id.base_barcode);
        mTimesText = (EditText) findViewById(R.id.times);
        mIntervalText = (EditText) findViewById(R.id.interval);
        mStartBtn = (Button) findViewById(R.id.start);
        mStopBtn = (Button) findViewById(R.id.stop);
        mResultText = (TextView) findViewById(R.id.result);
        mErrorListView = (ListView) findViewById(R.id.errors);
        // Only results that do not match the reference are added to this list during a test.
        mErrorListView.setAdapter(mListAdaper);
    }

    @Override
    public void onResume() {
        super.onResume();
        clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The running loop finishes its current pass, including resetting the trigger, and then
        // exits.
        mAutoScan = false;
    }

    @Override
    public void clear() {
        super.clear();
        // No test runs after a reset, so Stop is disabled and the test settings are zeroed so the
        // next run starts from fresh counts.
        mStopBtn.setEnabled(false);

        mBaseBarcode = null;
        mTotalTimes = 0;
        mInterval = 0;
        mErrorCount = 0;
    }

    /**
     * Each check that fails shows a toast and returns before any thread is started; input that is
     * not a number is parsed as 0, so it fails the same range check.
     */
    public void onStartAutoTest(View view) {
        if (!mAutoScan) {
            clear();

            mBaseBarcode = mBaseBarcodeText.getText().toString();
            if (mBaseBarcode.equals("")) {
                Toast.makeText(this, "基准条码为空", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                mTotalTimes = Integer.parseInt(mTimesText.getText().toString());
            } catch (NumberFormatException e) {
                mTotalTimes = 0;
                e.printStackTrace();
            }
            if (mTotalTimes < 1) {
                Toast.makeText(this, "总次数错误", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                mInterval = Integer.parseInt(mIntervalText.getText().toString());
            } catch (NumberFormatException e) {
                mInterval = 0;
                e.printStackTrace();
            }
            if (mInterval < INTERVAL) {
                Toast.makeText(this, "时间间隔错误", Toast.LENGTH_SHORT).show();
                return;
            }

            // mAutoScan must be true before the thread starts, or the loop condition fails on its
            // first check.
            mAutoScan = true;
            mStartBtn.setEnabled(false);
            mStopBtn.setEnabled(true);
            mSettingLayout.setVisibility(View.GONE);
            mAutoTestThread = new Thread(mAutoScanRunnable);
            mAutoTestThread.start();
            mAutoTestState = true;
        }
    }

    public void onStopAutoTest(View view) {
        // The interrupt is sent only while the test state is set, which includes the 500 ms after
        // the loop ends.
        if (mAutoTestState) {
            mAutoTestThread.interrupt();
        }
        mAutoScan = false;
        mStartBtn.setEnabled(true);
        mStopBtn.setEnabled(false);
        mSettingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCount() {
        if (mAutoTestState) {
            mResultText.setText("Scan: " + pressed + "times,Result: " + scanned + "times,Error:" + mErrorCount + "times");
        }
    }

    @Override
    public void updateList(String data) {
        // Outside a test, a scanned barcode fills the reference field, so scanning a sample sets
        // the value to compare against.
        if (!mAutoTestState) {
            mBaseBarcodeText.setText(data);
        } else {
            if (!data.equals(mBaseBarcode)) {
                mErrorCount++;
                mBarcodeList.add(0, data);
                mListAdaper.notifyDataSetChanged();
            }
        }
    }
}
