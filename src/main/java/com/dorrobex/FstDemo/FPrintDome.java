/*
 * Connects JavaScript calls to a Bluetooth thermal label printer and adds a vibration helper and a
 * demo view. getPrint starts a Bluetooth scan, and a broadcast receiver sends what the scan finds
 * back to JS. FSTprint stores a printer address and an order JSON, and a worker thread then opens
 * the LPK130 printer object, lays out a shipping label from the order's fields, prints it and
 * closes the device. That thread sends its status as Message codes to a Handler, which turns each
 * code into a JSON reply on the print callback. Discovery and printing use separate callbacks, and
 * strBtAddr and ordermx are shared between the calling thread and the print thread.
 */
package com.dorrobex.FstDemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fujitsu.mylibrary.LPK130;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each jsmethod_ method takes a UZModuleContext, reads its arguments from it and may keep it, so
 * that later events can reply through success(ret, true).
 */
public class FPrintDome extends UZModule {
	
	private static final String TAG = "BluetoothChat";
    public static final String TOAST = "toast";
    /**
     * Of these, only MESSAGE_WRITE (3) and MESSAGE_DEVICE_NAME (4) are sent here. The handler reads
     * 3 as "page sent" and 4 as "printer not ready", with the status byte under "state".
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
	private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    public static final String DEVICE_NAME = "device_name";
    public String mag;
    public int states;
    static final int ACTIVITY_REQUEST_CODE_A = 100;
    private Vibrator mVibrator;
    /**
     * Callback for the discovery flow, set by getPrint or cancelPrint and cleared after its first
     * reply, so later events find it null and are dropped until the next call sets it again.
     */
    private UZModuleContext mJsCallback;
    private BluetoothAdapter mBtAdapter;

    private MyTextView mMyTextView;
    private AlertDialog.Builder mAlert;
    
  public FPrintDome(UZWebView webView) {
        super(webView);
    }
    /**
     * Replaces any pending discovery callback, so an earlier getPrint that has not yet had a reply
     * gets none.
     */
    public void jsmethod_getPrint(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        doDiscovery();
    }

    /**
     * Takes over the discovery callback before cancelling, so if the adapter then reports that
     * discovery finished, that state 2 reply goes to this call and not to getPrint.
     */
    public void jsmethod_cancelPrint(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        cancelblue();
    }

