/*
 * Drives a Bluetooth printer from one activity. A device is picked through DeviceListActivity, and
 * its result stores the printer address in strBtAddr. printAddr or the myclick listener then
 * starts a worker thread that opens the connection, lays out and prints a page, and closes the
 * connection. Worker threads never touch the UI; they post numbered messages to handler, which
 * turns them into toasts, progress dialogs and error dialogs. Each page method wakes the printer,
 * creates a fixed-size page, adds lines, text, images and codes, then sends it with one printPage
 * call.
 */
package com.example.blue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.example.utils.MyDialog;
import com.fujitsu.mylibrary.LPK130;
import com.mivonia.standard.JT.R;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.UnsupportedEncodingException;

public class blueActivity extends Activity {
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * Message codes for handler. Its switch also matches the literals 0, 1, 2 and 5, so 2 and 5
     * reach the same branches as MESSAGE_READ and MESSAGE_TOAST would.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; the menu
     * handler starts only REQUEST_CONNECT_DEVICE.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    private static final String TAG = "BluetoothChat";
    private byte state;
    /**
     * Printer address. Null or empty means no printer is chosen, and both print paths then only
     * show a toast. It is set from the device picker result, and printAddr assigns a fixed value
     * before its own check.
     */
    public String strBtAddr = null;
    String str = "! 0 200 200 1256 1\n"
            + "TEXT 55 3 24 40 送达\n"
            + "TEXT 55 3 24 68 地址\n"
            + "FORM\n" + "PRINT\n";
    /**
     * One printer connection object shared by every worker thread. Threads take turns on it by
     * synchronizing on the activity, so only one open-print-close sequence runs at a time.
     */
    LPK130 lpk130 = new LPK130(this);
    /**
     * Loop counter shared between the worker loop, the page layout (the note label shows i + 1)
     * and the handler's progress text. It is written on the worker thread and read on the
     * handler's thread without synchronization.
     */
    int i = 0;
    /**
     * Built while the activity is constructed, so it is bound to the main looper and its callback
     * runs on the UI thread. That is why worker threads send messages here instead of showing
     * toasts or dialogs themselves.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("deprecation")
        public boolean handleMessage(Message msg) {
            // Messages sent with sendEmptyMessage carry no bundle data, so state falls back to 0
            // and stat to null. With state 0 the printer-status branch below does nothing.
            byte state = msg.getData().getByte("state", (byte) 0);
            String stat = msg.getData().getString("stat");
            switch (msg.what) {
                case 0:
                    Toast.makeText(blueActivity.this, "设备连接失败，请重新连接！",
                            Toast.LENGTH_SHORT).show();
                    MyDialog.dismissProgress();
                    break;
                case 1:
                    Toast.makeText(blueActivity.this, "address--->" + strBtAddr,
                            Toast.LENGTH_SHORT).show();
                    MyDialog.dismissProgress();
                    break;
                case 2:
                    // Reads the shared counter at the moment the message is handled. On the first
                    // page i is 0, so the title ends in 0 while the printed note says 1.
                    MyDialog.showProgress(blueActivity.this, "进度" + i, "正在打印");
                    break;
                case MESSAGE_WRITE:
                    MyDialog.dismissProgress();
                    break;
                // A nonzero status first clears the progress dialog, then the codes -1, 1, 2 and 3
                // each show a dialog, a toast and an error log entry. Any other nonzero code only
                // clears the progress dialog.
                case MESSAGE_DEVICE_NAME:
                    if (state != 0) {
                        MyDialog.dismissProgress();
                        switch (state) {
                            case -1: // 读取错误
                                MyDialog.showDialogs(blueActivity.this, "读取错误");
                                toast("读取错误");
                                Log.e("erro", "读取错误");
                                break;
                            case 3: // 纸舱盖打开
                                MyDialog.showDialogs(blueActivity.this, "纸舱盖打开");
                                toast("纸舱盖打开");
                                Log.e("erro", "纸舱盖打开");
                                break;
                            case 2: // 缺纸
                                MyDialog.showDialogs(blueActivity.this, "缺纸");
                                toast("缺纸 ");
                                Log.e("erro", "缺纸 ");
                                break;
                            case 1: // 打印头过热
                                MyDialog.showDialogs(blueActivity.this, "打印头过热");
                                toast("打印头过热");
                                Log.e("erro", "打印头过热");
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Posted by onlineVal with the command result, or the failure text, under the
                // "stat" key.
                case 5:
                    toast("联机结果：" + stat);
                    break;
                default:
                    break;
            }
            // Returning false hands the message on to Handler.handleMessage, which a plain Handler
            // leaves empty, so nothing further happens.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout ID is looked up by resource name at run time, not through the generated R
        // class.
        setContentView(UZResourcesIDFinder.getResLayoutID("mo_demo_main_activity"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The menu is also found by name. Returning true makes the menu show.
        menuInflater.inflate(UZResourcesIDFinder.getResMenuID("mo_demo_main_activity"), menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Launch the DeviceListActivity to pick a device
        Intent serverIntent = new Intent(this, DeviceListActivity.class);
        // Any menu item opens the device picker, because the item is never inspected. The result
        // comes back through onActivityResult with REQUEST_CONNECT_DEVICE.
        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
        return true;
    }


    /**
     * For a connect result with RESULT_OK, data must be non-null and carry EXTRA_DEVICE_ADDRESS;
     * getExtras is called on it without a check. A cancelled pick leaves strBtAddr unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                // When DeviceListActivity returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    // Get the device MAC address
                    strBtAddr = "";
                    // The stored address is what the worker threads later pass to openDevice.
                    strBtAddr = data.getExtras().getString(
                            DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    Toast.makeText(this, "address--->" + strBtAddr,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode != Activity.RESULT_OK) {
                    // User did not enable Bluetooth or an error occurred
                    Log.d(TAG, "BT not enabled");
                    Toast.makeText(this, "bt_not_enabled_leaving", Toast.LENGTH_SHORT).show();
                    // Without Bluetooth the activity closes itself after the toast.
                    finish();
                }
        }
    }

    private void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts a print of the single demo page on a background thread, so the blocking connect and
     * print calls stay off the UI thread.
     */
    public void printAddr() {
        strBtAddr = "00:0C:B6:03:3F:C8";
        // A null or empty address shows a toast asking the user to choose a printer, and no thread
        // is started.
        if (strBtAddr != null && !strBtAddr.equals("")) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // A negative result from openDevice means the connection failed. Message 0
                    // then reports it and clears the progress dialog. The thread holds the
                    // activity from open to close, so two prints never share the connection.
                    synchronized (blueActivity.this) {
                        // The device is opened only inside the monitor. A second thread started
                        // meanwhile waits here until closeDevice has run.
                        if (lpk130.openDevice(strBtAddr) >= 0) {
                            // The bound of 1 prints one page. Raising it prints more pages on the
                            // same open connection, one second apart.
                            for (i = 0; i < 1; i++) {
                                LPK130DEMO_PAGE();
                                Log.e("循环此时：", (i + 1) + "");
                                try {
                                    // Keeps the connection open for one second after each page is
                                    // sent, before the next page or closeDevice.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Clears the progress dialog that message 2 from LPK130DEMO_PAGE
                            // opened. It is sent just before the connection is closed.
                            handler.sendEmptyMessage(MESSAGE_WRITE);
                            lpk130.closeDevice();
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            }).start();
        } else {
            toast("请选择打印机！");
        }
    }

    /**
     * Sends a fixed command and reads a three-byte reply, then reports the outcome through handler
     * message 5. The local state string shadows the byte field of the same name.
     */
    private void onlineVal() {
        // The array has 25 slots but only indices 0 to 23 are filled. Index 24 keeps Java's
        // default zero and is sent too.
        byte[] Cmd_Verify = new byte[25];
        Cmd_Verify[0] = 0x10;
        Cmd_Verify[1] = (byte) 0xFF;
        Cmd_Verify[2] = (byte) (-3);
        Cmd_Verify[3] = 0x4E;
        Cmd_Verify[4] = 0x46;
        Cmd_Verify[5] = 0x45;
        Cmd_Verify[6] = 0x54;
        Cmd_Verify[7] = 0x2D;
        Cmd_Verify[8] = 0x4C;
        Cmd_Verify[9] = 0x50;
        Cmd_Verify[10] = 0x4B;
        Cmd_Verify[11] = 0x31;
        Cmd_Verify[12] = 0x33;
        Cmd_Verify[13] = 0x30;
        Cmd_Verify[14] = 0x2D;
        Cmd_Verify[15] = 0x31;
        Cmd_Verify[16] = 0x39;
        Cmd_Verify[17] = 0x39;
        Cmd_Verify[18] = 0x34;
        Cmd_Verify[19] = 0x35;
        Cmd_Verify[20] = 0x31;
        Cmd_Verify[21] = 0x38;
        Cmd_Verify[22] = 0x45;
        Cmd_Verify[23] = 0x4D;
        // The printer must already be open, as with the page methods, for the command to reach it.
        lpk130.sendCommand(Cmd_Verify);

        byte[] readata = new byte[3];
        String state = "";
        // Waits for exactly 3 bytes with a 5000 timeout. A false result gives the failure text
        // instead of reply data.
        if (!lpk130.readCommand(readata, 3, 5000)) {
            state = "失败";
            Log.v("blueRead", "读取失败");
        } else {
            // The reply bytes are decoded with the platform default charset, and the first two are
            // logged as numbers.
            state = new String(readata);
            Log.v("blueRead", "读取成功" + readata[0] + readata[1]);
        }
        Bundle bundle = new Bundle();
        bundle.putString("stat", state);
        Message message = new Message();
        message.setData(bundle);
        message.what = 5;
        // what = 5 routes to the handler branch that toasts the result with "stat".
        handler.sendMessage(message);
    }

    /**
     * Synchronized on the activity, the same monitor the worker threads hold around it. Java
     * monitors are reentrant, so calling it from inside that block does not deadlock.
     */
    public synchronized void LPK130DEMO_PAGE() {
        // Message 2 opens the progress dialog; the caller's later MESSAGE_WRITE closes it.
        handler.sendEmptyMessage(2);
        lpk130.NFCP_printerWake();
        // The page is 576 wide and 200 high. The border below runs x 0 to 575 and y 0 to 178,
        // leaving 21 rows below the frame.
        lpk130.NFCP_createPage(576, 200);
        lpk130.NFCP_Page_drawLine(0, 0, 575, 0, 1);
        lpk130.NFCP_Page_drawLine(0, 0, 0, 178, 1);
        lpk130.NFCP_Page_drawLine(575, 0, 575, 178, 1);
        lpk130.NFCP_Page_drawLine(0, 178, 575, 178, 1);
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.abc);
            int g = 8;
            // The text row starts at 2 * 32 + 3 = 67, below the bitmap placed at y 8.
            int y = 2 * 32 + 3;
            int h = 60;
            String print_m = "7200007842440";
            lpk130.NFCP_Page_printBitmap(8, g, bitmap);
            lpk130
                    .NFCP_Page_setTextBox(26, y, 300, 300, "客户信息：", 2,
                            0, 1, false, false);
            // The note label uses the shared counter, so the first pass prints 1.
            lpk130.NFCP_Page_setTextBox(405, y, 300, 100, "备注：" + (i + 1),
                    2, 0, 1, false, false);
            // The barcode goes 24 rows lower, at 91, and is 60 high, so it ends at 151, inside the
            // 178 frame.
            y += 24;
            lpk130.NFCP_Page_drawBar(40, y, print_m, 1, 0, 2, h);
            y += h;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        lpk130.NFCP_printPage(0, 0);
    }