    /**
     * Start device discover with the BluetoothAdapter
     */
    public void doDiscovery() {
        Log.d(TAG, "doDiscovery()");
        // mBtAdapter is assigned only here; before it, cancelPrint has no scan to cancel.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // The receiver is registered when the first discovery starts and removed in onClean.
        register();
         // A scan that is already running is cancelled first, so every getPrint starts
         // startDiscovery on a fresh scan.
         if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }
    /**
     * True while mReceiver is registered; it keeps repeated getPrint calls from registering the
     * same receiver twice and tells onClean whether there is anything to unregister.
     */
    private boolean mRegistered;
    private void register() {
        if (mRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context().registerReceiver(mReceiver, filter);
        mRegistered = true;
    }
    /**
     * The null check covers a cancelPrint that arrives before any getPrint has fetched the
     * adapter.
     */
    public void cancelblue(){
        if (mBtAdapter != null && mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
    }

    // The BroadcastReceiver that reports discovered devices and
    // the end of discovery to the JS callback
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
           JSONObject ret = new JSONObject();
            Log.e("==","进入广播"+action);
            // Each found device yields a reply with DeviceName, BDAddress and state 1 if it is
            // already paired or 0 if not; the two branches differ only in that state value.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.e("蓝牙设备==", device.getAddress());
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                	 Log.e("已匹配：", device.getAddress());
                    try {
						ret.put("DeviceName", device.getName());
						ret.put("BDAddress", device.getAddress());
						ret.put("state", 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
                    // Because the callback is cleared after one reply, each callback gets at most
                    // one result: a found device or the end of discovery, whichever arrives first.
                    if (mJsCallback != null) {
                        mJsCallback.success(ret, true);
                        mJsCallback = null;
                    }
                } else {
                	 Log.e("未匹配：", device.getAddress());
                	 try {
 					ret.put("DeviceName", device.getName());
 					ret.put("BDAddress", device.getAddress());
 					ret.put("state", 0);
 				} catch (JSONException e) {
 					e.printStackTrace();
 				}
                     if (mJsCallback != null) {
                         mJsCallback.success(ret, true);
                         mJsCallback = null;
                     }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // State 2 tells JS that the scan is over, but it is sent only if no device reply
                // has already used up the callback.
                mBtAdapter.cancelDiscovery();
                try {
					ret.put("state", 2);
					ret.put("mag", "关闭蓝牙搜索");
				} catch (JSONException e) {
					e.printStackTrace();
				}
                if (mJsCallback != null) {
                    mJsCallback.success(ret, true);
                    mJsCallback = null;
                }
            }
        }
    };

    /**
     * One printer object is shared by all print paths. Each print thread holds the module from
     * open to close, so two print threads cannot interleave commands on it or close each other's
     * connection.
     */
    LPK130 lpk130 = new LPK130(context());// 实例化小票机类
    /**
     * Printer address from FSTprint; read by printAddr, by the print thread when it opens the
     * device and by Handler case 1.
     */
    public String strBtAddr = null;
    public void printAddr() {
    	JSONObject ret = new JSONObject();
    	
    	// A null or empty address ends the request at once: no thread is started, JS gets state -1
    	// and the print callback is cleared.
    	if (strBtAddr == null || strBtAddr.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请选择打印机");
			} catch (JSONException e) {
				e.printStackTrace();
			}
             mJsCallback1.success(ret, true);
             mJsCallback1 = null;
             return;
		}
    	// The Bluetooth connection and the printing run off the calling thread; their results come
    	// back through the Handler, which is bound to the looper of the thread that built the
    	// module.
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (FPrintDome.this) {
					// A negative result from openDevice counts as a failed connection; zero or
					// more goes on to the label layout.
					int bret = lpk130.openDevice(strBtAddr);
					if (bret >= 0) {
						LPK130DEMO_PAGE();// 打印机打印热敏小票
					} else {
						// Message 0 becomes a state 0 reply with a connection-failed message in
						// the Handler.
						handler.sendEmptyMessage(0);
					}
				}
			}
		}).start();
    	
    }

    /**
     * Order data for the label, set by FSTprint and not null once FSTprint has run, because a
     * missing datas becomes an empty object.
     */
    public JSONObject ordermx;
    private byte state;

		/**
	     * 测试页
	     */
	    public synchronized void LPK130DEMO_CESHI() {
	    	// Unlike LPK130DEMO_PAGE, this sends state 2 before checking the printer, so a printer
	    	// that is not ready gives JS state 2 and then state 4. It expects the device to be
	    	// open already, as printAddr opens it before LPK130DEMO_PAGE, and it closes the device
	    	// on both exits, so each call needs a new openDevice.
	    	handler.sendEmptyMessage(2);
	    	
	        // Any nonzero status byte means not ready; the Handler maps 1, 2, 3 and -1 to messages
	        // and passes other codes through with an empty message.
	        byte state = lpk130.NFCP_printerState(2000);// 打印机状态
	        if (state != 0) {
	        	Message msg = Message.obtain(handler, MESSAGE_DEVICE_NAME);
				Bundle bundle = new Bundle();
				bundle.putByte("state", state);
				msg.setData(bundle);
				msg.sendToTarget();
	            lpk130.closeDevice();
	            return;
	        }
	        lpk130.NFCP_printerWake();
	        // A test page 608 wide and 344 high; every coordinate below falls inside it.
	        lpk130.NFCP_createPage(608,344);

	        Resources res = getContext().getResources();
	        BitmapFactory.decodeResource(res,UZResourcesIDFinder.getResDrawableID("zuobiao"));
	        BitmapFactory.decodeResource(res, UZResourcesIDFinder.getResDrawableID("pen"));
	        try {
	            lpk130.NFCP_Page_drawLine(0, 2, 608,2,2);
	            String sendername ="Kontrakan Contoh, ";
	            	lpk130.NFCP_Page_Area_Reverse(8,8,323,40, false);
	            	lpk130.NFCP_Page_Area_Reverse(8,40,323,72, true);
	            	lpk130.NFCP_Page_setText(8,8,sendername , 1, 0, 0, false, true);
                lpk130.NFCP_Page_drawLine(0, 24, 608,24,1);
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();

	        }
	            // An encoding failure in the try still reaches this print call, so a partial test
	            // page can be printed.
	            lpk130.NFCP_printPage(0, 0);
	        handler.sendEmptyMessage(MESSAGE_WRITE);
	        // The not-ready branch and this line both close the device, so neither exit leaves it
	        // open.
	        lpk130.closeDevice();

	    }

	    /**
	     * Checks the printer before sending state 2, so a printer that is not ready yields only
	     * state 4. It is called from printAddr's thread with the device already open.
	     */
	    public synchronized void LPK130DEMO_PAGE() {
	        byte state = lpk130.NFCP_printerState(2000);// 打印机状态
	        if (state != 0) {
	        	Message msg = Message.obtain(handler, MESSAGE_DEVICE_NAME);
				Bundle bundle = new Bundle();
				bundle.putByte("state", state);
				msg.setData(bundle);
				msg.sendToTarget();
	            lpk130.closeDevice();
	            return;
	        }
	        handler.sendEmptyMessage(2);
	        // Wakes the printer and starts a page 576 wide and 1404 high, laid out as three parts,
	        // each ending in a centred label line at y 324, 872 and 1370.
	        lpk130.NFCP_printerWake();
	        //初始化页缓存，设定页宽和页高
	        lpk130.NFCP_createPage(576,1404);

	        try {
	        	// Several values below are never used, but getString still throws JSONException on
	        	// a missing key, so each read acts as a required field. The first missing key ends
	        	// the layout: nothing is printed, and JS gets state -1 with the error.
	        	ordermx.getString("userName");
                // billcode feeds three barcodes, two QR codes and several centred texts; whether
                // its length is 10 decides the barcode type, barcode width and QR position below.
                String billcode = ordermx.getString("billcode");
                ordermx.getString("orderid");
                String expresstype = ordermx.getString("expresstype");
                String sendername = ordermx.getString("sendername");
                String sendermobile = ordermx.getString("sendermobile");
                String sendercity = ordermx.getString("sendercity");
                String senderaddress = ordermx.getString("senderaddress");
                String receivername = ordermx.getString("receivername");
                String receivermobile = ordermx.getString("receivermobile");
                String receivercity = ordermx.getString("receivercity");
                String receiverarea = ordermx.getString("receiverarea");
                String receiveraddress = ordermx.getString("receiveraddress");
                String weight = ordermx.getString("weight");
                String receivablefee = ordermx.getString("receivablefee");
                String offerfee = ordermx.getString("offerfee");
                String otherfee = ordermx.getString("otherfee");
                String itemname = ordermx.getString("itemname");
                String sixcode = ordermx.getString("sixcode");
                ordermx.getString("dispatchtime");
                ordermx.getString("orderSource");
                String paytype = ordermx.getString("paytype");
                ordermx.getString("orderTime");
                ordermx.getString("ysyfmoney");
                ordermx.getString("porp");
                String allmoney = ordermx.getString("allmoney");
                ordermx.getString("jjr_allmoney");
                String COD = ordermx.getString("COD");
                String QrCodeUrl = ordermx.getString("QrCodeUrl");
                ordermx.getString("hasbjf");

	            //单号条码
	        	int barWidth=368;
			    int type=3;
			    // For a 10-character billcode the top barcode uses type 4 and width 360 instead of
			    // type 3 and width 368.
			    if (billcode.length() == 10) {
			    	barWidth=360;
			        type=4;
				}
	        	// x centres a bar barWidth wide in a band 384 wide that starts at 184: width 368
	        	// gives (384-368)/2+184 = 192, and width 360 gives 196.
	        	lpk130.NFCP_Page_drawBar((384-barWidth)/2+184, 8, billcode, 1, 0, type, 40);
	        	// The centring assumes 12 per character at text size 2, so a 12-character billcode
	        	// lands at (384-144)/2+192 = 312.
	        	lpk130.NFCP_Page_setText((384-billcode.length()*12)/2+192, 56, billcode, 2, 0, 0, false, false);
	            lpk130.NFCP_Page_drawLine(0, 88, 576, 88, 1);

				//Pengirim
				String text="Pengirim:"+sendername+","+sendermobile;
				lpk130.NFCP_Page_setText(56, 96, text, 1, 0, 0, false, false);
				lpk130.NFCP_Page_setText(56, 112, sendercity, 1, 0, 0, false, false);
				//Penerima
				text="Penerima:"+receivername+","+receivermobile;
				lpk130.NFCP_Page_setText(56, 132, text, 1, 0, 0, false, false);
				text=receivercity+","+receiverarea;
				lpk130.NFCP_Page_setText(56, 148, text, 1, 0, 0, false, false);
				lpk130.NFCP_Page_drawLine(0, 164, 576, 164, 1);

				text=weight+"KG";
				// This row splits into the cells 0-96, 96-184, 184-324 and 324-576, and each value
				// is placed at the cell start plus (cell width minus length times 12) / 2. A
				// weight of 12.5 gives 12.5KG, 6 characters, so x = (96-72)/2 = 12; a text wider
				// than its cell gives a negative offset.
				lpk130.NFCP_Page_setText((96-text.length()*12)/2, 172, text, 2, 0, 0, false, false);
				lpk130.NFCP_Page_drawLine(96, 164, 96, 204, 1);
				
				// A 2-character expresstype gives x = 96 + (88-24)/2 = 128.
				lpk130.NFCP_Page_setText(96+(88-expresstype.length()*12)/2, 172, expresstype, 2, 0, 0, false, false);
				lpk130.NFCP_Page_drawLine(184, 164, 184, 204, 1);
				lpk130.NFCP_Page_setText(184+(140-paytype.length()*12)/2, 172, paytype, 2, 0, 1, false, false);
				lpk130.NFCP_Page_drawLine(324, 164, 324, 204, 1);
				
				lpk130.NFCP_Page_setText(324+(252-COD.length()*12)/2, 172, COD, 2, 0, 1, false, false);
				lpk130.NFCP_Page_drawLine(0, 204, 576, 204, 1);
			
				lpk130.NFCP_Page_setText(8, 212, "B.Kirim:"+receivablefee, 2, 0, 0, false, false);
				lpk130.NFCP_Page_setText(8, 244, "Asuransi:"+offerfee, 2, 0, 0, false, false);
				lpk130.NFCP_Page_setText(8, 276, "Lain-lain:"+otherfee, 2, 0, 0, false, false);
	            lpk130.NFCP_Page_drawLine(232, 204, 232, 324, 1);
			    //TOTAL Ongkir
				text="TOTAL Ongkir";
				// TOTAL Ongkir has 12 characters, so x = 232 + (192-144)/2 = 256 in the 232-424
				// cell. The size 1 line below counts 8 per character, so its 20 characters give
				// 232 + (192-160)/2 = 248.
				lpk130.NFCP_Page_setText(232+(192-text.length()*12)/2, 212, text, 2, 0, 1, false, false);
				text="IDR "+allmoney;
				lpk130.NFCP_Page_setText(232+(192-text.length()*12)/2, 248, text, 2, 0, 1, false, false);
				text="Sudah Termasuk Pajak";
				lpk130.NFCP_Page_setText(232+(192-text.length()*8)/2, 284, text, 1, 0, 0, false, false);
			    lpk130.NFCP_Page_drawLine(424, 204, 424, 346, 1);

	            // The QR code, which encodes QrCodeUrl, defaults to scale 3 at 444,220; a
	            // 10-character billcode moves it to 436,208 at scale 4.
	            int qrScale=3;
                int qrX=444;
                int qrY=220;
			    if (billcode.length() == 10) {
			        qrX=436;
			        qrY=208;
			    	qrScale=4;
				}
	        	lpk130.NFCP_Page_printQrCode(qrX, qrY, 0, qrScale, 0, QrCodeUrl);
			    // The spaces pad the label across the page width; this line ends the first part.
			    lpk130.NFCP_Page_setText(0,  324, "                   Lembar Pengirim                   ", 1, 0, 0, false, true);

				lpk130.NFCP_Page_drawLine(320, 346, 320, 434, 1);
			    // Size 6 text is centred at 36 per character, so a 2-character expresstype in the
			    // 320-576 cell lands at 320 + (256-72)/2 = 412.
			    lpk130.NFCP_Page_setText(320+(256-expresstype.length()*36)/2, 358, expresstype, 6, 0, 1, false, false);
	            lpk130.NFCP_Page_drawLine(0, 434, 576, 434, 1);
	            // A 6-character sixcode gives x = (576-216)/2 = 180.
	            lpk130.NFCP_Page_setText((576-sixcode.length()*36)/2, 442, sixcode, 6, 0, 1, false, false);
	        	lpk130.NFCP_Page_drawLine(0, 522, 576, 522, 1);

	        	barWidth=488;
                type=4;
			    if (billcode.length() == 10) {
			    	type=5;
			    	barWidth=448;
				}
	        	// The second barcode is centred on the full width and is 100 high: width 488 gives
	        	// x = 44, and width 448 for a 10-character billcode gives 64.
	        	lpk130.NFCP_Page_drawBar((576-barWidth)/2, 538, billcode, 1, 0, type, 100);
	        	lpk130.NFCP_Page_setText((576-billcode.length()*12)/2, 650, billcode, 2, 0, 1, false, false);
	        	lpk130.NFCP_Page_drawLine(0, 690, 576, 690, 1);

			    text="Dengan menandatangani paket ini, maka penerima telah mengkonfirmasi kebenaran informasi resi dan isi paket ini, serta telah memahami dan menyetujui syarat dan ketentuan umum pengiriman J&T Express";
	            // The fixed terms text gets a box 304 wide and 112 high at 8,725, left of the
	            // second QR code, which sits at x 392 or 396.
	            lpk130.NFCP_Page_setTextBox(8, 725, 304, 112, text, 1, 0, 0, false, false);
	        	lpk130.NFCP_Page_setText(0,872, "          Lembar Drop Point Incoming          ", 1, 0, 0, false, true);

                qrScale=4;
                qrX=396;
                qrY=716;
			    if (billcode.length() == 10) {
			        qrX=392;
			        qrY=712;
			    	qrScale=5;
				}
	        	lpk130.NFCP_Page_printQrCode(qrX, qrY, 0, qrScale, 0, QrCodeUrl);

	        	barWidth=368;
	        	type=3;
			    if (billcode.length() == 10) {
			    	barWidth=360;
			    	type=4;
				}
	        	// The third barcode follows the same type and width rule as the first but has no
	        	// 184 offset, so it is centred in the left 384: width 368 gives x = 8.
	        	lpk130.NFCP_Page_drawBar((384-barWidth)/2, 910, billcode, 1, 0, type, 40);
	        	lpk130.NFCP_Page_setText((384-billcode.length()*12)/2, 958, billcode, 2, 0, 0, false, false);
	            lpk130.NFCP_Page_drawLine(0, 982, 576, 982, 1);
	            text="Penerima:"+receivername+","+receivermobile;
				lpk130.NFCP_Page_setText(8, 990, text, 2, 0, 1, false, false);
				text=receiverarea+","+receiveraddress;
				// Addresses get boxes 560 wide, 96 and 64 high, while names and phone numbers use
				// single setText lines.
				lpk130.NFCP_Page_setTextBox(8, 1018, 560, 96, text, 2, 0, 1, false, false);
	            
				text="Pengirim:"+sendername+","+sendermobile;
				lpk130.NFCP_Page_setText(8, 1118, text, 1, 0, 0, false, false);
				text=sendercity+","+senderaddress;
				lpk130.NFCP_Page_setTextBox(8, 1138, 560, 64, text, 1, 0, 0, false, false);
				
				text="Barang:"+ itemname;
				lpk130.NFCP_Page_setText(8, 1206, text, 2, 0, 0, false, false);
				lpk130.NFCP_Page_drawLine(0, 1230, 576, 1230, 1);
				
				text=weight+"KG";
				// This fee block repeats the one at y 164-346 moved down by 1066 (172 becomes
				// 1238) and uses the same centring math.
				lpk130.NFCP_Page_setText((96-text.length()*12)/2, 1238, text, 2, 0, 0, false, false);
				lpk130.NFCP_Page_drawLine(96, 1230, 96, 1270, 1);
				
				lpk130.NFCP_Page_setText(96+(88-expresstype.length()*12)/2, 1238, expresstype, 2, 0, 0, false, false);
				lpk130.NFCP_Page_drawLine(184, 1230, 184, 1270, 1);
				lpk130.NFCP_Page_setText(184+(140-paytype.length()*12)/2, 1238, paytype, 2, 0, 1, false, false);
				lpk130.NFCP_Page_drawLine(324, 1230, 324, 1270, 1);
				
				lpk130.NFCP_Page_setText(324+(252-COD.length()*12)/2, 1238, COD, 2, 0, 1, false, false);
				lpk130.NFCP_Page_drawLine(0, 1270, 576, 1270, 1);

	            lpk130.NFCP_Page_setText(8, 1278, "B.Kirim:"+receivablefee, 2, 0, 0, false, false);
				lpk130.NFCP_Page_setText(8, 1310, "Asuransi:"+offerfee, 2, 0, 0, false, false);
				lpk130.NFCP_Page_setText(8, 1342, "Lain-lain:"+otherfee, 2, 0, 0, false, false);
	            lpk130.NFCP_Page_drawLine(232, 1270, 232, 1370, 1);
			    //TOTAL Ongkir
				text="TOTAL Ongkir";
				lpk130.NFCP_Page_setText(232+(192-text.length()*12)/2, 1278, text, 2, 0, 1, false, false);
				text="IDR "+allmoney;
				lpk130.NFCP_Page_setText(232+(192-text.length()*12)/2, 1314, text, 2, 0, 1, false, false);
				text="Sudah Termasuk Pajak";
				lpk130.NFCP_Page_setText(232+(192-text.length()*8)/2, 1350, text, 1, 0, 0, false, false);
				
				lpk130.NFCP_Page_drawLine(424, 1270, 424, 1392, 1);
				text="Informasi Tambahan";
	        	lpk130.NFCP_Page_setText(424+(152-text.length()*8)/2, 1278, text, 1, 0, 0, false, false);
	        	lpk130.NFCP_Page_setText(0, 1370, "                   Lembar Penerima                   ", 1, 0, 0, false, true);
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        } catch (JSONException e) {
				e.printStackTrace();
				// obj carries the JSONException message, which the Handler sends as mag with state
				// -1; state 2 has already gone out, so JS sees 2 and then -1.
				Message.obtain(handler, -1, e.getMessage()).sendToTarget();
				lpk130.closeDevice();
				return;
			}
	            
	            // This runs after the try, so the page goes out even after an encoding failure.
	            // The device is closed after every print.
	            lpk130.NFCP_printPage(0, 1);
	            // State 3 follows the earlier state 2 on the same print callback.
	            handler.sendEmptyMessage(MESSAGE_WRITE);
	            lpk130.closeDevice();
	    }
	    
	    
	    /**
	     * 打印页样例
	     */
	    public synchronized void LPK130DEMO_PAGE_JT() {
	    	// A second three-part label layout with its own set of required fields; it adds the
	    	// province fields, totalfee, Pengirimfee, Penerimafee, pcs and dispatchtime and does
	    	// not read paytype or COD. Like LPK130DEMO_CESHI, it sends state 2 before the status
	    	// check and expects an open device.
	    	handler.sendEmptyMessage(2);
	        byte state = lpk130.NFCP_printerState(2000);// 打印机状态
	        if (state != 0) {
	        	Message msg = Message.obtain(handler, MESSAGE_DEVICE_NAME);
				Bundle bundle = new Bundle();
				bundle.putByte("state", state);
				msg.setData(bundle);
				msg.sendToTarget();
	            lpk130.closeDevice();
	            return;
	        }  
	        lpk130.NFCP_printerWake();
	        // The page is 576 wide and 1566 high and holds three framed parts at y 0-380, 404-770
	        // and 794-1542.
	        lpk130.NFCP_createPage(576, 1566);
	        
	        // 第一联外框
	        lpk130.NFCP_Page_drawLine(0, 0, 575, 0, 1);
	        // The frame's right edge is x 575, the last column of a page 576 wide, while the inner
	        // rules run to 576.
	        lpk130.NFCP_Page_drawLine(0, 0, 0, 380, 1);
	        lpk130.NFCP_Page_drawLine(575, 0, 575, 380, 1);
	        lpk130.NFCP_Page_drawLine(0, 380, 575, 380, 1);
	        try {
	        Resources res = getContext().getResources();
	        // The logo and hotline images are looked up by drawable name and decoded once, then
	        // drawn in both of the first two parts.
	        Bitmap bm = BitmapFactory.decodeResource(res,UZResourcesIDFinder.getResDrawableID("logo1"));
	        Bitmap bm1 = BitmapFactory.decodeResource(res, UZResourcesIDFinder.getResDrawableID("hotline1"));

                // As in LPK130DEMO_PAGE, each getString marks a required field; senderarea and
                // senderaddress are read only for that check.
                String billcode = ordermx.getString("billcode");
                String expresstype = ordermx.getString("expresstype");
                String sendername = ordermx.getString("sendername");
                String sendermobile = ordermx.getString("sendermobile");
                String senderprov = ordermx.getString("senderprov");
                String sendercity = ordermx.getString("sendercity");
                ordermx.getString("senderarea");
                ordermx.getString("senderaddress");
                String receivername = ordermx.getString("receivername");
                String receivermobile = ordermx.getString("receivermobile");
                String receiverprov = ordermx.getString("receiverprov");
                String receivercity = ordermx.getString("receivercity");
                String receiverarea = ordermx.getString("receiverarea");
                String receiveraddress = ordermx.getString("receiveraddress");
                String weight = ordermx.getString("weight");
                String receivablefee = ordermx.getString("receivablefee");
                String offerfee = ordermx.getString("offerfee");
                String otherfee = ordermx.getString("otherfee");
                String totalfee = ordermx.getString("totalfee");
                String itemname = ordermx.getString("itemname");
                String Pengirimfee = ordermx.getString("Pengirimfee");
                String Penerimafee = ordermx.getString("Penerimafee");
                String sixcode = ordermx.getString("sixcode");
                String pcs = ordermx.getString("pcs");
                String dispatchtime = ordermx.getString("dispatchtime");

		            // Header row: a rule at y 65, a divider at x 392, the images on its left and
		            // the dispatch date on its right.
		            lpk130.NFCP_Page_drawLine(0, 65, 576, 65, 1);
		            lpk130.NFCP_Page_drawLine(392, 0, 392, 65, 1);
		            lpk130.NFCP_Page_printBitmap(8, 8, bm);
		            lpk130.NFCP_Page_printBitmap(184, 12, bm1);
		            lpk130.NFCP_Page_setText(230, 12, "Hotline", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(230, 30, "021 5550 0100", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(400, 12, "Tanggal Pengiriman:", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(400, 30, dispatchtime, 2, 0, 0, false, false);

		            lpk130.NFCP_Page_drawLine(224, 65, 224, 351, 1);
		            lpk130.NFCP_Page_setText(48, 73, "Scan the QR Code", 1, 0, 0, false, false);
		            // This QR code encodes billcode itself at scale 8, where LPK130DEMO_PAGE
		            // encodes QrCodeUrl.
		            lpk130.NFCP_Page_printQrCode(16, 103, 0, 8, 0, billcode);
		            lpk130.NFCP_Page_setText(24, 317, billcode+" | "+expresstype, 1, 0, 1, false, false);

		            lpk130.NFCP_Page_drawLine(224, 227, 576, 227, 1);
		            lpk130.NFCP_Page_setText(232, 69, "Penerima", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(232, 97, 336, 48, receivername, 2, 0, 1, false, false);
		            lpk130.NFCP_Page_setText(232, 149, receivermobile, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(232, 177, 336, 48, receiverarea+receivercity+receiverprov+","+receiveraddress, 2, 0, 0, false, false);

		            lpk130.NFCP_Page_drawLine(224, 264, 576, 264, 1);
		            lpk130.NFCP_Page_setText(296, 235, "*Total Pembayaran", 2, 0, 1, false, false);
		            lpk130.NFCP_Page_drawLine(400, 264, 400, 351, 1);
		            lpk130.NFCP_Page_setText(264, 272, "Pengirim", 2, 0, 0, false, false);
		            // Fees are centred in two cells 176 wide, 224-400 and 400-576: a 9-character
		            // fee gives (176-108)/2 = 34, so x is 258 or 434.
		            int x=(176-Pengirimfee.length()*12)/2;
		            lpk130.NFCP_Page_setText(x+224, 298, Pengirimfee, 2, 0, 1, false, false);
		            lpk130.NFCP_Page_setText(440, 272, "Penerima", 2, 0, 0, false, false);
		            x=(176-Penerimafee.length()*12)/2;
		            lpk130.NFCP_Page_setText(x+224+176, 298, Penerimafee, 2, 0, 1, false, false);
		            lpk130.NFCP_Page_setTextBox(404, 323, 168, 32, "*Harga sudah termasuk PPN", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(0, 351, 576, 351, 1);
		            lpk130.NFCP_Page_setText(204, 359, "LEMBAR UNTUK PENGIRIM", 1, 0, 0, false, false);

		            // 第二联外框
		            lpk130.NFCP_Page_drawLine(0, 404, 575, 404, 1);
		            // Second part: the left column 0-224 holds the QR code and billcode, the
		            // middle 224-432 holds the addresses in size 1 text, and the right column
		            // 432-576 holds a barcode.
		            lpk130.NFCP_Page_drawLine(0, 404, 0, 770, 1);
		            lpk130.NFCP_Page_drawLine(575, 404, 575, 770, 1);
		            lpk130.NFCP_Page_drawLine(0, 770, 575, 770, 1);
		            lpk130.NFCP_Page_drawLine(0, 469, 432, 469, 1);
		            lpk130.NFCP_Page_printBitmap(8, 412, bm);
		            lpk130.NFCP_Page_printBitmap(208, 416, bm1);
		            lpk130.NFCP_Page_setText(254, 416, "Hotline", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(254, 434, "021 5550 0100", 2, 0, 0, false, false);

		            lpk130.NFCP_Page_drawLine(224, 469, 224, 741, 1);
		            lpk130.NFCP_Page_setText(48, 481, "Scan the QR Code", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_printQrCode(16, 497, 0, 8, 0, billcode);
		            // A 12-character billcode gives x = (224-144)/2 = 40 in the left column.
		            x=(224-billcode.length()*12)/2;
		            lpk130.NFCP_Page_setText(x, 715, billcode, 2, 0, 1, false, false);

		            lpk130.NFCP_Page_drawLine(224, 605, 432, 605, 1);
		            lpk130.NFCP_Page_setText(232, 477, "Penerima", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(232, 497, 192, 32, receivername, 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(232, 533, receivermobile, 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(232, 553, 192, 32, receiverarea+","+receivercity, 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(232, 613, "Pengirim", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(232, 633, 192, 32, sendername, 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(232, 669, sendermobile, 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(232, 689, 192, 32, sendercity+","+senderprov, 1, 0, 0, false, false);

		            lpk130.NFCP_Page_drawLine(432, 404, 432, 770, 1);
		            lpk130.NFCP_Page_drawBar(460, 711, billcode, 1, 3, 2, 88);
		            lpk130.NFCP_Page_drawLine(0, 741, 432, 741, 1);
		            lpk130.NFCP_Page_setText(132, 749, "LEMBAR UNTUK PENGIRIM", 1, 0, 0, false, false);

		            // 第三联外框
		            lpk130.NFCP_Page_drawLine(0, 794, 575, 794, 1);
		            // Third part: the addresses, then destination and date, a fee table, sixcode,
		            // a barcode beside the expresstype, and the closing label.
		            lpk130.NFCP_Page_drawLine(0, 794, 0, 1542, 1);
		            lpk130.NFCP_Page_drawLine(575, 794, 575, 1542, 1);
		            lpk130.NFCP_Page_drawLine(0, 1542, 575, 1542, 1);

		            lpk130.NFCP_Page_setText(12, 810, "Penerima:", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(120, 802, 455, 24, receivername, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(120, 830, 455, 96, receivermobile+","+receiverarea+","+receivercity+","+receiveraddress, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(0, 932, 576, 932, 1);

		            lpk130.NFCP_Page_setText(12, 948, "Pengirim:", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(120, 940, 455, 24, sendername, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(120, 968, 455, 48, sendermobile+","+sendercity+","+senderprov, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(0, 1024, 576, 1024, 1);

		            lpk130.NFCP_Page_setText(8, 1028, "Tujuan:", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(8, 1048, 240, 72, receiverarea+","+receivercity+","+receiverprov, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(256, 1024, 256, 1124, 1);
		            lpk130.NFCP_Page_setText(296, 1030, "Tanggal Pengiriman: "+dispatchtime, 1, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(256, 1052, 576, 1052, 1);
		            lpk130.NFCP_Page_setText(264, 1074, "*Total Pembayaran", 3, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(0, 1124, 576, 1124, 1);

		            lpk130.NFCP_Page_setTextBox(8, 1136, 124, 24, "Berat", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(8, 1164, 124, 24, "B.Kirim", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(8, 1192, 124, 24, "B.Asuransi", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(8, 1220, 124, 24, "B.Lainnya", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(8, 1248, "Total", 2, 0, 1, false, false);
		            lpk130.NFCP_Page_drawLine(128, 1124, 128, 1276, 1);
		            lpk130.NFCP_Page_setText(136, 1136, weight+"KG", 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(136, 1164, receivablefee, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(136, 1192, offerfee, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(136, 1220, otherfee, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setText(136, 1248, totalfee, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(256, 1124, 256, 1276, 1);

		            lpk130.NFCP_Page_setText(288, 1136, "Pengirim", 2, 0, 0, false, false);
		            // Uses the same fee centring as the first part but in cells 160 wide starting
		            // at 256 and 416: a 9-character fee gives 256 + (160-108)/2 = 282.
		            x=(160-Pengirimfee.length()*12)/2;
		            lpk130.NFCP_Page_setText(x+256, 1168, Pengirimfee, 2, 0, 1, false, false);
		            lpk130.NFCP_Page_drawLine(416, 1124, 416, 1224, 1);
		            lpk130.NFCP_Page_setText(448, 1136, "Penerima", 2, 0, 0, false, false);
		            x=(160-Penerimafee.length()*12)/2;
		            lpk130.NFCP_Page_setText(x+416, 1168, Penerimafee, 2, 0, 1, false, false);
		            lpk130.NFCP_Page_setTextBox(420, 1192, 150, 32, "*Harga sudah termasuk PPN", 1, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(256, 1224, 576, 1224, 1);
		            lpk130.NFCP_Page_setTextBox(268, 1238, 216, 24, "Barang:"+itemname, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_setTextBox(484, 1238, 80, 24, " | Qty:"+pcs, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(0, 1276, 576, 1276, 1);

		            // Size 6 centring, so a 6-character sixcode gives x = (576-216)/2 = 180.
		            x=(576-sixcode.length()*36)/2;
		            lpk130.NFCP_Page_setText(x, 1284, sixcode, 6, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(0, 1364, 576, 1364, 1);
		            lpk130.NFCP_Page_drawBar(44, 1380, billcode, 1, 0, 2, 88);
		            lpk130.NFCP_Page_setText(96, 1474, billcode, 2, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(336, 1364, 336, 1512, 1);
		            // Size 7 text is counted at 48 per character across an area 240 wide: a
		            // 2-character expresstype gives 336 + (240-96)/2 = 408.
		            x=(240-expresstype.length()*48)/2;
		            lpk130.NFCP_Page_setTextBox(x+336, 1398, 230, 80, expresstype, 7, 0, 0, false, false);
		            lpk130.NFCP_Page_drawLine(0, 1512, 576, 1512, 1);
		            lpk130.NFCP_Page_setText(204, 1520, "LEMBAR UNTUK PENGIRIM", 1, 0, 0, false, false);
		        } catch (UnsupportedEncodingException e) {
		            e.printStackTrace();
		        } catch (JSONException e) {
					e.printStackTrace();
					Message.obtain(handler, -1, e.getMessage()).sendToTarget();
					lpk130.closeDevice();
					return;
				}
            // As in LPK130DEMO_PAGE, a missing field prints nothing; otherwise the page is printed
            // and the device closed.
            lpk130.NFCP_printPage(0, 0);
            handler.sendEmptyMessage(MESSAGE_WRITE);
            lpk130.closeDevice();
	    }



    /**
     * Starts a print. It stores the print callback, the address and the order, then printAddr
     * either replies at once or starts the print thread, whose replies arrive on this context
     * through the Handler.
     */
    public void jsmethod_FSTprint(UZModuleContext moduleContext) {
        mJsCallback1 = moduleContext;
        strBtAddr = moduleContext.optString("BDAddress");
        ordermx = moduleContext.optJSONObject("datas");
        // With no datas, the empty object makes the first required read, userName, throw, so once
        // the printer is open and ready JS gets state 2 and then -1.
        if (ordermx == null) {
            ordermx = new JSONObject();// 没有 datas 时按缺少所有字段处理
        }
        printAddr();
    }

    /**
     * The vibrator service is fetched once and kept until stopVibrate; the duration comes from the
     * milliseconds argument, and no reply is sent to JS.
     */
    public void jsmethod_vibrate(UZModuleContext moduleContext) {
        try {
            if (mVibrator == null) {
                String vibrateStr = Context.VIBRATOR_SERVICE;
                mVibrator = (Vibrator) context().getSystemService(vibrateStr);
            }
            long milli = moduleContext.optLong("milliseconds");
            // Without the vibrate permission this throws SecurityException, which is shown as a
            // short toast.
            mVibrator.vibrate(milli);
        } catch (SecurityException e) {
            Toast.makeText(context(), "no vibrate permisson declare", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only if vibrate has run; dropping the reference makes the next vibrate fetch the
     * service again.
     */
    public void jsmethod_stopVibrate(UZModuleContext moduleContext) {
        if (mVibrator != null) {
            try {
                mVibrator.cancel();
                mVibrator = null;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a single, reused MyTextView at margins x,y with size w by h, sliding in from the right
     * over 500 ms.
     */
    public void jsmethod_addView(UZModuleContext moduleContext) {
        int x = moduleContext.optInt("x");
        int y = moduleContext.optInt("y");
        int w = moduleContext.optInt("w");
        int h = moduleContext.optInt("h");
        // A width or height of 0 means fill the parent on that axis.
        if (w == 0) {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (h == 0) {
            h = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (mMyTextView == null) {
            mMyTextView = new MyTextView(context());
        }

        // The start offset is 1.0 times the parent width and the end offset is 0, so the view
        // moves in from past the right edge to its margin position.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        anim.setDuration(500);
        mMyTextView.setAnimation(anim);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.leftMargin = x;
        rlp.topMargin = y;
        insertViewToCurWindow(mMyTextView, rlp);
    }

    /**
     * The view instance is kept, so a later addView shows the same view again.
     */
    public void jsmethod_removeView(UZModuleContext moduleContext) {
        if (mMyTextView != null) {
            removeViewFromCurWindow(mMyTextView);
        }
    }




    /**
     * Relays status from the print thread to JS. what 0 means connection failed, 2 means printing,
     * 3 (MESSAGE_WRITE) means the page was sent, 4 (MESSAGE_DEVICE_NAME) means the printer is
     * not ready, with its code, and -1 means the order lacks a field, with the error in obj.
     * Every case reports through mJsCallback1 and leaves it set, so one FSTprint call can get
     * several updates, e.g. 2 then 3.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages without a bundle read state as 0; only MESSAGE_DEVICE_NAME messages here
            // carry one.
            byte state = msg.getData().getByte("state",(byte) 0);
            // stat is used only in case 5.
            String stat = msg.getData().getString("stat");
            JSONObject ret = new JSONObject();
            // An earlier print thread may still report after a call without an address cleared the
            // callback.
            if (mJsCallback1 == null) {
                return false;
            }

            switch (msg.what) {
                case -1:
                    try {
                        ret.put("state", -1);
                        ret.put("mag", msg.obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsCallback1.success(ret, true);
                    break;
                case 0:
                    try {
                        ret.put("state", 0);
                        ret.put("mag", "设备连接失败，请重新连接！");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsCallback1.success(ret, true);
                    break;
                case 1:
                    try {
                        ret.put("state", 1);
                        ret.put("mag", strBtAddr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsCallback1.success(ret, true);

                    break;
                case 2:
                    try {
                        ret.put("state", 2);
                        ret.put("mag", "正在打印");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsCallback1.success(ret, true);

                    break;
                case MESSAGE_WRITE:
                    try {
                        ret.put("state", 3);
                        ret.put("mag", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsCallback1.success(ret, true);
                    break;
                case MESSAGE_DEVICE_NAME:
                    // 打印机状态异常
                    String mag = "";
                    // The byte widens to int with its sign kept, so a status of -1 is reported as
                    // code -1.
                    int code = state;
                    switch (state) {
                        case 0:
                            break;
                        case 1:
                            mag = "打印头过热";
                            Log.e("erro", "打印头过热");
                            break;
                        case 2:
                            Log.e("erro", "缺纸 ");
                            mag = "缺纸";
                            break;
                        case 3:
                            Log.e("erro", "纸舱盖打开");
                            mag = "请关闭纸舱盖";
                            break;
                        case -1:
                            Log.e("erro", "读取错误");
                            mag = "读取错误";
                            break;
                    }
                    // Codes other than 1, 2, 3 and -1 still pass through with an empty mag; for
                    // example, status 2 gives state 4, code 2 and the out-of-paper message.
                    try {
                        ret.put("state", 4);
                        ret.put("code", code);
                        ret.put("mag",  mag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsCallback1.success(ret, true);
                    break;
                case 5:
                    try {
                        ret.put("state", 5);
                        ret.put("mag", "联机结果:" + stat);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mJsCallback1.success(ret, true);
                    break;
            }
            return false;
        }
    });
    /**
     * Callback for the print flow, kept apart from mJsCallback so a scan and a print can reply to
     * different JS calls. The Handler does not clear it after replying.
     */
    private UZModuleContext mJsCallback1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for request code 100 is handled; its result extra must be a JSON
        // object string, which goes to the discovery callback and then clears it.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUEST_CODE_A) {
            String result = data.getStringExtra("result");
            if (result != null && mJsCallback != null) {
                try {
                    // A string that is not a JSON object throws here and leaves the callback set
                    // for a later reply.
                    JSONObject ret = new JSONObject(result);
                    mJsCallback.success(ret, true);
                    mJsCallback = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Drops the discovery callback and the dialog builder, and unregisters the scan receiver if
     * getPrint registered it.
     */
    @Override
    protected void onClean() {
        if (mAlert != null) {
            mAlert = null;
        }
        if (mJsCallback != null) {
            mJsCallback = null;
        }
        // Android throws IllegalArgumentException when a receiver that is not registered is
        // unregistered, so the flag guards this call and is reset so a later getPrint can register
        // again.
        if (mRegistered) {
            context().unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    /**
     * Demo view for addView: centred black text on a fixed background colour.
     */
    class MyTextView extends TextView {

        public MyTextView(Context context) {
            super(context);
            setBackgroundColor(0xfff0cfd0);
            setText("我是自定义View");
            setTextColor(0xff000000);
            setGravity(Gravity.CENTER);
        }
    }

}