    /**
     * Lays out a three-section page in one print. Sections start at y 0, h3 = 370 and h3 + 366 =
     * 736, each framed by its own border lines.
     */
    public synchronized void LPK130DEMO_PAGE_JT() {
        handler.sendEmptyMessage(2);
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(),
                UZResourcesIDFinder.getResDrawableID("logo"));
        Bitmap hotline = BitmapFactory.decodeResource(this.getResources(),
                UZResourcesIDFinder.getResDrawableID("hotline"));
        lpk130.NFCP_printerWake();
        int h3 = 370;
        // 370 + 366 + 748 = 1484 rows, exactly the bottom edge of the third section.
        lpk130.NFCP_createPage(576, h3 + 366 + 748);
        lpk130.NFCP_Page_drawLine(0, 0, 575, 0, 1);
        lpk130.NFCP_Page_drawLine(0, 0, 0, h3, 1);
        lpk130.NFCP_Page_drawLine(575, 0, 575, h3, 1);
        lpk130.NFCP_Page_drawLine(0, h3, 575, h3, 1);
        try {
            //-----------------------------------------------------
            //第一联
            String print_m = "JS0000000994";
            // Height of the second section; also used to find where the third section begins.
            int h = 366;
            // Header band height in the first section. Content below it is offset from h1.
            int h1 = 65;
            // Column where the QR area ends and the address area begins in the first two sections.
            int x = 224;
            //上分隔线
            lpk130.NFCP_Page_drawLine(0, h1, 576, h1, 1);
            lpk130.NFCP_Page_drawLine(392, 0, 392, h1, 1);

            //Hotline
            lpk130.NFCP_Page_printBitmap(8, 8, logo);//logo
            lpk130.NFCP_Page_printBitmap(2 * 88 + 8, 12, hotline);
            lpk130.NFCP_Page_setText(2 * 88 + 54, 12, "Hotline", 1, 0, 0,
                    false, false);
            lpk130.NFCP_Page_setText(2 * 88 + 54, 30, "021 0000 0000", 2, 0, 0,
                    false, false);
            lpk130.NFCP_Page_setText(400, 12, "Tanggal Pengiriman:", 1, 0, 0,
                    false, false);
            lpk130.NFCP_Page_setText(400, 30, "07-12-2018", 2, 0, 0, false,
                    false);

            //Scan the QR Code
            lpk130.NFCP_Page_drawLine(x, h1, x, h1 + 276, 1);
            lpk130.NFCP_Page_setText(48, h1 + 8, "Scan the QR Code", 1,
                    0, 0, false, false);
            // Text and QR code both use the same tracking string, so the scanned value matches the
            // printed one.
            lpk130.NFCP_Page_printQrCode(20, h1 + 38, 0, 9, 0, print_m);
            lpk130.NFCP_Page_setText(24, h1 + 242, "JS0000000994 | REGULAR",
                    1, 0, 1, false, false);
            //分隔线
            lpk130.NFCP_Page_drawLine(x, h1 + 152, 576, h1 + 152,
                    1);

            //Penerima
            int h4 = h1 + 152 + 37;
            // h4 = 65 + 152 + 37 = 254, the line under the first section's address block.
            lpk130.NFCP_Page_drawLine(x, h4, 576, h4, 1);
            lpk130.NFCP_Page_setText(x + 8, h1 + 4, "Penerima", 1, 0, 0,
                    false, false);
            lpk130.NFCP_Page_setTextBox(x + 8, h1 + 22, 8 * 84, 48,
                    "Budi Santoso", 2, 0, 1, false, false);
            lpk130.NFCP_Page_setText(x + 8, h1 + 74, "+6280000000000", 2, 0,
                    0, false, false);
            lpk130.NFCP_Page_setTextBox(x + 8, h1 + 102, 8 * 84, 48,
                    "OGAN KOMERING ULU TIMUR BUAY PEMUKA BANGSA RAJA, SUMATERA SELATAN",
                    2, 0, 0, false, false);
            // h5 = 262, so the payment heading at h5 - 37 sits at 225, between the divider at 217
            // and the line at 254.
            int h5 = h4 + 8;
            //Total Pembayaran
            lpk130.NFCP_Page_setText(296, h5 - 37, "*Total Pembayaran", 2, 0, 1,
                    false, false);
            int h6 = 400;
            lpk130.NFCP_Page_drawLine(h6, h4, h6, h1 + 276, 1);
            lpk130.NFCP_Page_setText(3 * 88, h5, "Pengirim", 2, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(3 * 88, h5 + 26, "999.999", 2, 0, 1,
                    false, false);
            lpk130.NFCP_Page_setText(h6 + 40, h5, "Penerima", 2, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(h6 + 40, h5 + 26, "999.999", 2, 0, 1, false,
                    false);
            lpk130.NFCP_Page_setTextBox(h6 + 40, h5 + 51, 320, 32,
                    "*Harga sudah termasuk PPN", 1, 0, 0, false, false);
            // h9 = 65 + 276 = 341, the first section's footer line; its label prints at 349,
            // inside the 370 frame.
            int h9 = h1 + 276;
            lpk130.NFCP_Page_drawLine(0, h9, 576, h9, 1);
            lpk130.NFCP_Page_setText(204, h9 + 8,
                    "LEMBAR UNTUK PENGIRIM", 1, 0, 0, false, false);

            //第二联
            int h10 = h3 + 65;
            // Repeats the top border of the second section at 370, which the first section's frame
            // already drew.
            lpk130.NFCP_Page_drawLine(0, h3, 575, h3, 1);
            lpk130.NFCP_Page_drawLine(0, h3, 0, h3 + 366, 1);
            lpk130.NFCP_Page_drawLine(575, h3, 575, h3 + 366, 1);
            lpk130.NFCP_Page_drawLine(0, h3 + 366, 575, h3 + 366, 1);
            // h10 = 370 + 65 = 435; this header line stops at 432, where the barcode column
            // divider starts.
            lpk130.NFCP_Page_drawLine(0, h10, 432, h10, 1);
            //LOGO

            lpk130.NFCP_Page_printBitmap(8, h3 + 8, logo);
            lpk130.NFCP_Page_printBitmap(208, h3 + 12, hotline);
            lpk130.NFCP_Page_setText(254, h3 + 12, "Hotline", 1, 0, 0, false, false);
            lpk130.NFCP_Page_setText(254, h3 + 30, "021 0000 0000", 2, 0, 0, false,
                    false);

            // Vertical divider from 435 to 707, between the QR code and the address text.
            lpk130.NFCP_Page_drawLine(x, h10, x, h10 + 272, 1);
            //Scan the QR Code
            lpk130.NFCP_Page_setText(48, h3 + 77, "Scan the QR Code", 1, 0,
                    0, false, false);
            lpk130.NFCP_Page_printQrCode(20, h3 + 111, 0, 9, 0, print_m);
            //条形码编号
            lpk130.NFCP_Page_setText(40, h3 + 311, print_m, 2, 0, 1, false, false);
            lpk130.NFCP_Page_drawLine(x, h10 + 136, 432, h10 + 136, 1);
            //Penerima
            lpk130.NFCP_Page_setText(x + 8, h3 + 73, "Penerima", 1, 0, 0,
                    false, false);
            lpk130.NFCP_Page_setTextBox(x + 8, h3 + 93, 6 * 64, 32,
                    "Budi Santoso", 1, 0, 0, false, false);
            lpk130.NFCP_Page_setText(x + 8, h3 + 129, "+6280000000000", 1, 0, 0,
                    false, false);
            lpk130.NFCP_Page_setTextBox(x + 8, h3 + 149, 6 * 64, 32,
                    "OGAN KOMERING ULU TIMUR BUAY PEMUKA BANGSA RAJA, SUMATERA SELATAN",
                    1, 0, 0,
                    false, false);
            //Pengirim
            lpk130
                    .NFCP_Page_setText(x + 8, h3 + 209, "Pengirim",
                            1, 0, 0, false,
                            false);
            lpk130.NFCP_Page_setTextBox(x + 8, h3 + 229, 6 * 64, 32,
                    "Budi Santoso",
                    1, 0, 0, false, false);
            lpk130.NFCP_Page_setText(x + 8, h3 + 265, "+6280000000000", 1, 0, 0,
                    false, false);
            lpk130.NFCP_Page_setTextBox(x + 8, h3 + 285, 6 * 64, 32,
                    "OGAN KOMERING ULU TIMUR BUAY PEMUKA BANGSA RAJA, SUMATERA SELATAN",
                    1, 0, 0,
                    false, false);
            int h7 = h3 + 366;
            // h7 = 736, the bottom of the second section. The barcode is placed 59 rows above it,
            // at 677.
            lpk130.NFCP_Page_drawLine(432, h3, 432, h7, 1);

            //条形码
            lpk130.NFCP_Page_drawBar(460, h7 - 59, print_m, 1, 1, 2, 88);
            lpk130
                    .NFCP_Page_drawLine(0, h10 + 272, 432,
                            h10 + 272, 1);
            lpk130.NFCP_Page_setText(132, h10 + 280, "LEMBAR UNTUK PENGIRIM", 1,
                    0,
                    0, false, false);

            //----------------------------------
            //第三联
            int h11 = h3 + h;
            // h11 = 370 + 366 = 736. The frame runs to 736 + 748 = 1484, the page height, so
            // nothing is drawn past the page.
            lpk130.NFCP_Page_drawLine(0, h11, 575, h11, 1);
            lpk130.NFCP_Page_drawLine(0, h11, 0, h11 + 748, 1);
            lpk130.NFCP_Page_drawLine(575, h11, 575, h11 + 748, 1);
            lpk130.NFCP_Page_drawLine(0, h11 + 748, 575, h11 + 748, 1);
            //Penerima
            int h12 = h11 + 16;
            // h12 = 752, with the first text box 8 rows higher, at 744.
            lpk130.NFCP_Page_setText(12, h12, "Penerima", 2, 0, 0, false, false);
            lpk130.NFCP_Page_setTextBox(88 + 32, h12 - 8, 910, 24,
                    "Budi Santoso", 2, 0, 0, false, false);
            lpk130.NFCP_Page_setTextBox(88 + 32, h12 + 20, 910, 96,
                    "+6280000000000,Dki Jakarta,Jakarta," +
                            "kantor Gedung Contoh JI. Contoh No. 1," +
                            "Penjaringan,Jakarta Utara Penjaringan," +
                            "Jakarta Utara", 2, 0, 0
                    , false, false);
            //Pengirim
            int h13 = h11 + 138;
            // h13 = 736 + 138 = 874, the line between the two address blocks.
            lpk130.NFCP_Page_drawLine(0, h13, 576, h13, 1);
            lpk130.NFCP_Page_setText(12, h13 + 16, "Pengirim", 2, 0, 0, false, false);
            lpk130.NFCP_Page_setTextBox(88 + 32, h13 + 8, 910, 24,
                    "Budi Santoso", 2, 0, 0, false, false);
            lpk130.NFCP_Page_setTextBox(88 + 32, h13 + 36, 910, 48,
                    "+6280000000000,Kota Serang," +
                            "Serang Kota Serang,Serang", 2, 0, 0,
                    false
                    , false);

            // h14 = 874 + 92 = 966, the top of the destination and date block.
            int h14 = h13 + 92;
            lpk130.NFCP_Page_drawLine(0, h14, 576, h14, 1);
            lpk130.NFCP_Page_setText(8, h14 + 4, "Tujuan:", 1, 0, 0, false,
                    false);
            //        tujuan
            lpk130.NFCP_Page_setTextBox(8, h14 + 24, 480, 72,
                    "OGAN KOMERIGN ULU TIMUR," +
                            "BUAY PEMUKA BANGSA RAJA," +
                            "SUMATERA SELATAN", 2, 0, 0, false, false);
            int h15 = h14 + 100;
            // h15 = 1066, the bottom of the destination column; h17 below takes the same value.
            lpk130.NFCP_Page_drawLine(256, h14, 256, h15, 1);
            //date
            lpk130.NFCP_Page_setText(296, h14 + 6, "Tanggal Pengiriman: " +
                    "07-12-2018", 1, 0, 0, false, false);
            // h16 = 994 splits the right column into a date row and a payment heading row.
            int h16 = h14 + 28;
            lpk130.NFCP_Page_drawLine(256, h16, 576, h16, 1);
            lpk130.NFCP_Page_setText(264, h16 + 22, "*Total Pembayaran", 3, 0, 0,
                    false, false);
            int h17 = h14 + 100;
            lpk130.NFCP_Page_drawLine(0, h17, 576, h17, 1);
            // h18 = 1066 + 152 = 1218, the bottom of the charges block. Its rows step by 28 from
            // 1078 to 1190.
            int h18 = h17 + 152;
            lpk130.NFCP_Page_drawLine(128, h17, 128, h18, 1);
            lpk130.NFCP_Page_setText(12, h17 + 16, "Berat Aktual", 1, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(140, h17 + 12, "1.2KG", 2, 0, 0, false, false);
            lpk130.NFCP_Page_setText(12, h17 + 16 + 28, "B. Kirim", 1, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(140, h17 + 12 + 28, "10.000", 2, 0, 0, false,
                    false);
            lpk130
                    .NFCP_Page_setText(12, h17 + 16 + 28 * 2, "B. Asuransi", 1, 0, 0,
                            false
                            , false);
            lpk130.NFCP_Page_setText(140, h17 + 12 + 28 * 2, "2.000", 2, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(12, h17 + 16 + 28 * 3, "B. Lainnya", 1, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(140, h17 + 12 + 28 * 3, "5.000", 2, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(12, h17 + 12 + 28 * 4, "Total", 2, 0, 1, false,
                    false);
            lpk130.NFCP_Page_setText(140, h17 + 12 + 28 * 4, "99.999", 2, 0, 0, false,
                    false);
            //Pengirim
            int h6_x = 256 + 160;
            // Divider at x 256 for the full charges block; the second divider at 256 + 160 = 416
            // runs only to 1166.
            lpk130.NFCP_Page_drawLine(256, h17, 256, h18, 1);
            lpk130.NFCP_Page_setText(288, h17 + 12, "Pengirim", 2, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(288, h17 + 44, "99.999", 2, 0, 1, false,
                    false);
            //Penerima
            lpk130.NFCP_Page_drawLine(h6_x, h17, h6_x, h17 + 100, 1);
            lpk130.NFCP_Page_setText(h6_x + 32, h17 + 12, "Penerima", 2, 0, 0, false,
                    false);
            lpk130.NFCP_Page_setText(h6_x + 32, h17 + 44, "0", 2, 0, 1, false,
                    false);
            lpk130.NFCP_Page_setTextBox(h6_x + 4, h17 + 68, 300, 32,
                    "*Harga sudah" +
                            " termasuk PPN", 1, 0, 0, false, false);

            //Barang:Pakalan | Qty:1
            int h20 = h17 + 100;
            // h20 = 1166 separates the payment totals from the goods line on the right.
            lpk130.NFCP_Page_drawLine(256, h20, 576, h20, 1);
            lpk130.NFCP_Page_setTextBox(256 + 12, h20 + 14, 592, 24,
                    "Barang:Pakalan | Qty:1", 2, 0, 0, false, false);
            lpk130.NFCP_Page_drawLine(0, h18, 576, h18, 1);
            lpk130.NFCP_Page_setText(164, h18 + 4, "www-www", 6, 0, 0, false,
                    false);
            // h19 = 1218 + 88 = 1306, the top of the barcode band. The barcode starts at 1322 and
            // its number prints at 1416.
            int h19 = h18 + 88;
            lpk130.NFCP_Page_drawLine(0, h19, 576, h19, 1);

            //条形码
            lpk130.NFCP_Page_drawBar(44, h19 + 16, print_m, 1, 0, 2, 88);
            lpk130.NFCP_Page_setText(96, h19 + 110, print_m, 2, 0, 0, false, false);
            //REG
            int h22 = h19 + 148;
            lpk130.NFCP_Page_drawLine(336, h19, 336, h19 + 148, 1);
            lpk130.NFCP_Page_setText(388, h19 + 34, "REG", 7, 0, 0, false, false);
            // Line at 1306 + 148 = 1454. The footer label at 1462 falls inside the bottom border
            // at 1484.
            lpk130.NFCP_Page_drawLine(0, h19 + 148, 576, h19 + 148, 1);
            lpk130.NFCP_Page_setText(204, h22 + 8, "LEMBAR UNTUK PENGIRIM", 1, 0,
                    0,
                    false, false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sends the whole assembled page in one call, even when the layout was cut short by the
        // catch above.
        lpk130.NFCP_printPage(0, 0);
    }

    /**
     * Click listener that runs the same open-print-close thread as printAddr for whatever address
     * strBtAddr currently holds.
     */
    class myclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The address is read when the click happens, so a pick made later in onActivityResult
            // applies to the next click.
            if (strBtAddr != null && !strBtAddr.equals("")) {
                switch (v.getId()) {
                    case 1:
                        break;
                    case 2:
                }
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (blueActivity.this) {
                            // The same monitor as printAddr, so clicks and printAddr calls are
                            // serialized against one shared connection.
                            if (lpk130.openDevice(strBtAddr) >= 0) {
                                for (i = 0; i < 1; i++) {
                                    LPK130DEMO_PAGE();
                                    Log.e("循环此时：", (i + 1) + "");
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                handler.sendEmptyMessage(MESSAGE_WRITE);
                                lpk130.closeDevice();
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }
                }).start();
            } else {
                toast("请选择打印机！");
            }
        }
    }


}
