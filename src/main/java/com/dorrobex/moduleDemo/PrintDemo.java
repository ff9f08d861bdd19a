/*
 * Turns order data sent from a web page into printed shipping labels on a Bluetooth label printer
 * driven through zpBluetoothPrinter. Each print entry (the jsmethod_goPrint… methods) copies the
 * printer address and the "ordermx" order object from its UZModuleContext into fields, calls one
 * Print layout method and hands back the JSONObject that method returns through success, so
 * ordermx must be assigned before the layout reads it. The layout methods share one sequence:
 * check the address, connect, call pageSetup, read every required ordermx key, draw lines, text,
 * barcodes and QR codes at fixed dot positions, call print, then query printerStatus and GetStatus
 * and map the status to a numeric "state" with a "mag" message. jsmethod_getList lists paired
 * devices, checkPrint and isPrint test the link, and onActivityResult answers a callback still
 * held in mJsCallback.
 */
package com.dorrobex.moduleDemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

/**
 * Methods whose names start with jsmethod_ are the entry points the web layer invokes. Each
 * receives a UZModuleContext and, except closehome, answers through that context's success call.
 * The layout methods and helpers further down do the drawing and return plain JSONObjects to those
 * entries.
 */
public class PrintDemo extends UZModule{
    /**
     * Address of the printer most recently passed in as "BDAddress". Every print entry overwrites
     * it and then passes it to the layout method as an argument, so the layout methods work from
     * their parameter and never read this field.
     */
    public String BDAddr;
    /**
     * Connection flag text for Print3 and Print1. jsmethod_goPrintVN fills it from the "isConnent"
     * key and jsmethod_goPrintKH from "icconnect"; optString leaves it empty when the key is
     * absent.
     */
    public String ISConnent;
    /**
     * Order object that the layout methods read with getString and getInt. It is replaced on every
     * print call and becomes null when the caller sent no "ordermx" object, because optJSONObject
     * returns null for a missing or non-object value.
     */
    public JSONObject ordermx;
	/**
	 * The web view is handed straight to UZModule; the class sets up no other state when it is
	 * constructed.
	 */
	public PrintDemo(UZWebView webView) {
		super(webView);
	}




    /**
     * Context of the print call in progress. Most print entries store it before printing and clear
     * it after answering; onActivityResult answers through it only while it is still set, and
     * onClean drops it.
     */
    private UZModuleContext mJsCallback;
	private AlertDialog.Builder mAlert;
    //震动
    private Vibrator mVibrator;
    /**
     * Request code matched in onActivityResult. Only a RESULT_OK result carrying this code takes
     * the path that reads the "result" extra.
     */
    static final int ACTIVITY_REQUEST_CODE_A = 100;

    
    
    /**
     * Reads the boolean "states" and forwards it with the context to
     * iDataSetting.SetHOMEKeyEnable. optBoolean gives false when the key is absent, and this entry
     * sends nothing back through moduleContext.
     */
    public void jsmethod_closehome(UZModuleContext moduleContext) throws JSONException {	
		Boolean states =moduleContext.optBoolean("states");
        iDataSetting.SetHOMEKeyEnable(getContext(),states);
	}
    
    //跳转到蓝牙列表页面
    public void jsmethod_goBle(UZModuleContext moduleContext) throws JSONException {
          // The action string is the value of Settings.ACTION_BLUETOOTH_SETTINGS, so the system
          // Bluetooth settings screen opens, where a printer can be paired before its address is
          // listed by jsmethod_getList.
          Intent i = new Intent("android.settings.BLUETOOTH_SETTINGS");
          startActivity(i);
          // The empty answer is sent as soon as the screen is started; it neither waits for the
          // user to return nor reports which device was paired.
          JSONObject ret=new JSONObject();
          moduleContext.success(ret,true);
      }
    
    /**
     * Prints the Print4 layout and returns that method's state/mag object to the page.
     */
    public void jsmethod_goPrint(UZModuleContext moduleContext) throws JSONException {
    	
    	
    	  mJsCallback = moduleContext;
    	  // optString yields an empty string for a missing "BDAddress", and Print4 answers an
    	  // empty address with state -1 without touching the printer.
    	  BDAddr=moduleContext.optString("BDAddress");
    	  ordermx= moduleContext.optJSONObject("ordermx");
    	 // Runs synchronously: connecting, drawing, printing and the status query all finish on
    	 // this thread before the answer below is sent.
    	 JSONObject ret=Print4(BDAddr);
    	  
  		
       
		// The callback is answered and then cleared, so a later onActivityResult finds nothing
		// pending for this call.
		mJsCallback.success(ret,true);
        mJsCallback=null;

    }
    /**
     * Same flow as jsmethod_goPrint but with the Print_ID1 layout, which also requires "goodsarr"
     * and "pcs" in the order.
     */
    public void jsmethod_goPrintID1(UZModuleContext moduleContext) throws JSONException {
  	  mJsCallback = moduleContext;
  	  BDAddr=moduleContext.optString("BDAddress");
  	  ordermx= moduleContext.optJSONObject("ordermx");
  		 JSONObject ret=Print_ID1(BDAddr);      
      mJsCallback.success(ret,true);
      mJsCallback=null;

    }
    /**
     * Same flow with the Print_ID2 layout.
     */
    public void jsmethod_goPrintID2(UZModuleContext moduleContext) throws JSONException {
      	  mJsCallback = moduleContext;
      	  BDAddr=moduleContext.optString("BDAddress");
            ordermx= moduleContext.optJSONObject("ordermx");
      		 JSONObject ret=Print_ID2(BDAddr);      
          mJsCallback.success(ret,true);
          mJsCallback=null;

      }
    
    /**
     * Passes the "isConnent" text to Print3, which calls connect itself only when that text is
     * exactly "false".
     */
    public void jsmethod_goPrintVN(UZModuleContext moduleContext) throws JSONException {
      	  mJsCallback = moduleContext;
      	  BDAddr=moduleContext.optString("BDAddress");
      	  ISConnent=moduleContext.optString("isConnent");
      	  ordermx= moduleContext.optJSONObject("ordermx");
          JSONObject ret=Print3(BDAddr,ISConnent);      
          mJsCallback.success(ret,true);
          mJsCallback=null;

      }
    
    /**
     * Same flow with the Print2 layout, which takes no connection flag.
     */
    public void jsmethod_goPrintPH(UZModuleContext moduleContext) throws JSONException {
      	  mJsCallback = moduleContext;
      	  BDAddr=moduleContext.optString("BDAddress");
      	  ordermx= moduleContext.optJSONObject("ordermx");
          JSONObject ret=Print2(BDAddr);      
          mJsCallback.success(ret,true);
          mJsCallback=null;

      }
    
    
    /**
     * Reads the connection flag from the key "icconnect", spelled differently from the "isConnent"
     * key used by jsmethod_goPrintVN, and passes it to Print1.
     */
    public void jsmethod_goPrintKH(UZModuleContext moduleContext) throws JSONException {
    	
    	
  	  mJsCallback = moduleContext;
  	  BDAddr=moduleContext.optString("BDAddress");
  	  ISConnent=moduleContext.optString("icconnect");
  	  ordermx= moduleContext.optJSONObject("ordermx");
  	  JSONObject ret=Print1(BDAddr, ISConnent);
		mJsCallback.success(ret,true);
      mJsCallback=null;

  }
    /**
     * Unlike the other print entries, this one leaves mJsCallback untouched and answers through
     * its own moduleContext.
     */
    public void jsmethod_goPrintTH(UZModuleContext moduleContext) throws JSONException {
  	  BDAddr=moduleContext.optString("BDAddress");
  	  ordermx= moduleContext.optJSONObject("ordermx");
  	  JSONObject ret=Print5(BDAddr);
		moduleContext.success(ret,true);

  }
    
    /**
     * Print entry for the Print6_1 layout, a waybill with a tax invoice section.
     */
    public void jsmethod_goPrintMY(UZModuleContext moduleContext) throws JSONException {
            mJsCallback = moduleContext;
      	    BDAddr=moduleContext.optString("BDAddress");
    	    ordermx= moduleContext.optJSONObject("ordermx");
    	    JSONObject ret=Print6_1(BDAddr);

    	    
    	    mJsCallback.success(ret,true);
            mJsCallback=null;
    }
    
    /**
     * Print entry for the Print6_2 layout, three copies on one page.
     */
    public void jsmethod_goPrintMY2(UZModuleContext moduleContext) throws JSONException {
  	  
  	  mJsCallback = moduleContext;
	  
	  BDAddr=moduleContext.optString("BDAddress");
	  ordermx= moduleContext.optJSONObject("ordermx");
	  	 
	 
	  JSONObject ret=Print6_2(BDAddr);

	  
	  mJsCallback.success(ret,true);
      mJsCallback=null;
    }
    
    /**
     * Print entry for the Print6_3 layout, a waybill, tax invoice and sender stub.
     */
    public void jsmethod_goPrintMY3(UZModuleContext moduleContext) throws JSONException {
    	mJsCallback = moduleContext;
    	BDAddr=moduleContext.optString("BDAddress");
    	ordermx= moduleContext.optJSONObject("ordermx");
    	JSONObject ret=Print6_3(BDAddr);
    	mJsCallback.success(ret,true);
        mJsCallback=null;
    }
    
    /**
     * Tests only whether a connection to the given address succeeds. ordermx is not read, so this
     * entry works before any order is known.
     */
    public void jsmethod_checkPrint(UZModuleContext moduleContext) throws JSONException {
  	  mJsCallback = moduleContext;
  	  BDAddr=moduleContext.optString("BDAddress");
  	 
  	  JSONObject ret=checkPrint(BDAddr);
		mJsCallback.success(ret,true);
        mJsCallback=null;
  	 
    }
    
    
    /**
     * Builds its printer object directly from context() instead of through MainActivity, then asks
     * it to disconnect. Any exception is printed and ignored, and the empty answer is sent either
     * way.
     */
    public void jsmethod_delPrint(UZModuleContext moduleContext) throws JSONException {
        JSONObject ret=new JSONObject();
        zpBluetoothPrinter zpSDK1 = new zpBluetoothPrinter(context());
		try {
			zpSDK1.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
        moduleContext.success(ret,true);
  	  
    }
    //判断打印机连接状态
    public void jsmethod_isConnent(UZModuleContext moduleContext) throws JSONException {
        mJsCallback = moduleContext;
      	  BDAddr=moduleContext.optString("BDAddress");
            
          JSONObject ret=isPrint();
          

  		 
           mJsCallback.success(ret,true);
           mJsCallback=null;
    }
    
    /**
     * Reports printer state without connecting or printing. Status -1, 0, 1 and 2 map to state 4,
     * 1, 2 and 3, any other value leaves the object empty, and an exception anywhere in the query
     * gives state 5.
     */
    public JSONObject isPrint(){
  	  JSONObject ret=new JSONObject();
  	  // Each call constructs a new MainActivity and takes its zpblue() printer object; nothing in
  	  // this method calls connect on it.
  	  zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
  	  try {
		// The status is requested with printerStatus before GetStatus reads it, the same order
		// every layout method uses after printing.
		zpSDK1.printerStatus();
  		int status = zpSDK1.GetStatus();
		// The four if blocks test the same single value independently, so at most one of them
		// writes to ret.
		if (status == -1) {
			
			try {
				ret.put("state", 4);
				ret.put("mag", "获取状态异常");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		if (status == 1) {
			
			try {
				ret.put("state", 2);
				ret.put("mag", "缺纸");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (status == 2) {
			
			try {
				ret.put("state", 3);
				ret.put("mag", "开盖");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		if (status == 0) {
			try {
				ret.put("state", 1);
				ret.put("mag", "打印机正常");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		
	} catch (Exception e) {
		try {
			ret.put("state", 5);
			ret.put("mag", "设备未连接");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		e.printStackTrace();
	}
    	
    	
    	return ret;
    }
  
    
    /**
     * Connects, sets up a page, prints it and reports status the way the layout methods do, but
     * draws no label content between pageSetup and print.
     */
    public JSONObject Printceshi(String BDAddress){
    	 JSONObject ret=new JSONObject();
    	 InputStream is;
        BitmapDrawable bmpDraw; 
        Bitmap bmp; 
    	 // Debug output to standard out: a start marker followed by the address.
    	 System.out.println("开始了");
    		  System.out.println(BDAddress);
      	  // A null address throws NullPointerException here, because equals is called on it.
      	  if (BDAddress.equals("")) {
      		try {
  				ret.put("state", -1);
  				ret.put("mag", "请先选择设备");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
      		  return ret;
  		}
      	  
      	  
       	  // The printer object comes from a newly constructed MainActivity, as in every layout
       	  // method.
       	  zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
       	  boolean isConnected = zpSDK1.connect(BDAddress);
       	  if (isConnected == false) {
       		try {
  				ret.put("state", 0);
  				ret.put("mag", "连接失败");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
  			// Returns early after a failed connect, so there is nothing to disconnect.
  			return ret;
  		  }
       	  
    	  // Page height works out to 1392 dots (1500 - 108); the width of 700 is larger than the
    	  // 668 the label layouts use.
    	  int currentYone = 1500 - 108;
	   	  zpSDK1.pageSetup(700, currentYone);
       	 
	   	  Resources res = getContext().getResources(); 
          is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("cod"));
          bmpDraw = new BitmapDrawable(is); 
          bmp = bmpDraw.getBitmap();       

		  is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("print4"));
          bmpDraw = new BitmapDrawable(is); 
          bmp = bmpDraw.getBitmap();     
       	  
		  // Printed with the arguments 0 and 0, while the label layouts pass 0 and 3.
		  zpSDK1.print(0, 0);
		  zpSDK1.printerStatus();
       	  int status= zpSDK1.GetStatus();
       	  if (status == -1) {
       		try {
  				ret.put("state", 4);
  				ret.put("mag", "获取状态异常");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
           	 
         		  
         	  }
       	  
       	  if (status == 1) {
       		try {
  				ret.put("state", 2);
  				ret.put("mag", "缺纸");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
         		  
         	  }
       	  if (status == 2) {
       		try {
  				ret.put("state", 3);
  				ret.put("mag", "开盖");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
       	  
         	  }
       	  if (status == 0) {
       		 
       		try {
  				ret.put("state", 1);
  				ret.put("mag", "打印机正常");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
        	  
         	  }
    	 
       	 // Disconnects after the status read on the path that connected.
       	 zpSDK1.disconnect();
       
    		 return ret;
       }

    
    
    
    /**
     * Flattens text for single-line drawing: each tab, carriage return or line feed becomes one
     * space, so "a\r\nb" becomes "a  b" with two spaces. A null input gives an empty string
     * instead of null.
     */
    public String replaceWithBlank(String str)
    {
        String dest = "";
        if (str != null)
        {
            // The pattern is compiled on every call and matches one character at a time, which is
            // why a CR LF pair turns into two spaces.
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }
    
    /**
     * Passes the text through replaceWithBlank, then to zpBluetoothPrinter.drawText with the other
     * arguments unchanged; the layouts call this instead of drawText directly.
     */
    public void drawText2(zpBluetoothPrinter zpSDK, int x, int y, String text, int textSize, int xTimes, int yTimes,
            boolean bold, boolean invert)
    {
        zpSDK.drawText(x, y, replaceWithBlank(text), textSize, xTimes, yTimes, bold, invert);
    }
    
    /**
     * Overload that also passes a width and height to drawText. The layouts use it for long
     * addresses, user names and remarks instead of cutting them into fixed-length lines.
     */
    public void drawText2(zpBluetoothPrinter zpSDK, int x, int y, int width, int height, String text, int textSize,
            int xTimes, int yTimes, boolean bold, boolean invert)
    {
        zpSDK.drawText(x, y, width, height,
                replaceWithBlank(text), textSize, xTimes, yTimes, bold, invert);
    }

    /**
     * The answer when the order lacks a field that a label reads: state -1 with the error, and
     * nothing is printed.
     */
    private JSONObject unprinted(JSONException e) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("state", -1);
            // The exception's own message becomes mag, so the page sees the text getString
            // produced for the key it could not read.
            ret.put("mag", e.getMessage());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return ret;
    }

	/**
	 * Module that prints a three-part shipping label from the order held in ordermx to a Bluetooth
	 * printer. Print4 reports the outcome in a JSONObject with a numeric "state" and a "mag" message.
	 *
	 * Must be set before Print4 runs. Every key read in Print4 must be present, or nothing is
	 * printed and the answer is state -1. If it is null, a NullPointerException escapes, because only
	 * JSONException is caught.
	 */
	public JSONObject Print4(String BDAddress) {
		// Stays empty until one branch below fills it; a status outside -1..2 after printing
		// leaves it without keys.
		JSONObject ret = new JSONObject();
		// A null address throws NullPointerException here, before ordermx is looked at.
		if (BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				// State -1 for an empty address, with the message text kept in escaped form.
				ret.put("mag", "\u8bf7\u5148\u9009\u62e9\u8bbe\u5907");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Printer object from a freshly constructed MainActivity; the boolean from connect
			// decides between state 0 and drawing.
			zpBluetoothPrinter zpSDK = new MainActivity().zpblue();
			boolean isConnected = zpSDK.connect(BDAddress);
			if (isConnected == false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "\u8fde\u63a5\u5931\u8d25");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// The zuobiao1 drawable is decoded once and drawn at x 24, y 96, to the left of
				// the sender and receiver lines of the first part.
				Resources r = getContext().getResources();
				int resId = UZResourcesIDFinder.getResDrawableID("zuobiao1");
				InputStream is = r.openRawResource(resId);
				BitmapDrawable bmpDraw = new BitmapDrawable(is);
				Bitmap bmp = bmpDraw.getBitmap();
				// wbar is declared outside the try so one variable serves all three barcode
				// blocks, each of which sets it again.
				int wbar;
				// Page of 668 by 1404 dots; the lowest element, the band at y 1370 with height 22,
				// ends at 1392.
				zpSDK.pageSetup(668, 1404);
				// If a getString throws, the rest of the layout is skipped, nothing is printed and
				// the answer is state -1 with the error.
				try {
					// All 31 keys are required even though some, such as userName, orderid,
					// dispatchtime and QrCodeUrl, are not drawn in this layout.
					String userName = ordermx.getString("userName");
					String billcode = ordermx.getString("billcode");
					String orderid = ordermx.getString("orderid");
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
					String dispatchtime = ordermx.getString("dispatchtime");
					String orderSource = ordermx.getString("orderSource");
					String paytype = ordermx.getString("paytype");
					String orderTime = ordermx.getString("orderTime");
					String ysyfmoney = ordermx.getString("ysyfmoney");
					String porp = ordermx.getString("porp");
					String allmoney = ordermx.getString("allmoney");
					String jjrMoney = ordermx.getString("jjr_allmoney");
					String COD = ordermx.getString("COD");
					String QrCodeUrl = ordermx.getString("QrCodeUrl");
					String hasbjf = ordermx.getString("hasbjf");
					String remark = ordermx.getString("remark");
					int currentX, currentY;
					String printCotent, str;
					// Top barcode: a 10-character bill code gets bar width 4 and an assumed width
					// of 360 dots, other lengths width 3 and 368, so the left edge is (384 - 360)
					// / 2 + 184 = 196 or (384 - 368) / 2 + 184 = 192.
					int x2 = 368;
					wbar = 3;
					if (billcode.length() == 10) {
						x2 = 360;
						wbar = 4;
					}
					zpSDK.drawBarCode((384 - x2) / 2 + 184, 8, billcode,
							128, false, wbar, 40);
					// Centres the digits under that barcode at 12 dots per character plus an 8-dot
					// shift: a 12-character code starts at (384 - 144) / 2 + 192 = 312.
					currentX = (384 - (billcode.length() * 12)) / 2 + 184 + 8;
					drawText2(zpSDK, currentX, 56, billcode, 2, 0, 0, false,
							false);
					// First rule at y 88 spans the 576-dot print width and separates the header
					// from the address block.
					currentY = 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					currentY = currentY + 8;
					// The icon and the sender line start 8 dots below that rule, at y 96.
					zpSDK.drawGraphic(24, currentY, 0, 0, bmp);
					printCotent = "Pengirim:";
					drawText2(zpSDK, 56, currentY, printCotent, 1, 0, 1, false,
							false);
					str = sendername + "," + sendermobile;
					// Name and phone are cut to 56 characters; the city line below is cut to 65.
					// Text past those limits is dropped, not wrapped.
					printCotent = (str.length() > 56) ? str.substring(0, 56)
							: str;
					drawText2(zpSDK, 130, currentY, printCotent, 1, 0, 0,
							false, false);
					printCotent = (sendercity.length() > 65) ? sendercity
							.substring(0, 65) : sendercity;
					drawText2(zpSDK, 56, currentY + 16, printCotent, 1, 0, 0,
							false, false);
					// Receiver block starts 36 dots lower, at y 132, and its second line joins
					// city and area with a comma.
					currentY = currentY + 36;
					printCotent = "Penerima:";
					drawText2(zpSDK, 56, currentY, printCotent, 1, 0, 1, false,
							false);
					str = receivername + "," + receivermobile;
					printCotent = (str.length() > 56) ? str.substring(0, 56)
							: str;
					drawText2(zpSDK, 130, currentY, printCotent, 1, 0, 0,
							false, false);
					str = receivercity+","+receiverarea;
					printCotent = (str.length() > 65) ? str
							.substring(0, 65) : str;
					drawText2(zpSDK, 56, currentY + 16, printCotent, 1, 0, 0,
							false, false);
					// Rule at y 164 closes the address block and opens the four-cell info row.
					currentY = currentY + 32;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					// Info row cells are 96, 136, 92 and 252 dots wide with dividers at 96, 232
					// and 324; each value is centred at 12 dots per character, so "1.5KG" starts
					// at (96 - 60) / 2 = 18. Text wider than its cell gives a negative offset.
					printCotent = weight + "KG";
					currentX = (96 - ((printCotent.length() * 12))) / 2;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							0, false, false);
					zpSDK.drawLine(1, 96, currentY, 96, currentY + 40, true);
					printCotent = expresstype;
					currentX = (136 - ((printCotent.length() * 12))) / 2 + 96;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							0, false, false);
					zpSDK.drawLine(1, 232, currentY, 232, currentY + 40, true);
					printCotent = paytype;
					currentX = (92 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							1, false, false);
					zpSDK.drawLine(1, 324, currentY, 324, currentY + 40, true);
					printCotent = COD;
					currentX = (252 - ((printCotent.length() * 12))) / 2 + 324;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							1, false, false);
					// Row closes at y 204, which becomes the top of the fee block.
					zpSDK.drawLine(1, 0, currentY + 40, 576, currentY + 40,
							true);
					currentY = currentY + 40;
					// Fee lines at y 212, 244 and 276 in the left 232 dots.
					printCotent = "B.Kirim:" + receivablefee;
					drawText2(zpSDK, 8, currentY + 8, printCotent, 2, 0, 0,
							false, false);
					printCotent = "Asuransi:" + offerfee;
					drawText2(zpSDK, 8, currentY + 40, printCotent, 2, 0, 0,
							false, false);
					printCotent = "Lain-lain:" + otherfee;
					drawText2(zpSDK, 8, currentY + 72, printCotent, 2, 0, 0,
							false, false);
					// Divider at x 232 runs 120 dots, from 204 to 324, down to the band that
					// closes the first part.
					zpSDK.drawLine(1, 232, currentY, 232, currentY + 120, true);
					printCotent = "Total Biaya";
					// Total column spans 232 to 424: "Total Biaya" (11 characters) starts at (192
					// - 132) / 2 + 232 = 262.
					currentX = (192 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							1, false, false);
					printCotent = "IDR " + allmoney;
					currentX = (192 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 44, printCotent, 2, 0,
							1, false, false);
					printCotent = "Sudah Termasuk Pajak";
					// Size-1 text is centred at 8 dots per character: the 20-character tax note
					// starts at (192 - 160) / 2 + 232 = 248.
					currentX = (192 - ((printCotent.length() * 8))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 80, printCotent, 1, 0,
							0, false, false);
					// Divider at x 424 runs from 204 to 346 and bounds the date and QR code
					// column.
					zpSDK.drawLine(1, 424, currentY, 424, currentY + 142, true);
					printCotent = "Tgl:" + orderTime;
					currentX=424+16;
					drawText2(zpSDK, currentX, currentY + 2, printCotent, 1, 0,
							0, false, false);
					int QRWidth=6;
					currentX=424+12;
					// QR code of the bill code at x 436, y 224, with module size 6.
					zpSDK.drawQrCode(currentX, currentY + 20, billcode, 0, QRWidth, 0);
					// currentY becomes 346, the top of the express-type row.
					currentY = currentY + 142;
					// Inverse band 424 dots wide and 22 high at y 324 ends the first part; its
					// caption is drawn at y 328, twice at the same position.
					zpSDK.drawINVERSE(0, 324, 424, 324, 22);
					drawText2(
							zpSDK,
							0,
							328,
							"                   Lembar Pengirim                   ",
							1, 0, 0, true, false);
					drawText2(
							zpSDK,
							0,
							328,
							"                   Lembar Pengirim                   ",
							1, 0, 0, true, false);
					printCotent = expresstype;
					// Express type in size 6 at an assumed 36 dots per character, centred in the
					// 352 dots right of x 224: "EZ" starts at (352 - 72) / 2 + 224 = 364.
					currentX = (352 - (printCotent.length() * 36))/2 + 224;
					drawText2(zpSDK, currentX, currentY + 12, printCotent, 6, 0, 1,
							false, false);
					// Rows of 88 dots: rule at 434, the sort code below it at 442, rule at 522.
					currentY = currentY + 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					printCotent = sixcode;
					// Sort code centred over the full 576 dots: six characters start at (576 -
					// 216) / 2 = 180.
					currentX = (576 - (printCotent.length() * 36))/2;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 6, 0, 1,
							false, false);
					currentY = currentY + 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					// Main barcode at y 538 with height 100; a 10-character code uses bar width 5
					// from x (576 - 448) / 2 = 64, other lengths width 4 from (576 - 488) / 2 =
					// 44.
					currentY = currentY + 16;
					x2 = 488;
					wbar = 4;
					if (billcode.length() == 10) {
						x2 = 448;
						wbar = 5;
					}
					zpSDK.drawBarCode((576 - x2) / 2, currentY, billcode,
							128, false, wbar, 100);
					// Human-readable bill code 112 dots below the barcode top, at y 650.
					currentX = (576 - (billcode.length() * 12))/2 ;
					drawText2(zpSDK, currentX, currentY + 112, billcode, 2, 0, 1,
							false, false);
					// Rule at y 690 opens the consent text: six size-1 lines at 16-dot spacing
					// from y 725 to 805.
					currentY = currentY + 152;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					printCotent = "Dengan menandatangani paket ini, maka";
					drawText2(zpSDK, 8, currentY + 35, printCotent, 1, 0, 0, false,
							false);
					printCotent = "penerima telah mengkonfirmasi";
					drawText2(zpSDK, 8, currentY + 51, printCotent, 1, 0, 0,
							false, false);
					printCotent = "kebenaran informasi resi dan isi paket ini,";
					drawText2(zpSDK, 8, currentY + 67, printCotent, 1, 0, 0,
							false, false);
					printCotent = "serta telah memahami dan menyetujui";
					drawText2(zpSDK, 8, currentY + 83, printCotent, 1, 0, 0,
							false, false);
					printCotent = "syarat dan ketentuan umum pengiriman";
					drawText2(zpSDK, 8, currentY + 99, printCotent, 1, 0, 0,
							false, false);
					printCotent = "J&T Express";
					drawText2(zpSDK, 8, currentY + 115, printCotent, 1, 0, 0,
							false, false);
					// Second band, 368 wide at y 872, closes the middle part; the QR code beside
					// the consent text sits at x 392, y 708, with module size 7.
					zpSDK.drawINVERSE(0, 872, 368, 872, 22);
					drawText2(
							zpSDK,
							0,
							876,
							"          Lembar Drop Point Incoming          ",
							1, 0, 0, true, false);
					drawText2(
							zpSDK,
							0,
							876,
							"          Lembar Drop Point Incoming          ",
							1, 0, 0, true, false);
					zpSDK.drawQrCode(392, currentY + 18, billcode, 0, 7, 0);
					// currentY jumps 204 to 894; the third part's small barcode is drawn 16 below,
					// at y 910, 40 high.
					currentY = currentY + 204;
					x2 = 368;
					wbar = 3;
					if (billcode.length() == 10) {
						x2 = 360;
						wbar = 4;
					}
					zpSDK.drawBarCode((384 - x2) / 2, currentY + 16, billcode,
							128, false, wbar, 40);
					// Bill code text centred in the left 384 dots at y 958.
					currentX = (384 - (billcode.length() * 12))/2;
					drawText2(zpSDK, currentX, currentY + 64, billcode, 2, 0, 0,
							false, false);

					// Rule at y 982; the receiver lines start 8 below, at 990.
					currentY = currentY + 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					currentY = currentY + 8;
					// Receiver name and phone in size 2 cut to 47 characters; the address below
					// joins area and street and is split into 45-character lines.
					str = "Penerima:" + receivername + "," + receivermobile;
					printCotent = (str.length() > 47) ? str.substring(0, 47)
							: str;
					drawText2(zpSDK, 8, currentY, printCotent, 2, 0, 1, false,
							false);

					str = receiverarea + "," + receiveraddress;
					printCotent = (str.length() > 45) ? str.substring(0, 45)
							: str;
					drawText2(zpSDK, 8, currentY + 28, printCotent, 2, 0,
							1, false, false);
					// Continuation lines of the receiver address, 45 characters each
					if (str.length() > 45) {
						if (str.length() > 90) {
							drawText2(zpSDK, 8, currentY + 52,
									str.substring(45, 90), 2, 0, 1, false,
									false);
						} else {
							drawText2(zpSDK, 8, currentY + 52,
									str.substring(45, str.length()), 2, 0, 1,
									false, false);
						}
					}
					if (str.length() > 90) {
						if (str.length() > 135) {
							drawText2(zpSDK, 8, currentY + 76,
									str.substring(90, 135), 2, 0, 1, false,
									false);
						} else {
							drawText2(zpSDK, 8, currentY + 76,
									str.substring(90, str.length()), 2, 0, 1,
									false, false);
						}
					}
					if (str.length() > 135) {
						if (str.length() > 180) {
							drawText2(zpSDK, 8, currentY + 100,
									str.substring(135, 180), 2, 0, 1, false,
									false);
						} else {
							drawText2(zpSDK, 8, currentY + 100,
									str.substring(135, str.length()), 2, 0, 1,
									false, false);
						}
					}
					// Sender name and phone in size 1 cut to 70 characters at y 1118.
					str = "Pengirim:" + sendername + "," + sendermobile;
					printCotent = (str.length() > 70) ? str.substring(0, 70)
							: str;
					drawText2(zpSDK, 8, currentY + 128, printCotent, 1, 0, 0,
							false, false);
					str = sendercity + "," + senderaddress;
					// The sender address goes to the boxed overload with a 1120 by 64 area at y
					// 1138 rather than being cut.
					drawText2(zpSDK, 8, currentY + 148, 1120, 64, str,
							1, 0, 0, false, false);
					// Goods line at y 1206, cut to 47 characters including its label.
					str = "Barang:" + itemname;
					printCotent = (str.length() > 47) ? str.substring(0, 47)
							: str;
					drawText2(zpSDK, 8, currentY + 216, printCotent, 2, 0, 0,
							false, false);
					// The COD watermark depends only on the COD text differing from "Non COD"; its
					// position 108, 1022 is fixed.
					if (!COD.equals("Non COD")) {
						zpSDK.DrawWatermarkText("COD", 108, 1022, 70, 8);

					}

					// Rule at y 1230 opens the last part's info row, laid out like the first
					// part's row with the same cell widths.
					currentY = currentY + 240;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					printCotent = weight + "KG";
					currentX = (96 - ((printCotent.length() * 12))) / 2;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							0, false, false);
					zpSDK.drawLine(1, 96, currentY, 96, currentY + 40, true);
					printCotent = expresstype;
					currentX = (136 - ((printCotent.length() * 12))) / 2 + 96;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							0, false, false);
					zpSDK.drawLine(1, 232, currentY, 232, currentY + 40, true);
					printCotent = paytype;
					currentX = (92 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							1, false, false);
					zpSDK.drawLine(1, 324, currentY, 324, currentY + 40, true);
					printCotent = COD;
					currentX = (252 - ((printCotent.length() * 12))) / 2 + 324;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							1, false, false);
					zpSDK.drawLine(1, 0, currentY + 40, 576, currentY + 40,
							true);
					// Fee block of the last part starts at 1270, with fee lines at 1278, 1310 and
					// 1342.
					currentY = currentY + 40;
					printCotent = "B.Kirim:" + receivablefee;
					drawText2(zpSDK, 8, currentY + 8, printCotent, 2, 0, 0,
							false, false);
					printCotent = "Asuransi:" + offerfee;
					drawText2(zpSDK, 8, currentY + 40, printCotent, 2, 0, 0,
							false, false);
					printCotent = "Lain-lain:" + otherfee;
					drawText2(zpSDK, 8, currentY + 72, printCotent, 2, 0, 0,
							false, false);
					// This divider runs 100 dots, to 1370, 20 less than its counterpart in the
					// first part.
					zpSDK.drawLine(1, 232, currentY, 232, currentY + 100, true);
					printCotent = "Total Biaya";
					currentX = (192 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							1, false, false);
					printCotent = "IDR " + allmoney;
					currentX = (192 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 44, printCotent, 2, 0,
							1, false, false);
					printCotent = "Sudah Termasuk Pajak";
					currentX = (192 - ((printCotent.length() * 8))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 80, printCotent, 1, 0,
							0, false, false);
					
					// Divider at x 424 from 1270 to 1392 bounds the remark column.
					zpSDK.drawLine(1, 424, currentY, 424, currentY + 122, true);
					printCotent = "Informasi Tambahan";
					// The 18-character heading is centred in 152 dots: 424 + (152 - 144) / 2 =
					// 428.
					currentX = 424+(152 - ((printCotent.length() * 8))) / 2 ;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 1, 0,
							0, false, false);
					// Remark goes to the boxed overload, 288 by 64, starting at x 432, y 1306.
					drawText2(zpSDK, 424+8, currentY + 36, 144*2, 64, remark,
							1, 0, 0, false, false);

					// Final band at y 1370 carries the last part's caption.
					zpSDK.drawINVERSE(0, 1370, 424, 1370, 22);
					drawText2(
							zpSDK,
							0,
							1374,
							"                   Lembar Penerima                   ",
							1, 0, 0, true, false);
					drawText2(
							zpSDK,
							0,
							1374,
							"                   Lembar Penerima                   ",
							1, 0, 0, true, false);

				} catch (JSONException e1) {
					e1.printStackTrace();
					zpSDK.disconnect();
					return unprinted(e1);
				}
				// Reached only when every key was present; 0 and 3 are passed as in the other
				// label layouts.
				zpSDK.print(0, 3);
				// Status is requested after printing, then read with GetStatus.
				zpSDK.printerStatus();
				int status = zpSDK.GetStatus();
				// Status -1 gives state 4, 1 gives 2, 2 gives 3 and 0 gives 1; any other value
				// adds nothing to ret.
				if (status == -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "\u83b7\u53d6\u72b6\u6001\u5f02\u5e38");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "\u7f3a\u7eb8");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "\u5f00\u76d6");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "\u6253\u5370\u673a\u6b63\u5e38");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Disconnects on the path that connected and printed; the failed-connect branch
				// has nothing to close.
				zpSDK.disconnect();
			}

		}
		return ret;
	}

	/**
	 * Must be set before Print_ID1 is called. Only JSONException is caught there, so a null value
	 * ends the call with an exception.
	 *
	 * Returns "state" and "mag": -1 for an empty address, 0 when the connection fails, and after
	 * printing 1 normal, 4 status error, 2 out of paper, 3 cover open. A status outside -1..2
	 * leaves the result empty.
	 */
	public JSONObject Print_ID1(String BDAddress) {
		JSONObject ret = new JSONObject();
		if(BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} else {
			zpBluetoothPrinter zpSDK = new MainActivity().zpblue();//打印蓝牙
			boolean isConnected = zpSDK.connect(BDAddress);
			if (isConnected == false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Page height is 16 + 784 = 800 dots.
				int height = 16;
				int labelheight=784;//原始标签高度
				height += labelheight;
				zpSDK.pageSetup(668, height);
				// If a JSONException occurs, drawing stops at that point, the printer is
				// disconnected and nothing is printed.
				try {
					// Fields that are not printed are still read, so a missing one aborts the label
					ordermx.getString("userName");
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
					ordermx.getString("receivablefee");
					ordermx.getString("offerfee");
					ordermx.getString("otherfee");
					String itemname = ordermx.getString("itemname");
					String sixcode = ordermx.getString("sixcode");
					ordermx.getString("dispatchtime");
					ordermx.getString("orderSource");
					String paytype = ordermx.getString("paytype");
					String orderTime = ordermx.getString("orderTime");
					ordermx.getString("ysyfmoney");
					ordermx.getString("porp");
					String allmoney = ordermx.getString("allmoney");
					ordermx.getString("jjr_allmoney");
					String COD = ordermx.getString("COD");
					ordermx.getString("QrCodeUrl");
					ordermx.getString("hasbjf");
					String remark = ordermx.getString("remark");
					ordermx.getString("companyname");
					ordermx.getString("taxnumber");
					ordermx.getString("companyaddr");
					// goodsarr must be a JSON array; getJSONArray throws JSONException when the
					// key is missing or holds something else, although the array is not drawn.
					ordermx.getJSONArray("goodsarr");
					// pcs is read after goodsarr, so it is required too and appears in the
					// quantity line.
					String pcs = ordermx.getString("pcs");
					// Express type in size 6 centred in 252 dots from x 182: "EZ" starts at (252 -
					// 72) / 2 + 182 = 272.
					drawText2(zpSDK, (252 - expresstype.length() * 36) / 2 + 182, 8, expresstype, 6, 0, 1, false, false);
					int qrSize = 6;
					int currentX = 444;
					// QR code of the bill code at top right, x 444, y 12, module size 6.
					zpSDK.drawQrCode(currentX, 12, billcode, 0, qrSize, 0);

					String senderLine = "Pengirim:" + sendername + "," + sendermobile;
					// Sender name and phone cut to 53 characters at y 92.
					drawText2(zpSDK, 8, 92, senderLine.length() > 53 ? senderLine.substring(0, 53) : senderLine, 1, 0, 0, false, false);
					String senderAddr = sendercity + "," + senderaddress;
					drawText2(zpSDK, 8, 110, senderAddr.length() > 53 ? senderAddr.substring(0, 53) : senderAddr, 1, 0, 0, false, false);
					// endsub is reused as the end index of every continuation line below.
					int endsub;
					// Sender address in 53-character lines at y 110, 128 and 146; the third line
					// covers characters 106 to 176, so it can hold 70. A 120-character address
					// prints 0-53, 53-106 and 106-120.
					if (senderAddr.length() > 53) {
						if (senderAddr.length() > 106) {
							endsub = 106;
						} else {
							endsub = senderAddr.length();
						}
						drawText2(zpSDK, 8, 128, senderAddr.substring(53, endsub), 1, 0, 0, false, false);
					}
					if (senderAddr.length() > 106) {
						if (senderAddr.length() > 176) {
							endsub = 176;
						} else {
							endsub = senderAddr.length();
						}
						drawText2(zpSDK, 8, 146, senderAddr.substring(106, endsub), 1, 0, 0, false, false);
					}

					String receiverLine = "Penerima:" + receivername + "," + receivermobile;
					// Receiver name and phone in size 2 at y 170, cut to 47 characters.
					drawText2(zpSDK, 8, 170, receiverLine.length() > 47 ? receiverLine.substring(0, 47) : receiverLine, 2, 0, 1, false, false);
					String receiverAddr = receivercity + "," + receiverarea + "," + receiveraddress;
					drawText2(zpSDK, 8, 198, receiverAddr.length() > 46 ? receiverAddr.substring(0, 46) : receiverAddr, 2, 0, 1, false, false);
					// Receiver address joins city, area and street, then prints in 46-character
					// lines at 198, 226 and 254; past 138 characters the rest is dropped.
					if (receiverAddr.length() > 46) {
						if (receiverAddr.length() > 92) {
							endsub = 92;
						} else {
							endsub = receiverAddr.length();
						}
						drawText2(zpSDK, 8, 226, receiverAddr.substring(46, endsub), 2, 0, 1, false, false);
					}
					if (receiverAddr.length() > 92) {
						if (receiverAddr.length() > 138) {
							endsub = 138;
						} else {
							endsub = receiverAddr.length();
						}
						drawText2(zpSDK, 8, 254, receiverAddr.substring(92, endsub), 2, 0, 1, false, false);
					}

					// Rule at y 288 opens the info row.
					int currentY = 282 + 6;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					// Row cells: COD in the first 206 dots, weight in 96, pay type in 106, ship
					// date in 168 (size 1 at 8 dots per character). A COD value "COD" starts at
					// (206 - 36) / 2 = 85.
					String cell = COD;
					currentX = (206 - cell.length() * 12) / 2;
					drawText2(zpSDK, currentX, 296, cell, 2, 0, 1, false, false);
					// rowEndY is 328, the bottom of the row and the top of the totals block.
					int rowEndY = currentY + 40;
					zpSDK.drawLine(1, 206, currentY, 206, rowEndY, true);
					cell = weight + "KG";
					currentX = (96 - cell.length() * 12) / 2 + 206;
					drawText2(zpSDK, currentX, 296, cell, 2, 0, 0, false, false);
					zpSDK.drawLine(1, 302, currentY, 302, rowEndY, true);
					currentX = (106 - paytype.length() * 12) / 2 + 302;
					drawText2(zpSDK, currentX, 296, paytype, 2, 0, 0, false, false);
					zpSDK.drawLine(1, 408, currentY, 408, rowEndY, true);
					cell = "Ship:" + orderTime;
					currentX = (168 - cell.length() * 8) / 2 + 408;
					drawText2(zpSDK, currentX, 300, cell, 1, 0, 0, false, false);
					zpSDK.drawLine(1, 0, rowEndY, 576, rowEndY, true);

					// Totals block in the left 206 dots at y 336, 368 and 404.
					cell = "TOTAL Biaya";
					currentX = (206 - cell.length() * 12) / 2;
					drawText2(zpSDK, currentX, 336, cell, 2, 0, 1, false, false);
					cell = "IDR " + allmoney;
					currentX = (206 - cell.length() * 12) / 2;
					drawText2(zpSDK, currentX, 368, cell, 2, 0, 1, false, false);
					cell = "Sudah Termasuk PPN";
					currentX = (206 - cell.length() * 8) / 2;
					drawText2(zpSDK, currentX, 404, cell, 1, 0, 0, false, false);
					// feeEndY is 432; the vertical divider at 206 runs from 328 down to it.
					int feeEndY = rowEndY + 104;
					zpSDK.drawLine(1, 206, rowEndY, 206, feeEndY, true);
					// Quantity and goods line at x 218 in 44-character parts: a 60-character text
					// prints 0-44 at y 336 and 44-60 at 356, and text past 88 is dropped.
					cell = "Qty:" + pcs + " Pcs,Nama Barang:" + itemname;
					drawText2(zpSDK, 218, 336, cell.length() > 44 ? cell.substring(0, 44) : cell, 1, 0, 0, false, false);
					if (cell.length() > 44) {
						if (cell.length() > 88) {
							endsub = 88;
						} else {
							endsub = cell.length();
						}
						drawText2(zpSDK, 218, 356, cell.substring(44, endsub), 1, 0, 0, false, false);
					}
					// Remark line uses the same 44-character split at y 388 and 408.
					cell = "Note:" + remark;
					drawText2(zpSDK, 218, 388, cell.length() > 44 ? cell.substring(0, 44) : cell, 1, 0, 0, false, false);
					if (cell.length() > 44) {
						if (cell.length() > 88) {
							endsub = 88;
						} else {
							endsub = cell.length();
						}
						drawText2(zpSDK, 218, 408, cell.substring(44, endsub), 1, 0, 0, false, false);
					}
					if (!COD.equals("Non COD")) {
						// COD watermark at 218, 324 with size argument 5, smaller than the 8 used
						// on the larger layouts.
						zpSDK.DrawWatermarkText("COD", 218, 324, 70, 5);
					}

					// Rule at 432, then the sort code in size 6 at y 440.
					zpSDK.drawLine(1, 0, feeEndY, 576, feeEndY, true);
					currentX = (576 - sixcode.length() * 36) / 2;
					drawText2(zpSDK, currentX, 440, sixcode, 6, 0, 1, false, false);
					// 10-character bill codes use wider bars
					int barX = 488;
					int wbar = 4;
					if (billcode.length() == 10) {
						wbar = 5;
						barX = 448;
					}
					// Main barcode at y 536 with height 100; the text at y 640 sits 104 below its
					// top.
					zpSDK.drawBarCode((576 - barX) / 2, 536, billcode, 128, false, wbar, 100);
					currentX = (576 - billcode.length() * 12) / 2;
					drawText2(zpSDK, currentX, 640, billcode, 2, 0, 0, false, false);
					// Fixed terms line at y 672, drawn as one unwrapped line with its leading and
					// trailing spaces.
					cell = "   Syarat dan ketentuan pengiriman dapat dilihat  pada www.shipping.example   ";
					drawText2(zpSDK, 8, 672, cell, 1, 0, 0, false, false);

				} catch (JSONException e) {
					// Only JSONException lands here; the printer is disconnected and the object
					// built by unprinted replaces ret.
					e.printStackTrace();
					zpSDK.disconnect();
					return unprinted(e);
				}
				// Printing and the status read run only when all keys were present.
				zpSDK.print(0, 3);
				zpSDK.printerStatus();
				int status = zpSDK.GetStatus();
				if (status == -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Disconnects after the status is read.
				zpSDK.disconnect();
			}
		}
		return ret;
	}

	/**
	 * Must be set before Print_ID2 is called. Every key read there is required, and a null value
	 * here throws outside the JSONException handler.
	 */
	//电子面单
	public JSONObject Print_ID2(String BDAddress) {
		JSONObject ret = new JSONObject();
		if(BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
			boolean isConnected=zpSDK1.connect(BDAddress);
			if(isConnected==false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// Page height 392 + 806 = 1198 dots.
				int all_yy = 392+806;
				zpSDK1.pageSetup(668, all_yy);
				// yy is the top margin; y0 tracks the current horizontal rule, starting at 104.
				int yy = 8;//基准点
				int y0 = yy + 96;

				//打印头部
				try {
					// read for validation only: a missing key aborts the drawing
					ordermx.getString("userName");
					// printMibc holds the bill code and std the sort code; the keys are the same
					// as in the other layouts.
					String printMibc=ordermx.getString("billcode");
					ordermx.getString("orderid");
					String expresstype=ordermx.getString("expresstype");
					String sendername= ordermx.getString("sendername");
					String sendermobile=ordermx.getString("sendermobile");
					String sendercity=ordermx.getString("sendercity");
					String senderaddress=ordermx.getString("senderaddress");
					String receivername=ordermx.getString("receivername");
					String receivermobile=ordermx.getString("receivermobile");
					String receivercity=ordermx.getString("receivercity");
					String receiverarea=ordermx.getString("receiverarea");
					String receiveraddress=ordermx.getString("receiveraddress");
					String weight=ordermx.getString("weight");
					ordermx.getString("receivablefee");
					ordermx.getString("offerfee");
					ordermx.getString("otherfee");
					String itemname=ordermx.getString("itemname");
					String std=ordermx.getString("sixcode");
					ordermx.getString("dispatchtime");
					ordermx.getString("orderSource");
					String paytype=ordermx.getString("paytype");
					String orderTime=ordermx.getString("orderTime");
					ordermx.getString("ysyfmoney");
					ordermx.getString("porp");
					String allmoney=ordermx.getString("allmoney");
					ordermx.getString("jjr_allmoney");
					String COD=ordermx.getString("COD");
					ordermx.getString("QrCodeUrl");
					ordermx.getString("hasbjf");
					String remark=ordermx.getString("remark");
					ordermx.getString("companyname");
					ordermx.getString("taxnumber");
					ordermx.getString("companyaddr");
					String pcs=ordermx.getString("pcs");

					// Express type in size 6 centred in the right half: "EZ" gives (384 - 72) / 2
					// = 156, drawn at 156 + 192 = 348.
					int x = (384 - (expresstype.length() * 36)) / 2;
					drawText2(zpSDK1, x+192, 16, expresstype, 6, 0, 1, false, false);

					// Rule at 104 under the express type.
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);

					// Sort code centred at y 128; the next rule is at 104 + 120 = 224.
					x = (576 - (std.length() * 36)) / 2;
					drawText2(zpSDK1, x, 128, std, 6, 0, 1, false, false);
					y0 = y0 + 120;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);
					// xo and hd are the barcode's assumed width and bar width; a 10-character code
					// gets 448 and 5, so the barcode starts at (576 - 448) / 2 = 64, otherwise at
					// 44.
					int xo=488;
					int hd=4;
					if(printMibc.length()==10)
					{
						xo=448;
						hd=5;
					}
					zpSDK1.drawBarCode((576 -xo) / 2, 244, printMibc, 128, false, hd, 100);

					x = (576 - (printMibc.length() * 12)) / 2;
					drawText2(zpSDK1, x, 348, printMibc, 2, 0, 0, false, false);
					// Rule at 224 + 168 = 392; the QR code sits 4 dots below it at x 444.
					y0 = y0 + 168;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);

					//运单号
					zpSDK1.drawQrCode(444, y0+4, printMibc, 0, 6, 0);

					String ss_co="Pengirim:"+sendername+","+sendermobile;
					// The sender line is cut to 53 characters in place, so ss_co can be reused for
					// the receiver line afterwards.
					if(ss_co.length()>53){ss_co=ss_co.substring(0, 53);}
					drawText2(zpSDK1, 8,  406, ss_co, 1, 0, 0, false, false);

					String sender_addr=sendercity+","+senderaddress;
					drawText2(zpSDK1, 8,  424, sender_addr.length()>53?sender_addr.substring(0, 53):sender_addr, 1, 0, 0, false, false);

					// Sender address lines of 53 characters at y 424, 442 and 460; len1 caps each
					// slice at the end of its range or of the string.
					if(sender_addr.length()>53){
						int len1=sender_addr.length();
						if(len1>53+53){len1=53+53;}
						drawText2(zpSDK1, 8,  442, sender_addr.substring(53,len1), 1, 0, 0, false, false);
					}

					if(sender_addr.length()>106){
						int len1=sender_addr.length();
						if(len1>53+53+53){len1=53+53+53;}
						drawText2(zpSDK1, 8,  460, sender_addr.substring(106,len1), 1, 0, 0, false, false);
					}

					ss_co="Penerima:"+receivername+","+receivermobile;
					// Receiver name line cut to 35 characters at y 492; for shorter strings
					// length1 is their own length, so substring(0, length1) keeps them whole.
					int length1 = ss_co.length();
					if(length1>35){length1=35;}
					drawText2(zpSDK1, 8,  492, ss_co.substring(0,length1), 2, 0, 1, false, false);

					ss_co=receivercity+","+receiverarea+","+receiveraddress;
					length1 = ss_co.length();
					if(length1>35){length1=35;}
					drawText2(zpSDK1, 8,  520, ss_co.substring(0,length1), 2, 0, 1, false, false);

					// After a 35-character first line the address continues in 46-character lines:
					// 35-81 at y 548 and 81-127 at 576. A 90-character address prints 0-35, 35-81
					// and 81-90.
					if(ss_co.length()>35){
						length1=ss_co.length();
						if(length1>81){length1=81;}
						drawText2(zpSDK1, 8,  548, ss_co.substring(35,length1), 2, 0, 1, false, false);
					}

					if(ss_co.length()>81){
						length1=ss_co.length();
						if(length1>127){length1=127;}
						drawText2(zpSDK1, 8,  576, ss_co.substring(81,length1), 2, 0, 1, false, false);
					}
					// y0 is set to a fixed 606 rather than derived from the lines above, so the
					// row below keeps its place however many address lines were drawn.
					y0 = 606;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);

					//第五行
					String name=COD;
					// Row 606-646: COD centred in 206, weight in 96 from x 206, pay type in 106
					// from 302, ship date in 168 from 408.
					x = (206 - (name.length() * 12)) / 2;
					drawText2(zpSDK1, x, 614, name, 2, 0, 1, false, false);
					zpSDK1.drawLine(1, 206, y0, 206, y0+40, true);
					name=weight+"KG";
					x = (96 - (name.length() * 12)) / 2;
					x=x+206;
					drawText2(zpSDK1, x, 614, name, 2, 0, 0, false, false);
					zpSDK1.drawLine(1, 302, y0, 302, y0+40, true);
					x = (106 - (paytype.length() * 12)) / 2;
					x=x+302;
					drawText2(zpSDK1, x, 614, paytype, 2, 0, 0, false, false);
					zpSDK1.drawLine(1, 408, y0, 408, y0+40, true);

					name="Ship:"+orderTime;
					x = (168 - (name.length() * 8)) / 2;
					x=x+408;
					drawText2(zpSDK1, x, 618, name, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, y0+40, 576, y0+40, true);

					//第六行
					name="TOTAL Biaya";
					// Totals in the left 206 dots at y 662, 694 and 730.
					x = (206 - (name.length() * 12)) / 2;
					drawText2(zpSDK1, x, 662, name, 2, 0, 1, false, false);

					name="IDR "+allmoney;
					x = (206 - (name.length() * 12)) / 2;
					drawText2(zpSDK1, x, 694, name, 2, 0, 1, false, false);

					name="Sudah Termasuk PPN";
					x = (206 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 730, name, 1, 0, 0, false, false);

					// Divider at x 206 from 646 down to 790.
					zpSDK1.drawLine(1, 206, y0+40, 206, 790, true);

					name="Qty:"+pcs+" pcs,Barang:"+itemname;
					// Quantity and remark use 29-character lines in size 2 from x 210; a
					// 40-character quantity text prints 0-29 at y 648 and 29-40 at 674.
					int len=29;
					x = 206+4;
					drawText2(zpSDK1, x, 648, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 674, name.length()>len*2?name.substring(len,len*2):name.substring(len,name.length()), 2, 0, 0, false, false);}

					name="Note:"+remark;
					drawText2(zpSDK1, x, 702, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 728, name.length()>len*2?name.substring(len,len*2):name.substring(len,name.length()), 2, 0, 0, false, false);}

					// The fixed terms text is split the same way into 45-character lines at y 754
					// and 772 in size 1.
					name="Syarat dan ketentuan pengiriman dapat dilihat pada website www.x.example";
					len=45;
					drawText2(zpSDK1, x, 754, name.length()>len?name.substring(0, len):name, 1, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 772, name.length()>len*2?name.substring(len,len*2):name.substring(len,name.length()), 1, 0, 0, false, false);}

					// The empty branch means the COD watermark is drawn for every value except
					// "Non COD".
					if(COD.equals("Non COD") ){}
					else{
					zpSDK1.DrawWatermarkText("COD", 218, 646, 70, 6);
					}

					// Caption band 206 wide and 28 high at y 762, caption drawn twice at y 768.
					int ymm=28;
					zpSDK1.drawINVERSE(0, 762, 206, 762, ymm);
					drawText2(zpSDK1, 0, 768, "     Lembar Penerima     ", 1, 0, 0, true, false);
					drawText2(zpSDK1, 0, 768, "     Lembar Penerima     ", 1, 0, 0, true, false);

					//底部
					if(printMibc.length()==10){
						xo=360;
						hd=4;
					}else{
						xo=368;
						hd=3;
					}
					x = (384 - xo) / 2;

					zpSDK1.drawBarCode(x+184, 798, printMibc, 128, false, hd, 40);

					x = (384 - (printMibc.length() * 12)) / 2;
					// Bill code text at y 842, centred in the right 384 dots.
					drawText2(zpSDK1, x+192, 842, printMibc, 2, 0, 0, false, false);

					// Rule at 878 opens the receiver block of the second part.
					y0=878;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);
					name="Penerima:"+receivername+","+receivermobile;
					drawText2(zpSDK1, 8,  892, name.length()>47?name.substring(0, 47):name, 2, 0, 1, false, false);

					name=receivercity+","+receiverarea+","+receiveraddress;
					// Receiver address in 46-character lines at y 920, 948 and 976, cut after 138
					// characters.
					drawText2(zpSDK1, 8,  920, name.length()>46?name.substring(0, 46):name, 2, 0, 1, false, false);
					if(name.length()>46){
						drawText2(zpSDK1, 8,  948, name.length()>46*2?name.substring(46, 46*2):name.substring(46,name.length()), 2, 0, 1, false, false);
					}
					if(name.length()>46*2){
						drawText2(zpSDK1, 8,  976, name.length()>46*3?name.substring(46*2, 46*3):name.substring(46*2,name.length()), 2, 0, 1, false, false);
					}

					// Rule at 1014 opens the compact info row.
					y0=y0+136;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);

					//第五行
					x = (176 - (COD.length() * 12)) / 2;
					drawText2(zpSDK1, x, 1022, COD, 2, 0, 1, false, false);
					zpSDK1.drawLine(1, 176, y0, 176, y0+40, true);
					name=weight+" KG";
					x = (88 - (name.length() * 8)) / 2;
					x=x+176;
					drawText2(zpSDK1, x, 1026, name, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 264, y0, 264, y0+40, true);

					x = (80 - (expresstype.length() * 8)) / 2;
					x=x+264;
					drawText2(zpSDK1, x, 1026, expresstype, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 344, y0, 344, y0+40, true);

					x = (80 - (paytype.length() * 8)) / 2;
					x=x+344;
					drawText2(zpSDK1, x, 1026, paytype, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 424, y0, 424, y0+40, true);

					name="Ship:"+orderTime;
					x = (152 - (name.length() * 8)) / 2;
					x=x+424;
					drawText2(zpSDK1, x, 1026, name, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, y0+40, 576, y0+40, true);

					//第六行
					name="TOTAL Biaya";
					// Totals column of 176 dots at y 1062, 1084 and 1106, all size 1.
					x = (176 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 1062, name, 1, 0, 1, false, false);

					name="IDR "+allmoney;
					x = (176 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 1084, name, 1, 0, 1, false, false);

					name="Sudah Termasuk PPN";
					x = (176 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 1106, name, 1, 0, 0, false, false);

					// Quantity and remark from x 180 in 31-character lines at 28-dot spacing.
					name="Qty:"+pcs+" pcs,Barang:"+itemname;
					len=31;
					x = 180;
					drawText2(zpSDK1, x, 1056, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 1084, name.length()>len*2?name.substring(len,len*2):name.substring(len, name.length()), 2, 0, 0, false, false);}

					name="Note:"+remark;
					drawText2(zpSDK1, x, 1112, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 1140, name.length()>len*2?name.substring(len,len*2):name.substring(len, name.length()), 2, 0, 0, false, false);}

					// Caption band at y 1130, 176 wide.
					zpSDK1.drawINVERSE(0, 1130, 176, 1130, 28);
					drawText2(zpSDK1, 0, 1136, "    Lembar Pengirim   ", 1, 0, 0, true, false);
					drawText2(zpSDK1, 0, 1136, "    Lembar Pengirim   ", 1, 0, 0, true, false);

					// Divider at x 176 from 1054 to 1158.
					zpSDK1.drawLine(1, 176, y0+40, 176, 1158, true);

				} catch (JSONException e) {
					e.printStackTrace();
					zpSDK1.disconnect();
					return unprinted(e);
				}


				// Reached only when the layout above is complete: a missing key answers state -1.
				zpSDK1.print(0, 3);
				zpSDK1.printerStatus();
				int status =zpSDK1.GetStatus();
				if(status== -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(status== 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}if(status== 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}if(status== 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				zpSDK1.disconnect();
			}
		}
		return ret;
	}

	// 洲峰打印机

	public JSONObject Print_ID2_1(String BDAddress) {
		JSONObject ret = new JSONObject();
		if (BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// 连接蓝牙打印机
			zpBluetoothPrinter zpSDK = new MainActivity().zpblue();
			if (!zpSDK.connect(BDAddress)) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// currentYtree is the height of the upper part; adding 848 gives the 1200-dot
				// page.
				int currentYtree = 352;
				int currentYAll = currentYtree + 848; // 标签纸张高度
				// currentY0 is the y of the first rule, under the header barcode.
				int currentY0 = 80;
				zpSDK.pageSetup(668, currentYAll);

				// A missing key throws here and skips all remaining drawing; nothing is printed
				// and the answer is state -1 with the error.
				try {
					// 以下字段未打印，但必须存在，否则抛出 JSONException
					ordermx.getString("userName"); // 用户名
					String billcode = ordermx.getString("billcode"); // 运单码
					ordermx.getString("orderid"); // 客单号
					String expresstype = ordermx.getString("expresstype"); // 产品名
					String sendername = ordermx.getString("sendername"); // 寄件人
					String sendermobile = ordermx.getString("sendermobile"); // 发件人手机
					String sendercity = ordermx.getString("sendercity"); // 发件人地区
					String senderaddress = ordermx.getString("senderaddress"); // 发件人地址
					String receivername = ordermx.getString("receivername"); // 收件人
					String receivermobile = ordermx.getString("receivermobile"); // 收件人手机
					String receivercity = ordermx.getString("receivercity"); // 收件人地区
					String receiverarea = ordermx.getString("receiverarea"); // 收件人地区1
					String receiveraddress = ordermx.getString("receiveraddress"); // 收件人地址
					String weight = ordermx.getString("weight"); // 重量--计费重量
					ordermx.getString("receivablefee");
					ordermx.getString("offerfee");
					ordermx.getString("otherfee");
					String itemname = ordermx.getString("itemname"); // 品名
					String sixcode = ordermx.getString("sixcode"); // 六联码
					ordermx.getString("dispatchtime");
					ordermx.getString("orderSource");
					String paytype = ordermx.getString("paytype"); // 付款方式
					String orderTime = ordermx.getString("orderTime"); // 下单时间
					ordermx.getString("ysyfmoney");
					ordermx.getString("porp");
					String allmoney = ordermx.getString("allmoney"); // 总费用
					ordermx.getString("jjr_allmoney");
					String COD = ordermx.getString("COD"); // COD 或非COD
					ordermx.getString("QrCodeUrl");
					ordermx.getString("hasbjf");
					String remark = ordermx.getString("remark"); // 自定义内容
					String companyname = ordermx.getString("companyname"); // 公司名
					String taxnumber = ordermx.getString("taxnumber"); // 税号
					String companyaddr = ordermx.getString("companyaddr"); // 公司地址
					String pcs = ordermx.getString("pcs"); // 数量

					// 顶部运单条码，10位运单号用较宽的条
					int barX = 368;
					int wbar = 3;
					if (billcode.length() == 10) {
						barX = 360;
						wbar = 4;
					}
					// Top barcode from (384 - 368) / 2 + 184 = 192, or 196 for a 10-character code
					// with the wider bars.
					zpSDK.drawBarCode((384 - barX) / 2 + 184, 8, billcode, 128, false, wbar, 40);
					// 运单人读号
					drawText2(zpSDK, (384 - billcode.length() * 12) / 2 + 192, 52, billcode, 2, 0, 0, false, false);

					/**
					 * 上联
					 * **/
					// 上联 收件人信息
					zpSDK.drawLine(1, 0, currentY0, 576, currentY0, true);

					String receiver = "Penerima:" + receivername + "," + receivermobile;
					// Upper-part receiver lines in size 1, cut to 70 characters at y 86.
					String cc = receiver.length() > 70 ? receiver.substring(0, 70) : receiver;
					drawText2(zpSDK, 8, 86, cc, 1, 0, 0, false, false);

					String addres_add = receivercity + "," + receiverarea + "," + receiveraddress;
					cc = addres_add.length() > 70 ? addres_add.substring(0, 70) : addres_add;
					drawText2(zpSDK, 8, 106, cc, 1, 0, 0, false, false);

					// Address continuation in 70-character lines at 126 and 146; a 150-character
					// address prints 0-70, 70-140 and 140-150, and beyond 210 the rest is dropped.
					if (addres_add.length() > 70) {
						cc = addres_add.length() > 140 ? addres_add.substring(70, 140)
								: addres_add.substring(70, addres_add.length());
						drawText2(zpSDK, 8, 126, cc, 1, 0, 0, false, false);
					}
					if (addres_add.length() > 140) {
						cc = addres_add.length() > 210 ? addres_add.substring(140, 210)
								: addres_add.substring(140, addres_add.length());
						drawText2(zpSDK, 8, 146, cc, 1, 0, 0, false, false);
					}

					int currentY1 = currentY0 + 88; // 168
					zpSDK.drawLine(1, 0, currentY1, 576, currentY1, true);

					// 左下角大字体COD/PP/到付
					String payment = COD;
					// COD centred at 12 dots per character in the first 206 dots.
					int length = payment.length() * 12;
					int currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 176, payment, 2, 0, 1, false, false);

					int currentY2 = currentY1 + 40; // 208
					zpSDK.drawLine(1, 206, currentY1, 206, currentY2, true);

					// 重量
					payment = weight + " KG";
					// Upper-row cells use size 1: weight in 84 dots from 206, product in 72 from
					// 290, pay type in 84 from 362, ship date in 130 from 446.
					length = payment.length() * 8;
					currentX0 = (84 - length) / 2 + 206;
					drawText2(zpSDK, currentX0, 180, payment, 1, 0, 0, false, false);
					zpSDK.drawLine(1, 290, currentY1, 290, currentY2, true);

					// 产品名称
					payment = expresstype;
					length = payment.length() * 8;
					currentX0 = (72 - length) / 2 + 290;
					drawText2(zpSDK, currentX0, 180, payment, 1, 0, 0, false, false);
					zpSDK.drawLine(1, 362, currentY1, 362, currentY2, true);

					// 付款方式
					payment = paytype;
					length = payment.length() * 8;
					currentX0 = (84 - length) / 2 + 362;
					drawText2(zpSDK, currentX0, 180, payment, 1, 0, 0, false, false);
					zpSDK.drawLine(1, 446, currentY1, 446, currentY2, true);

					payment = "Ship:" + orderTime; // 下单时间
					length = payment.length() * 8;
					currentX0 = (130 - length) / 2 + 446;
					drawText2(zpSDK, currentX0, 180, payment, 1, 0, 0, false, false);

					zpSDK.drawLine(1, 0, currentY2, 576, currentY2, true);

					// 左下角总费用
					payment = "TOTAL Biaya";
					// Totals in the left 206 dots at y 220, 252 and 288.
					length = payment.length() * 12;
					currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 220, payment, 2, 0, 1, false, false);

					payment = "IDR " + allmoney;
					length = payment.length() * 12;
					currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 252, payment, 2, 0, 1, false, false);

					String pptext = "Sudah Termasuk PPN";
					currentX0 = (206 - pptext.length() * 8) / 2;
					drawText2(zpSDK, currentX0, 288, pptext, 1, 0, 0, false, false);

					int currentY3 = currentY2 + 116; // 324
					// Divider at x 206 from 208 to 324.
					zpSDK.drawLine(1, 206, currentY2, 206, currentY3, true);

					// 布局1：件数 包含
					String des = "Qty:" + pcs + " pcs" + ",Barang:" + itemname;
					// Right-column lines at x 210 in 45-character parts: quantity, note, company
					// name, then tax number with company address.
					cc = des.length() > 45 ? des.substring(0, 45) : des;
					drawText2(zpSDK, 210, 212, cc, 1, 0, 0, false, false);

					// 布局2：备注
					String remarkonline = "Note:" + remark;
					cc = remarkonline.length() > 45 ? remarkonline.substring(0, 45) : remarkonline;
					drawText2(zpSDK, 210, 232, cc, 1, 0, 0, false, false);

					cc = companyname.length() > 45 ? companyname.substring(0, 45) : companyname;
					drawText2(zpSDK, 210, 252, cc, 1, 0, 0, false, false);

					// 下单地址
					addres_add = taxnumber + ',' + companyaddr;
					cc = addres_add.length() > 45 ? addres_add.substring(0, 45) : addres_add;
					drawText2(zpSDK, 210, 272, cc, 1, 0, 0, false, false);

					// Tax number and address continue at y 292, 312 and 332 in 45-character parts,
					// up to 180 characters.
					if (addres_add.length() > 45) {
						cc = addres_add.length() > 90 ? addres_add.substring(45, 90)
								: addres_add.substring(45, addres_add.length());
						drawText2(zpSDK, 210, 292, cc, 1, 0, 0, false, false);
					}
					if (addres_add.length() > 90) {
						cc = addres_add.length() > 135 ? addres_add.substring(90, 135)
								: addres_add.substring(90, addres_add.length());
						drawText2(zpSDK, 210, 312, cc, 1, 0, 0, false, false);
					}
					if (addres_add.length() > 135) {
						cc = addres_add.length() > 180 ? addres_add.substring(135, 180)
								: addres_add.substring(135, addres_add.length());
						drawText2(zpSDK, 210, 332, cc, 1, 0, 0, false, false);
					}

					// 反白标签，文字画两遍以加粗
					zpSDK.drawINVERSE(0, currentY3, 206, currentY3, 28);
					drawText2(zpSDK, 0, 330, "     " + "Lembar Pengirim" + "     ", 1, 0, 0, true, false);
					drawText2(zpSDK, 0, 330, "     " + "Lembar Pengirim" + "     ", 1, 0, 0, true, false);

					/****
					 * 下联
					 */

					// 产品名称
					payment = expresstype;
					// Lower-part express type in size 4 at 24 dots per character, centred in 232
					// dots from x 192: "EZ" gives (232 - 48) / 2 + 192 = 284.
					length = payment.length() * 24;
					currentX0 = (232 - length) / 2;
					drawText2(zpSDK, currentX0 + 192, 384, payment, 4, 0, 1, false, false);

					// 二维码
					zpSDK.drawQrCode(444, 364, billcode, 0, 6, 0);

					// 寄件人
					String sender = "Pengirim:" + sendername + "," + sendermobile;
					// Sender line cut to 53 at y 444; the address follows in 53-character parts at
					// 462 and 480, and a third part covering 106-176 at 498.
					cc = sender.length() > 53 ? sender.substring(0, 53) : sender;
					drawText2(zpSDK, 8, 444, cc, 1, 0, 0, false, false);

					// 寄件人地址
					addres_add = sendercity + ',' + senderaddress;
					cc = addres_add.length() > 53 ? addres_add.substring(0, 53) : addres_add;
					drawText2(zpSDK, 8, 462, cc, 1, 0, 0, false, false);

					if (addres_add.length() > 53) {
						cc = addres_add.length() > 106 ? addres_add.substring(53, 106)
								: addres_add.substring(53, addres_add.length());
						drawText2(zpSDK, 8, 480, cc, 1, 0, 0, false, false);
					}
					if (addres_add.length() > 106) {
						cc = addres_add.length() > 176 ? addres_add.substring(106, 176)
								: addres_add.substring(106, addres_add.length());
						drawText2(zpSDK, 8, 498, cc, 1, 0, 0, false, false);
					}

					// 收件人
					String receiver2 = "Penerima:" + receivername + "," + receivermobile;
					// Receiver in size 2 cut to 47 at y 522, address in 46-character parts at 550,
					// 578 and 606.
					cc = receiver2.length() > 47 ? receiver2.substring(0, 47) : receiver2;
					drawText2(zpSDK, 8, 522, cc, 2, 0, 1, false, false);

					// 收件人省市区
					addres_add = receivercity + ',' + receiverarea + ',' + receiveraddress;
					cc = addres_add.length() > 46 ? addres_add.substring(0, 46) : addres_add;
					drawText2(zpSDK, 8, 550, cc, 2, 0, 1, false, false);

					if (addres_add.length() > 46) {
						cc = addres_add.length() > 92 ? addres_add.substring(46, 92)
								: addres_add.substring(46, addres_add.length());
						drawText2(zpSDK, 8, 578, cc, 2, 0, 1, false, false);
					}
					if (addres_add.length() > 92) {
						cc = addres_add.length() > 138 ? addres_add.substring(92, 138)
								: addres_add.substring(92, addres_add.length());
						drawText2(zpSDK, 8, 606, cc, 2, 0, 1, false, false);
					}

					int currentY4 = 634 + 6; // 640
					// COD 上边线
					zpSDK.drawLine(1, 0, currentY4, 576, currentY4, true);

					// 左下角大字体COD/PP/到付
					payment = COD;
					// Lower row 640-680 uses size 2 for every cell except the ship date.
					length = payment.length() * 12;
					currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 648, payment, 2, 0, 1, false, false);

					int currentY5 = currentY4 + 40; // 680
					zpSDK.drawLine(1, 206, currentY4, 206, currentY5, true);

					// 重量
					payment = weight + "KG";
					length = payment.length() * 12;
					currentX0 = (96 - length) / 2 + 206;
					drawText2(zpSDK, currentX0, 648, payment, 2, 0, 0, false, false);
					zpSDK.drawLine(1, 302, currentY4, 302, currentY5, true);

					// 付款方式
					payment = paytype;
					length = payment.length() * 12;
					currentX0 = (106 - length) / 2 + 302;
					drawText2(zpSDK, currentX0, 648, payment, 2, 0, 0, false, false);
					zpSDK.drawLine(1, 408, currentY4, 408, currentY5, true);

					payment = "Ship:" + orderTime; // 下单时间
					length = payment.length() * 8;
					currentX0 = (168 - length) / 2 + 408;
					drawText2(zpSDK, currentX0, 652, payment, 1, 0, 0, false, false);

					// COD 下边线
					zpSDK.drawLine(1, 0, currentY5, 576, currentY5, true);

					// 左下角总费用
					payment = "TOTAL Biaya";
					// Lower totals at y 688, 720 and 756.
					length = payment.length() * 12;
					currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 688, payment, 2, 0, 1, false, false);

					payment = "IDR " + allmoney;
					length = payment.length() * 12;
					currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 720, payment, 2, 0, 1, false, false);

					pptext = "Sudah Termasuk PPN";
					currentX0 = (206 - pptext.length() * 8) / 2;
					drawText2(zpSDK, currentX0, 756, pptext, 1, 0, 0, false, false);

					int currentY6 = 784 + 28; // 812
					zpSDK.drawLine(1, 206, currentY5, 206, currentY6, true);

					// 布局1：件数 包含
					des = "Qty:" + pcs + " pcs" + ",Barang:" + itemname;
					// Quantity line in size 1, up to two 45-character parts at 684 and 704; the
					// note below is size 2, up to two 29-character parts at 746 and 774 from x
					// 218.
					cc = des.length() > 45 ? des.substring(0, 45) : des;
					drawText2(zpSDK, 210, 684, cc, 1, 0, 0, false, false);

					if (des.length() > 45) {
						cc = des.length() > 90 ? des.substring(45, 90) : des.substring(45, des.length());
						drawText2(zpSDK, 210, 704, cc, 1, 0, 0, false, false);
					}
					remarkonline = "Note:" + remark;
					cc = remarkonline.length() > 29 ? remarkonline.substring(0, 29) : remarkonline;
					drawText2(zpSDK, 218, 746, cc, 2, 0, 0, false, false);

					if (remarkonline.length() > 29) {
						cc = remarkonline.length() > 58 ? remarkonline.substring(29, 58)
								: remarkonline.substring(29, remarkonline.length());
						drawText2(zpSDK, 218, 774, cc, 2, 0, 0, false, false);
					}
					// 水印覆盖cod
					if (!COD.equals("Non COD")) // 水印
						zpSDK.DrawWatermarkText("COD", 218, 676, 70, 6);

					// 反白标签，文字画两遍以加粗
					zpSDK.drawINVERSE(0, 784, 206, 784, 28);
					drawText2(zpSDK, 0, 790, "     " + "Lembar Penerima" + "     ", 1, 0, 0, true, false);
					drawText2(zpSDK, 0, 790, "     " + "Lembar Penerima" + "     ", 1, 0, 0, true, false);

					// Rule at 812 opens the sort-code row.
					zpSDK.drawLine(1, 0, currentY6, 576, currentY6, true);

					// 下联6联码
					length = sixcode.length() * 36;
					currentX0 = (576 - length) / 2;
					// Sort code in size 6 at y 820, centred at 36 dots per character.
					drawText2(zpSDK, currentX0, 820, sixcode, 6, 0, 1, false, false);

					// 底部运单条码
					barX = 488;
					wbar = 4;
					if (billcode.length() == 10) {
						wbar = 5;
						barX = 448;
					}
					zpSDK.drawBarCode((576 - barX) / 2, 916, billcode, 128, false, wbar, 100);

					length = billcode.length() * 12;
					currentX0 = (576 - length) / 2;
					drawText2(zpSDK, currentX0, 1020, billcode, 2, 0, 0, false, false);

					// 协议
					addres_add = "Dengan menerima paket ini telah menyetujui syarat dan ketentuan";
					currentX0 = 8;
					drawText2(zpSDK, currentX0, 1048, addres_add, 1, 0, 0, false, false);

					addres_add = "pengiriman pada www.shipping.example";
					drawText2(zpSDK, currentX0, 1066, addres_add, 1, 0, 0, false, false);

					// 下单人地址
					addres_add = companyname + ',' + taxnumber;
					cc = addres_add.length() > 70 ? addres_add.substring(0, 70) : addres_add;
					drawText2(zpSDK, currentX0, 1088, cc, 1, 0, 0, false, false);

					cc = companyaddr.length() > 70 ? companyaddr.substring(0, 70) : companyaddr;
					drawText2(zpSDK, currentX0, 1106, cc, 1, 0, 0, false, false);

					if (companyaddr.length() > 70) {
						cc = companyaddr.length() > 140 ? companyaddr.substring(70, 140)
								: companyaddr.substring(70, companyaddr.length());
						drawText2(zpSDK, currentX0, 1124, cc, 1, 0, 0, false, false);
					}
					if (companyaddr.length() > 140) {
						cc = companyaddr.length() > 210 ? companyaddr.substring(140, 210)
								: companyaddr.substring(140, companyaddr.length());
						drawText2(zpSDK, currentX0, 1142, cc, 1, 0, 0, false, false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					zpSDK.disconnect();
					return unprinted(e);
				}
				zpSDK.print(0, 3);
				zpSDK.printerStatus();
				int status = zpSDK.GetStatus();
				if (status == -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				zpSDK.disconnect(); // 断开连接
			}
		}
		return ret;
	}

	
	/**
	 * ISC is the connection flag text. Drawing runs when ISC differs from "false" or when connect
	 * succeeds.
	 */
	public JSONObject Print3(String BDAddress, String ISC) {
		JSONObject ret = new JSONObject();
		if (BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {

			// Because of the short-circuit in the condition below, connect is called only when ISC
			// equals "false"; any other text, including an empty one, goes straight to drawing.
			zpBluetoothPrinter zpSDK = new MainActivity().zpblue();
			// ISC "false" means the printer still has to be connected here
			if (!(ISC.equals("false")) || zpSDK.connect(BDAddress)) {
				// currentY starts at the first rule, y 120.
				int currentY = 120;
				int currentX;
				int currentX_1;
				int tempStrLent, tempStrStart, tempStrEnd;
				
				// currentYAll is 464 + 928 = 1392, the length of the side borders and the y of the
				// last rule.
				int currentYfree=464;
				int currentYAll = currentYfree+currentYfree*2;

				Resources res = this.getContext().getResources();
				InputStream is= res.openRawResource(UZResourcesIDFinder.getResDrawableID("zuobiao1"));
				Drawable drawable = new BitmapDrawable(is);
				Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
				
				
				// Page 668 by 1404 dots.
				zpSDK.pageSetup(584+84, 1168+236);
				
				// A missing key stops the rest of the drawing, and nothing is printed.
				try {
					String userName = ordermx.getString("userName");
					String siteCode = ordermx.getString("siteCode");
					String billCode = ordermx.getString("billcode");
					String orderid = ordermx.getString("orderid");
					String expresstype = ordermx.getString("expresstype");

					String sendername = ordermx.getString("sendername");
					String sendermobile = ordermx.getString("sendermobile");
					String senderprov = ordermx.getString("senderprov");
					String sendercity = ordermx.getString("sendercity");
					String senderarea = ordermx.getString("senderarea");
					String senderaddress = ordermx.getString("senderaddress");
					String receivername = ordermx.getString("receivername");
					String receivermobile = ordermx.getString("receivermobile");
					String receiverprov = ordermx.getString("receiverprov");
					String receivercity = ordermx.getString("receivercity");
					String receiverarea = ordermx.getString("receiverarea");
					String receiveraddress = ordermx.getString("receiveraddress");
					String destinationCode = ordermx.getString("destinationCode");
					String weight = ordermx.getString("weight");
					String receivablefee = ordermx.getString("receivablefee");
					String offerfee = ordermx.getString("offerfee");
					String otherfee = ordermx.getString("otherfee");
					String totalfee = ordermx.getString("totalfee");
					String itemname = ordermx.getString("itemname");
					String sixcode = ordermx.getString("sixcode");
					String dispatchtime = ordermx.getString("dispatchtime");
					String orderSource = ordermx.getString("orderSource");
					String paytype = ordermx.getString("paytype");
					String orderTime = ordermx.getString("orderTime");
					String COD = ordermx.getString("COD");
					String remark = ordermx.getString("remark");
					String pcs = ordermx.getString("pcs");
					String vun = ordermx.getString("vun");
					String transportMode = ordermx.getString("transportMode");
					String remotefee = ordermx.getString("remotefee");
					String showshopee = ordermx.getString("showshopee");

					// Five integers are read with getInt, which throws JSONException when a key is
					// missing or its value cannot be read as a number.
					int orderSourcenum = ordermx.getInt("orderSourcenum");
					int barNum = ordermx.getInt("barNum");
					int barWidth = ordermx.getInt("barWidth");
					int barNum1 = ordermx.getInt("barNum1");
					int barWidth1 = ordermx.getInt("barWidth1");

					// Top and side borders; the right border runs from x 576 to 575.
					zpSDK.drawLine(1, 0, 0, 576, 0, true);
					zpSDK.drawLine(1, 0, 0, 0, currentYAll, true);
					zpSDK.drawLine(1, 576, 0, 575, currentYAll, true);

					// top barcode is centred in the right-hand area, narrower for long bill codes
					int barX = 384;
					if (billCode.length() > 12) {
						barX = 368;
					}
					// barWidth comes from the order: a barcode narrower than barX is centred right
					// of x 184, a wider one is right-aligned 8 dots from the edge. barWidth 300
					// with a 12-character code gives (384 - 300) / 2 + 184 = 226; barWidth 400
					// gives 576 - 400 - 8 = 168.
					currentX_1 = (barWidth < barX?((barX-barWidth)/2)+184:576-barWidth-8);
					
					// barNum from the order goes in the bar-width position and the height is 80.
					zpSDK.drawBarCode(currentX_1, 6, billCode, 128, false, barNum, 80);
					// Bill code text centred in 384 dots plus 8 and 184: 12 characters give 120 +
					// 8 + 184 = 312, at y 90.
					currentX_1 = (384 - billCode.length()*12)/2;
					currentX_1+=8;
					drawText2(zpSDK, currentX_1+184, 90, billCode,2, 0, 0, false, false);
					currentX_1 = 4;
					// Order time at the left edge on the same line as the bill code text.
					drawText2(zpSDK, currentX_1, 92, orderTime,2, 0, 0, false, false);

					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					String strnet;
					zpSDK.DrawVietnamText(8, 128, "Thông tin người gửi", 24, false, false, false);
					strnet = sendername;
					// Sender name at size 24 cut to 16 characters.
					zpSDK.DrawVietnamText(8, 160, (strnet.length()>16?strnet.substring(0, 16):strnet), 24, false, false, false);
					// The phone line is right-aligned at 12 dots per character so it ends at x
					// 436: "Tel:0123456789" (14 characters) starts at 240 - 168 + 196 = 268.
					currentX = 240 - ("Tel:"+sendermobile).length()*12;
					strnet = "Tel:"+sendermobile;
					drawText2(zpSDK, currentX+196, 160, (strnet.length()>20?strnet.substring(0, 20):strnet), 2, 0, 0, false, false);
					// Address parts are joined with "|" from street up to province, then printed
					// in 35-character lines at y 194, 218 and 242; beyond 105 characters the rest
					// is dropped.
					strnet=senderaddress+"|"+senderarea+"|"+sendercity+"|"+senderprov;

					zpSDK.DrawVietnamText(8, 194, (strnet.length()>35?strnet.substring(0, 35):strnet), 20, false, false, false);
					if(strnet.length()>35){
						if (strnet.length()>70){tempStrLent=70;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 218, strnet.substring(35,tempStrLent), 20, false, false, false);
					}
					if(strnet.length()>70){
						if (strnet.length()>105){tempStrLent=105;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 242, strnet.substring(70,tempStrLent), 20, false, false, false);
					}

					// currentY becomes 280; this rule stops at x 440 because the right column
					// continues past it.
					currentY+=160;
					zpSDK.drawLine(1, 0, currentY, 440, currentY, true);
					// Receiver block mirrors the sender block 160 dots lower.
					zpSDK.DrawVietnamText(8, 288, "Thông tin người nhận", 24, false, false, false);
					strnet = receivername;
					zpSDK.DrawVietnamText(8, 320, (strnet.length()>16?strnet.substring(0, 16):strnet), 24, false, false, false);
					strnet = "Tel:"+receivermobile;
					
					currentX = 240 - strnet.length()*12;
					strnet = "Tel:"+receivermobile;
					drawText2(zpSDK, currentX+196, 320, (strnet.length()>20?strnet.substring(0, 20):strnet), 2, 0, 0, false, false);
					strnet=receiveraddress+"|"+receiverarea+"|"+receivercity+"|"+receiverprov;
					zpSDK.DrawVietnamText(8, 354, (strnet.length()>35?strnet.substring(0, 35):strnet), 20, false, false, false);
					if(strnet.length()>35){
						if (strnet.length()>70){tempStrLent=70;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 378, strnet.substring(35,tempStrLent), 20, false, false, false);
					}
					if(strnet.length()>70){
						if (strnet.length()>105){tempStrLent=105;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 402, strnet.substring(70,tempStrLent), 20, false, false, false);
					}
					strnet = sixcode;
					// Sort code in size 6 centred in the 136-dot right column from x 440.
					currentX = (136 - strnet .length()*36)/2 + 440;
					drawText2(zpSDK, currentX, 128, sixcode, 6, 0, 0, false, false);
					zpSDK.drawLine(1, 440, 200, 576, 200, true);
					// destinationCode size depends on length: up to 6 characters in size 6, 7 or 8
					// in size 4 from x 460, longer ones in size 4 from x 448, each through the
					// boxed overload.
					if (destinationCode.length()<=6){
						drawText2(zpSDK, 454, 208, 240, 160, destinationCode, 6, 0, 0, false, false);
					}
					else{
						if (destinationCode.length()<=8){
							drawText2(zpSDK, 460, 232, 192, 96, destinationCode, 4, 0, 0, false, false);
						}
						else{
							drawText2(zpSDK, 448, 232, 240, 96, destinationCode, 4, 0, 0, false, false);
						}
					}
					zpSDK.drawLine(1, 440, 360, 576, 360, true);
					// vun "2" prints VUN; otherwise a non-empty transportMode goes in the same
					// spot, and with neither the cell stays empty.
					if (vun .equals("2")) {
						strnet = "VUN";
						currentX = (136 - strnet.length()*36)/2 + 440;
						drawText2(zpSDK, currentX, 368, strnet, 6, 0, 0, false, false);
					}
					else if(transportMode .length()>0){
						strnet = transportMode;
						currentX_1 = (136 - strnet.length()*36)/2;
						drawText2(zpSDK, currentX_1+440, 368, strnet, 6, 0, 0, false, false);
					}
					// currentY is 440; the vertical divider at 440 runs from 120 down to here.
					currentY+=160;
					zpSDK.drawLine(1, 440, currentY - 320, 440, currentY, true);
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					zpSDK.DrawVietnamText(8, 450, "TL tính phí", 24, false, false, false);
					strnet = weight+"kg";
					// Weight centred in 124 dots from x 140; a rule at y 484 splits the left half.
					currentX = (124 - strnet.length()*12)/2 + 140;
					drawText2(zpSDK, currentX, 450, strnet, 2, 0, 0, false, false);
					zpSDK.drawLine(1,0, 484,288, 484, true);

					
					zpSDK.DrawVietnamText(8, 494, "Tiền thu hộ", 24, false, false, false);
					strnet = COD;
					currentX = (124 - strnet.length()*12)/2 + 140;
					drawText2(zpSDK, currentX, 494, strnet, 2, 0, 1, false, false);
					// Divider at x 288 from 440 to 528.
					zpSDK.drawLine(1,288, currentY,288, currentY+88, true);

					zpSDK.DrawVietnamText(296, 448, "PTTT / Tổng cước phí", 24, false, false, false);
					strnet = paytype;
					drawText2(zpSDK, 296, 480, strnet, 2, 0, 0, false, false);
					// With pay type CC_CASH the total fee follows the pay type text: 7 characters
					// * 12 + 16 = 100, so it starts at x 396.
					if(paytype .equals("CC_CASH")){
						strnet = totalfee;
						currentX = paytype.length()*12 + 16;
						drawText2(zpSDK, currentX+296, 480, strnet, 2, 0, 1, false, false);
					}
					
					// currentY 528, then 536 for the signature labels.
					currentY+=88;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					currentY+=8;
					
					zpSDK.DrawVietnamText(8, 536, "Người gửi ký", 24, false, false, false);
					strnet = sendername;
					// Names are cut to 14 characters and centred in 172 dots from x 92 and x 380
					// at 12 dots per character.
					if(sendername .length()>14){strnet=sendername.substring(0, 14);}else{strnet=sendername;};
					currentX = 92 + (172 - strnet.length()*12)/2;
					zpSDK.DrawVietnamText(currentX, 564, strnet, 24, false, false, false);
					zpSDK.drawLine(1,288, currentY-8,288, currentY+64, true);
					zpSDK.DrawVietnamText(296, 536, "Người nhận ký", 24, false, false, false);
					strnet = receivername;
					if(receivername .length()>14){strnet=receivername.substring(0, 14);}else{strnet=receivername;};
					currentX = 380 + (172 - strnet.length()*12)/2;
					zpSDK.DrawVietnamText(currentX, 564, strnet, 24, false, false, false);
					
					// currentY 600; the watermark y values below are computed from it: 600 - 480 =
					// 120 for COD and 600 - 536 + 248 = 312 for CC.
					currentY+=64;
					
					// Here the COD watermark is skipped only for the text "0", while the
					// Indonesian and Cambodian layouts compare with "Non COD".
					if(!COD  .equals("0")){
						zpSDK.DrawWatermarkText( "COD", 108, currentY-480,70,8);
					}
					if(paytype .equals("CC_CASH")){
						zpSDK.DrawWatermarkText("CC", 168, currentY-536+200+48,70,7);
					}
					
					// Order source watermark unless the text is "none"; orderSourcenum picks the
					// font argument and the assumed width per character: 3 uses 46, 2 uses 32, 5 a
					// fixed x 30 with font 4, others 60. "ABC" with 3 gives (576 - 138) / 2 = 219,
					// at y 488.
					if(!(orderSource .equals("none"))){
						int fontnum = orderSourcenum;
						if(orderSourcenum == 3){currentX_1 = (576 - orderSource.length()*46)/2;}
						else if(orderSourcenum == 2){currentX_1 = (576 - orderSource.length()*32)/2;}
						else if(orderSourcenum == 5){currentX_1 = 30;fontnum=4;}
						else{currentX_1 = (576 - orderSource.length()*60)/2;}

						zpSDK.DrawWatermarkText(orderSource, currentX_1, currentY-536+424, 80, fontnum);
					}
					

					// Rule at 600, then the bill code row down to 660.
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					currentY+=60;
					zpSDK.DrawVietnamText(8, 630, "Mã vận đơn", 24, false, false, false);
					drawText2(zpSDK, 164, 622, billCode, 3, 0, 0, false, false);
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					
					// Second part: sender name at size 18 cut to 28 characters; phone
					// right-aligned to x 540 at an assumed 10 dots per character.
					if(sendername .length()>28){strnet=sendername.substring(0, 28);}else{strnet=sendername;};
					zpSDK.DrawVietnamText(8, 664, strnet, 18, false, false, false);
					strnet = "Tel:"+sendermobile;
					currentX = 340 + 200 - strnet.length()*10;
					strnet = "Tel:"+sendermobile;
					zpSDK.DrawVietnamText(currentX, 664, (strnet.length()>20?strnet.substring(0, 20):strnet), 18, false, false, false);
					strnet=senderaddress+"|"+senderarea+"|"+sendercity+"|"+senderprov;
					// Address in 52-character lines at y 688 and 708; the third line at 728 takes
					// everything after 104 without a cap.
					zpSDK.DrawVietnamText(8, 688, (strnet.length()>52?strnet.substring(0, 52):strnet), 18, false, false, false);
					if(strnet.length()>52){
						if (strnet.length()>104){tempStrLent=104;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 708, strnet.substring(52,tempStrLent), 18, false, false, false);
					}

					if(strnet.length()>104){
						tempStrStart=104;tempStrEnd = strnet.length();
						zpSDK.DrawVietnamText(8, 728, strnet.substring(tempStrStart,tempStrEnd), 18, false, false, false);
					}
					// Rule at 752, then the receiver block down to 844.
					currentY+=92;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);

					if(receivername .length()>28){strnet=receivername.substring(0, 28);}else{strnet=receivername;};
					zpSDK.DrawVietnamText(8, 756, strnet, 18, false, false, false);
					strnet = "Tel:"+receivermobile;
					
					currentX = 340 + 200 - strnet.length()*10;
					strnet = "Tel:"+receivermobile;
					zpSDK.DrawVietnamText(currentX, 756, (strnet.length()>20?strnet.substring(0, 20):strnet), 18, false, false, false);

					strnet=receiveraddress+"|"+receiverarea+"|"+receivercity+"|"+receiverprov;
					zpSDK.DrawVietnamText(8, 780, (strnet.length()>52?strnet.substring(0, 52):strnet), 18, false, false, false);
					if(strnet.length()>52){
						if (strnet.length()>104){tempStrLent=104;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 800, strnet.substring(52,tempStrLent), 18, false, false, false);
					}
					if(strnet.length()>104){
						tempStrStart=104;tempStrEnd = strnet.length();
						zpSDK.DrawVietnamText(8, 820, strnet.substring(tempStrStart,tempStrEnd), 18, false, false, false);
					}
					
					currentY+=92;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);

					zpSDK.DrawVietnamText(8, 848, "Tiền thu hộ", 24, false, false, false);
					strnet = COD;
					drawText2(zpSDK, 8, 876, strnet, 2, 0, 1, false, false);
					zpSDK.drawLine(1,288, currentY,288, currentY+84, true);

					zpSDK.DrawVietnamText(296, 848, "PTTT / Tổng cước phí", 24, false, false, false);
					strnet = paytype;
					drawText2(zpSDK, 296, 876, strnet, 2, 0, 0, false, false);
					if(paytype .equals("CC_CASH")){
						strnet = totalfee;
						currentX = paytype.length()*12 + 16;
						drawText2(zpSDK, currentX+296, 876, strnet, 2, 0, 1, false, false);
					}
					
					// These watermarks use fixed positions: 1168 - 560 = 608 for COD and 756 - 28
					// = 728 for CC.
					if(!COD.equals("0")){
						zpSDK.DrawWatermarkText( "COD", 158, 1168-560,70,5);
					}
					if(paytype .equals("CC_CASH")){
						zpSDK.DrawWatermarkText("CC", 198, 756-28,70,5);
					}
					// Second source watermark: font 2 with 32 per character for num 2, fixed x 86
					// for num 5, otherwise font 3 with 46 per character, at y 1168 - 312 = 856.
					if(!(orderSource .equals("none"))){
						int snum = 3;
						if(orderSourcenum == 2){snum=2;currentX_1 = (576 - orderSource.length()*32)/2;}
						else if(orderSourcenum == 5){currentX_1 = 86;}
						else{currentX_1 = (576 - orderSource.length()*46)/2;}
						zpSDK.DrawWatermarkText(orderSource, currentX_1, 1168-312,80,snum);
					}

					// Rule at 928; the lower barcode is centred with barWidth1 and barNum1 at y
					// 936, height 60.
					zpSDK.drawLine(1, 0, currentY+84, 576, currentY+84, true);
					currentY+=84;
					

					zpSDK.drawBarCode((576 - barWidth1)/2, 936, billCode, 128, false, barNum1,60);
					
					currentX_1 = (576 - billCode .length()*12)/2;
					drawText2(zpSDK, currentX_1, 1000, billCode, 2, 0, 0, false, false);
					

					// Rule at 1032; the third part starts with the sender name cut to 20 and the
					// phone right-aligned to 540.
					currentY+=104;
					
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);


					if(sendername .length()>20){strnet=sendername.substring(0, 20);}else{strnet=sendername;};
					zpSDK.DrawVietnamText(8, 1044, strnet, 24, false, false, false);
					strnet = "Tel:"+sendermobile;
					
					currentX = 300 + 240 - strnet.length()*12;
					strnet = "Tel:"+sendermobile;
					drawText2(zpSDK, currentX, 1044, (strnet.length()>20?strnet.substring(0, 20):strnet), 2, 0, 0, false, false);
					

					// Rule at 1080, receiver name cut to 27 at y 1086, address in 41-character
					// lines at 1116 and 1146.
					currentY+=48;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					strnet = receivername;
					zpSDK.DrawVietnamText(8, 1086, (strnet.length()>27?strnet.substring(0, 27):strnet), 24, false, false, false);
					strnet=receiveraddress+"|"+receiverarea+"|"+receivercity+"|"+receiverprov;
					zpSDK.DrawVietnamText(8, 1116, (strnet.length()>41?strnet.substring(0, 41):strnet), 24, false, false, false);
					if(strnet.length()>41){
						if (strnet.length()>82){tempStrLent=82;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 1146, strnet.substring(41,tempStrLent), 24, false, false, false);
					}
					strnet = "Tel:"+receivermobile;
					
					currentX = 300 + 240 - strnet.length()*12;
					strnet = "Tel:"+receivermobile;
					drawText2(zpSDK, currentX, 1086, (strnet.length()>20?strnet.substring(0, 20):strnet), 2, 0, 0, false, false);
					

					// Rule at 1176: goods cut to 30, piece count cut to 16 at x 384.
					currentY+=96;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					strnet = "Hàng Hóa  " + itemname;
					zpSDK.DrawVietnamText(8, 1192, (strnet.length()>30?strnet.substring(0, 30):strnet), 24, false, false, false);

					strnet = "Sl: " + pcs + " cái";
					zpSDK.DrawVietnamText(8+376, 1188, (strnet.length()>16?strnet.substring(0, 16):strnet), 24, false, false, false);
					// Fee grid rows of 48 dots: weight and remote fee at 1236, insurance and other
					// fees at 1284, COD and pay type from 1328.
					currentY+=48;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);

					zpSDK.DrawVietnamText(8, 1236, "TL tính phí", 24, false, false, false);
					strnet = weight+"kg";
					drawText2(zpSDK, 180, 1236, strnet, 2, 0, 0, false, false);
					
					zpSDK.drawLine(1,288, currentY,288, currentY+48, true);

					zpSDK.DrawVietnamText(296, 1238, "Phí ngoại thành xa", 20, false, false, false);
					strnet = remotefee;
					drawText2(zpSDK, 492, 1236, strnet, 2, 0, 1, false, false);
					
					currentY+=48;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);

					zpSDK.DrawVietnamText(8, 1284, "Phí bảo hiểm", 24, false, false, false);
					strnet = offerfee;
					drawText2(zpSDK, 180, 1284, strnet, 2, 0, 1, false, false);
					
					zpSDK.drawLine(1,288, currentY,288, currentY+48, true);
					zpSDK.DrawVietnamText(296, 1284, "Khác", 24, false, false, false);
					strnet = otherfee;
					drawText2(zpSDK, 468, 1284, strnet, 2, 0, 1, false, false);
					currentY+=48;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);

					zpSDK.DrawVietnamText(8, 1328, "Tiền thu hộ", 24, false, false, false);
					strnet = COD;
					drawText2(zpSDK, 8, 1360, strnet, 2, 0, 1, false, false);
					zpSDK.drawLine(1,288, currentY,288, 1392, true);
					
					zpSDK.DrawVietnamText(296, 1328, "PTTT / Tổng cước phí", 24, false, false, false);
					strnet = paytype;
					drawText2(zpSDK, 296, 1360, strnet, 2, 0, 0, false, false);
					// The total fee after the pay type here depends on showshopee being "true",
					// not on the pay type.
					if(showshopee .equals("true")){
						strnet = totalfee;
						currentX = paytype.length()*12 + 16;
						drawText2(zpSDK, currentX+296, 1360, strnet, 2, 0, 1, false, false);	
					}
					// currentY ends at 1392, matching currentYAll and the border length.
					currentY+=72;
					
					if(!COD.equals("0")){
						zpSDK.DrawWatermarkText("COD", 108, 1032, 70, 8);
					}
					if(paytype .equals("CC_CASH")){
						zpSDK.DrawWatermarkText("CC", 168, 1208, 70, 7);
					}
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);

				} catch (JSONException e) {
					// A missing key returns the unprinted answer from inside the drawing path.
					e.printStackTrace();
					return unprinted(e);
				}




				// Print and status read run only when all keys were present.
				zpSDK.print(0, 3);

				zpSDK.printerStatus();
				int status = zpSDK.GetStatus();
				if (status == -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				if (status == 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				if (status == 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				if (status == 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else {
				// Reached only when ISC is "false" and connect returned false.
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	public  JSONObject Print2(String BDAddress) {

		JSONObject ret = new JSONObject();
        if(BDAddress.equals("")){
			try {
				ret.put("state", -1);
				ret.put("mag","请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
			if (!zpSDK1.connect(BDAddress)) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				/** 打印页宽度与高度 */
				int pageWidth = 668;
				int pageHeight = 1428;
				/** 当前打印位置 */
				int currentY = 0;
				int currentX = 0;

				currentY = 160;

				Bitmap bmp;
				BitmapDrawable drawable;
				// The cod drawable is loaded once and drawn in each of the three parts when the
				// COD text is not "0".
				Resources r = getContext().getResources();
				InputStream is = r.openRawResource(
						UZResourcesIDFinder.getResDrawableID("cod"));
				drawable = new BitmapDrawable(is);
				bmp = drawable.getBitmap();


				/** 页模式设置 */
				zpSDK1.pageSetup(pageWidth, pageHeight);


				// Every field is read before anything is drawn. A missing key therefore prints
				// nothing and answers state -1.
				try {
					// All keys are read first, including destinationSite, kali and itemtype, which
					// most other layouts don't use.
					String userName = ordermx.getString("userName");
					String sitecode = ordermx.getString("siteCode");
					String billcode = ordermx.getString("billcode");
					String  orderid = ordermx.getString("orderid");
					String expresstype = ordermx.getString("expresstype");
					String sendername = ordermx.getString("sendername");
					String sendermobile = ordermx.getString("sendermobile");
					String senderprov = ordermx.getString("senderprov");
					String sendercity = ordermx.getString("sendercity");
					String senderarea = ordermx.getString("senderarea");
					String senderaddress = ordermx.getString("senderaddress");
					String receivername = ordermx.getString("receivername");
					String receivermobile = ordermx.getString("receivermobile");
					String receiverprov = ordermx.getString("receiverprov");
					String receivercity = ordermx.getString("receivercity");
					String receiverarea = ordermx.getString("receiverarea");
					String receiveraddress = ordermx.getString("receiveraddress");
					String destinationcode = ordermx.getString("destinationCode");
					String weight = ordermx.getString("weight");
					String receivablefee = ordermx.getString("receivablefee");
					String offerfee = ordermx.getString("offerfee");
					String otherfee = ordermx.getString("otherfee");
					String totalfee = ordermx.getString("totalfee");
					String itemname = ordermx.getString("itemname");
					String itemtype = ordermx.getString("itemtype");
					String sixcode = ordermx.getString("sixcode");
					String dispatchtime = ordermx.getString("dispatchtime");
					String ordersource = ordermx.getString("orderSource");
					String paytype = ordermx.getString("paytype");
					String ordertime = ordermx.getString("orderTime");
					String cod = ordermx.getString("COD");
					String remark = ordermx.getString("remark");
					String pcs = ordermx.getString("pcs");
					String kali = ordermx.getString("kali");
					String destinationsite = ordermx.getString("destinationSite");

					// The values passed to drawBarCode sit in the same positions as in the other
					// calls in this class: 128 in the fourth slot, 2 or 3 in the sixth and 82 in
					// the last, whatever the local names say.
					int x = 20;
					int y = 25;
					int height = 128;
					boolean isHBI = false;
					int qrcodesize = 2;
					int barcodeType = 82;
					int zoom = 36;
					// A 10-character code moves the barcode to x 20 + 8 + 180 = 208 and uses 3 in
					// the width slot; other lengths start at 236 with 2.
					if (billcode.length() == 10) {
						zoom = 8;
						qrcodesize = 3;
					}
					zpSDK1.drawBarCode(x + zoom + 180, y, billcode, height, isHBI, qrcodesize, barcodeType);
					// Bill code text centred in 288 dots from x 200 at y 111: 12 characters give
					// 20 + 72 + 180 = 272.
					drawText2(zpSDK1, x + (288 - billcode.length() * 12) / 2 + 180, y + 76 + 10, billcode, 2, 0, 0, false, false);
					// Print count from kali at x 472 on the same line.
					drawText2(zpSDK1, x + 452, y + 76 + 10, "Print " + kali, 2, 0, 1, false, false);
					if (cod.equals("0") == false) {
						zpSDK1.drawGraphic(x + 144, y + 72 + 10, 0, 0, bmp);
					}
					// Rule at 160 closes the header.
					x = 0;
					y = 25 + 135;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
					y = 25 + 146;
					drawText2(zpSDK1, x, y, ordertime, 2, 0, 0, false, false);
					x = 8;
					y = 25 + 170;
					drawText2(zpSDK1, x, y + 10, "Order No:" + orderid, 2, 0, 0, false, false);
					// Receiver city is right-aligned to x 560 on the order-time line, at y 171.
					drawText2(zpSDK1, x + 552 - receivercity.length() * 12, y - 24, receivercity, 2, 0, 0, false, false);
					// Destination code centred in 140 dots from x 428 at y 205.
					drawText2(zpSDK1, x + (140 - destinationcode.length() * 12) / 2 + 420, y + 10, destinationcode, 2, 0, 0, false, false);
					currentY = currentY + 80;
					x = 0;
					y = 25 + 215;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					// Destination site in size 5 at an assumed 32 dots per character, centred over
					// 576 at y 268.
					x = (576 - destinationsite.length() * 32) / 2;
					y = 25 + 243;
					drawText2(zpSDK1, x, y, destinationsite, 5, 0, 0, false, false);
					currentY = currentY + 120;
					x = 0;
					y = 25 + 335;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
					y = 25 + 343;
					drawText2(zpSDK1, x, y, "From:", 2, 0, 0, false, false);
					// From block at y 368: name cut to 22, phone right-aligned to x 544, address
					// in a 984 by 72 box.
					drawText2(zpSDK1, x + 68, y, sendername.length() > 22 ? sendername.substring(0, 22) : sendername, 2, 0, 0, false, false);

					drawText2(zpSDK1, x + 192 - sendermobile.length() * 12 + 344, y, sendermobile, 2, 0, 0, false, false);

					drawText2(zpSDK1, x + 68, y + 32, 984, 72, senderaddress, 2, 0, 0, false, false);
					currentY = currentY + 120;
					x = 0;
					y = 25 + 455;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
					// y is set to 448 and the To block drawn at y + 40 = 488, with its address box
					// at 520.
					y = 25 + 423;
					drawText2(zpSDK1, x, y + 40, "To:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 44, y + 40, receivername.length() > 22 ? receivername.substring(0, 22) : receivername, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 192 - receivermobile.length() * 12 + 344, y + 40, receivermobile, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 68, y + 72, 984, 72, receiveraddress, 2, 0, 0, false, false);
					currentY = currentY + 120;
					x = 0;
					y = 25 + 575;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
					// Payment block at y 612 and 648 under the rule at 600.
					y = 25 + 587;
					drawText2(zpSDK1, x, y, "Payment:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 108, y, paytype, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 216, y, "Goods:" + itemtype, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 216, y + 36, "COD:" + cod, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 392, y, "Signature", 2, 0, 0, false, false);
					drawText2(zpSDK1, x, y + 36, "Weight:" + weight + "KG", 2, 0, 0, false, false);
					// currentY 720: the second part begins.
					currentY = currentY + 120;
					//**************开始打印副联*************
					if(cod.equals("0")==false) {
						zpSDK1.drawGraphic(currentX + 182, currentY + 12, 0, 0, bmp);
					}
					// Bill code in size 3 right-aligned to x 568 at an assumed 20 dots per
					// character; a 12-character code starts at 328.
					x = 0;
					y = currentY + 12;
					x = x + 160;
					drawText2(zpSDK1, x + 360 - billcode.length() * 20 + 48, y, billcode, 3, 0, 0, false, false);
					drawText2(zpSDK1, x - 8, y + 72, "Order No:" + orderid, 2, 0, 0, false, false);
					drawText2(zpSDK1, 8, y + 72, ordertime, 2, 0, 0, false, false);

					currentY = currentY + 120;
					//****************还是打印副联******************
					x = 0;
					y = currentY;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
					y = currentY + 24;
					drawText2(zpSDK1, x, y, "From:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 68, y, sendername.length() > 22 ? sendername.substring(0, 22) : sendername, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 192 - sendermobile.length() * 12 + 344, y, sendermobile, 2, 0, 0, false, false);

					currentY = currentY + 48;
					y = currentY + 24;
					drawText2(zpSDK1, x, y, "To:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 44, y, receivername.length() > 22 ? receivername.substring(0, 22) : receivername, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 192 - receivermobile.length() * 12 + 344, y, receivermobile, 2, 0, 0, false, false);

					// Rule at 960, remark box 952 by 96 from x 100.
					currentY = currentY + 72;
					y = currentY;
					zpSDK1.drawLine(1, 0, y, 576, y, true);
					x = 8;
					y = currentY + 8;
					drawText2(zpSDK1, x, y, "Remark:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 92, y, 952, 96, remark, 2, 0, 0, false, false);

					// currentY 1080: the third part begins with the same header as the second.
					currentY = currentY + 120;
					//**************开始打印收件联*************
					if(cod.equals("0")==false) {
						zpSDK1.drawGraphic(currentX + 182, currentY + 4, 0, 0, bmp);
					}
					x = 0;
					y = currentY + 12;
					x = x + 160;
					drawText2(zpSDK1, x + 360 - billcode.length() * 20 + 48, y, billcode, 3, 0, 0, false, false);
					drawText2(zpSDK1, x - 8, y + 72, "Order No:" + orderid, 2, 0, 0, false, false);
					drawText2(zpSDK1, 8, y + 72, ordertime, 2, 0, 0, false, false);

					// Rule at 1200, receiver block, rule at 1320, then weight and totals at 1332
					// and 1368.
					currentY = currentY + 120;
					//****************还是打印收件联******************
					x = 0;
					y = currentY;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
					y = currentY + 8;
					drawText2(zpSDK1, x, y, "To:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 44, y, receivername.length() > 22 ? receivername.substring(0, 22) : receivername, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 192 - receivermobile.length() * 12 + 344, y, receivermobile, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 68, y + 32, 984, 72, receiveraddress, 2, 0, 0, false, false);
					currentY = currentY + 120;
					y = currentY;
					zpSDK1.drawLine(1, 0, y, 576, y, true);
					y = currentY + 12;
					drawText2(zpSDK1, x, y, "Weight:" + weight + "KG", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 192, y, "Payment:" + paytype, 2, 0, 0, false, false);
					drawText2(zpSDK1, x, y + 36, "Goods:" + itemtype, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 192, y + 36, "Total:" + totalfee, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 380, y + 36, "COD:" + cod, 2, 0, 0, false, false);
				} catch (JSONException e) {
					e.printStackTrace();
					zpSDK1.disconnect();
					return unprinted(e);
				}


					zpSDK1.print(0, 3);
					zpSDK1.printerStatus();
					int status = zpSDK1.GetStatus();
					if (status == -1) {
						try {
							ret.put("state", 4);
							ret.put("mag", "获取状态异常");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (status == 1) {
						try {
							ret.put("state", 2);
							ret.put("mag", "缺纸");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (status == 2) {
						try {
							ret.put("state", 3);
							ret.put("mag", "开盖");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (status == 0) {
						try {
							ret.put("state", 1);
							ret.put("mag", "打印机正常");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					zpSDK1.disconnect();
				}
			}
		return ret;
	}


    /**
     * ISC is the connection flag text from the "icconnect" key.
     */
    public JSONObject Print1(String BDAddress, String ISC) {//打印
        JSONObject ret = new JSONObject();
        if (BDAddress.equals("")) {
            try {
                ret.put("state", -1);
                ret.put("mag", "请先选择设备");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The condition below calls connect only when ISC is "false"; a failed connect then
            // answers state 0, and every other ISC value draws on the printer object without
            // connecting here.
            zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
            // 只有 ISC 为 "false" 时才先连接打印机
            if (ISC.equals("false") && !zpSDK1.connect(BDAddress)) {
                try {
                    ret.put("state", 0);
                    ret.put("mag", "连接失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Two drawables: zuobiao1 drawn beside the first address block, vip drawn only
                // when customervip is "1".
                Resources res = this.getContext().getResources();
                InputStream is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("zuobiao1"));
                Bitmap bmp = new BitmapDrawable(is).getBitmap();
                InputStream is1 = res.openRawResource(UZResourcesIDFinder.getResDrawableID("vip"));
                Bitmap bmp1 = new BitmapDrawable(is1).getBitmap();
                zpSDK1.pageSetup(668, 1404);//设置打印标签大小
                try {
                    // KHR, thispcs and customervip are required by this layout in addition to the
                    // keys the other layouts share.
                    ordermx.getString("userName");
                    String billcode = ordermx.getString("billcode");//运单号
                    ordermx.getString("orderid");
                    String ExpressType = ordermx.getString("expresstype");
                    String SenderName = ordermx.getString("sendername");//寄件人名字
                    String Sendermobile = ordermx.getString("sendermobile");//寄件人电话
                    String SenderProv = ordermx.getString("senderprov");
                    String senderCity = ordermx.getString("sendercity");
                    String senderArea = ordermx.getString("senderarea");
                    String SenderAddress = ordermx.getString("senderaddress");
                    String ReceiverName = ordermx.getString("receivername");
                    String Receivermobile = ordermx.getString("receivermobile");
                    String ReceiverProv = ordermx.getString("receiverprov");
                    String ReceiverCity = ordermx.getString("receivercity");
                    String ReceiverAreaArea = ordermx.getString("receiverarea");
                    String ReceiverAddress = ordermx.getString("receiveraddress");
                    String Weight = ordermx.getString("weight");
                    String ReceivableFee = ordermx.getString("receivablefee");
                    String OfferFee = ordermx.getString("offerfee");
                    String OtherFee = ordermx.getString("otherfee");
                    String ItemName = ordermx.getString("itemname");
                    String SixCode = ordermx.getString("sixcode");
                    ordermx.getString("dispatchtime");
                    ordermx.getString("orderSource");
                    String PayType = ordermx.getString("paytype");
                    String OrderTime = ordermx.getString("orderTime");

                    ordermx.getString("ysyfmoney");
                    ordermx.getString("porp");
                    String AllMoney = ordermx.getString("allmoney");
                    ordermx.getString("jjr_allmoney");
                    String COD = ordermx.getString("COD");
                    String KHR = ordermx.getString("KHR");
                    String QrCodeUrl = ordermx.getString("QrCodeUrl");
                    ordermx.getString("hasbjf");
                    ordermx.getString("remark");
                    String Thispcs = ordermx.getString("thispcs");
                    String pcs = ordermx.getString("pcs");
                    String CustomerVip = ordermx.getString("customervip");
                    // y1 starts at 88, the first rule.
                    int y1 = 0;
                    y1 += 8;
                    y1 += 80;
                    // Top barcode x: 192 + 56 = 248 for a 12-character code, 192 + 16 = 208
                    // otherwise, bar width 2.
                    int x1 = 192;
                    int wbar = 2;
                    if (billcode.length() == 12) {
                        x1 += 56;
                    } else {
                        x1 += 16;
                    }
                    zpSDK1.drawBarCode(x1, 8, billcode, 128, false, wbar, 40);//绘制条形码
                    // Text centred in the right 384 dots: 12 characters give 192 + 120 = 312.
                    x1 = 192 + (384 - billcode.length() * 12) / 2;
                    int FontSize2 = 2;//运单号数字大小
                    drawText2(zpSDK1, x1, 56, billcode, FontSize2, 0, 0, false, false);
                    drawText2(zpSDK1, 8, 56, OrderTime, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);
                    zpSDK1.drawGraphic(24, 96, 0, 0, bmp);
                    // Escaped labels are passed to DrawVietnamText unchanged, and the values that
                    // follow use the same call.
                    String str = "\u17a2\u17d2\u1793\u1780\u1795\u17d2\u1789\u17be:";
                    zpSDK1.DrawVietnamText(56, 90, str, 16, false, false, false);
                    String hebingzichuan;

                    // hebingzichuan holds the joined value and str the drawn copy, cut to 56
                    // characters.
                    hebingzichuan = SenderName + "," + Sendermobile;
                    str = hebingzichuan;
                    if (hebingzichuan.length() > 56) {
                        str = str.substring(0, 56);
                    }
                    zpSDK1.DrawVietnamText(130, 90, str, 16, false, false, false);
                    // Address parts joined street first, then area, city and province, cut to 65
                    // characters.
                    hebingzichuan = SenderAddress + "," + senderArea + "," + senderCity + "," + SenderProv;
                    str = hebingzichuan;
                    if (hebingzichuan.length() > 65) {
                        str = str.substring(0, 65);
                    }
                    zpSDK1.DrawVietnamText(56, 108, str, 16, false, false, false);
                    str = "\u17a2\u17d2\u1793\u1780\u1791\u1791\u17bd\u179b:";//អ្នកទទួល
                    zpSDK1.DrawVietnamText(56, 128, str, 16, false, false, false);
                    hebingzichuan = ReceiverName + "," + Receivermobile;
                    str = hebingzichuan;
                    if (hebingzichuan.length() > 56) {
                        str = str.substring(0, 56);
                    }
                    zpSDK1.DrawVietnamText(130, 128, str, 16, false, false, false);
                    hebingzichuan = ReceiverAddress + "," + ReceiverAreaArea + "," + ReceiverCity + "," + ReceiverProv;
                    str = hebingzichuan;
                    if (hebingzichuan.length() > 65) {
                        str = str.substring(0, 65);
                    }
                    zpSDK1.DrawVietnamText(56, 146, str, 16, false, false, false);
                    // y1 164 for the rule, then 204 for the bottom of the info row.
                    y1 += 76;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    y1 += 40;
                    // Row cells of 96, 88, 116 and 276 dots with dividers at 96, 184 and 300;
                    // values centred at 12 dots per character at y 172.
                    int x = 0;
                    str = Weight + "KG";
                    x += (96 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 172, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 96, y1 - 40, 96, y1, true);
                    str = ExpressType;
                    x = 96;
                    x += (88 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 172, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 184, y1 - 40, 184, y1, true);
                    x = 184;
                    x += (116 - PayType.length() * 12) / 2;
                    drawText2(zpSDK1, x, 172, PayType, 2, 0, 1, false, false);//付款方式
                    zpSDK1.drawLine(1, 300, y1 - 40, 300, y1, true);
                    // With KHR "0" the cell shows only the COD amount, otherwise both amounts: COD
                    // "10" and KHR "4000" give "COD:10$ KHR:4000", 16 characters, starting at 300
                    // + (276 - 192) / 2 = 342.
                    if (KHR.equals("0")) {
                        str = "COD" + ":" + COD;
                    } else {
                        str = "COD" + ":" + COD + "$" + " " + "KHR" + ":" + KHR;//COD代收款
                    }
                    x = 300;
                    x += (276 - str.length() * 12) / 2;

                    drawText2(zpSDK1, x, 172, str, 2, 0, 1, false, false);//COD代收款
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    // Three fee lines at y 212, 244 and 276, each an escaped label followed by the
                    // value.
                    int ysf = 8;
                    zpSDK1.DrawVietnamText(ysf, 212, "\u178f\u1798\u17d2\u179b\u17c3\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793:" + ReceivableFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 244, "\u178f\u1798\u17d2\u179b\u17c3\u1792\u17b6\u1793\u17b6\u179a\u17c9\u17b6\u1794\u17cb\u179a\u1784:" + OfferFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 276, "\u178f\u1798\u17d2\u179b\u17c3\u179c\u17c1\u1785\u1781\u17d2\u1785\u1794\u17cb:" + OtherFee, 24, false, false, false);


                    // Divider at x 232 from 204 to 324.
                    zpSDK1.drawLine(1, 232, y1, 232, 324, true);//竖着的线
                    // The total label and amount are centred on x 328 (232 + 96) by subtracting
                    // half their width at 12 dots per character.
                    str = "\u178f\u1798\u17d2\u179b\u17c3\u179f\u179a\u17bb\u1794";
                    x = 232;
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    zpSDK1.DrawVietnamText(x, 228, str, 24, false, true, false);//合计费用
                    str = AllMoney;
                    x = 232;
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 264, str, 2, 0, 1, false, false);//合计费用

                    // Divider at x 424 from 204 to 346; the QR code of QrCodeUrl is 16 below the
                    // row top at x 444, module size 3.
                    zpSDK1.drawLine(1, 424, y1, 424, y1 + 142, true);//竖着的线
                    zpSDK1.drawQrCode(444, y1 + 16, QrCodeUrl, 0, 3, 0);
                    // Caption band at y 324; the caption call passes true as its last flag.
                    zpSDK1.drawINVERSE(0, 324, 424, 324, 22);
                    zpSDK1.DrawVietnamText(152, 326, "Pick Up Page", 16, false, false, true);

                    // y1 346; order time at y 402 and dividers at 296 and 432 down to 434.
                    y1 += 142;
                    drawText2(zpSDK1, 8, 402, OrderTime, 2, 0, 0, false, false);//下单时间

                    zpSDK1.drawLine(1, 432, y1, 432, y1 + 88, true);//竖着的线
                    zpSDK1.drawLine(1, 296, y1, 296, y1 + 88, true);//竖着的线


                    //包裹数
                    //pcs 和 Thispcs 都不为 "0" 时才打印包裹数
                    if (!pcs.equals("0") && !Thispcs.equals("0")) {
                        str = Thispcs + "/" + pcs;
                        x = 194;
                        // Piece text centred in 98 dots from x 194 at 16 per character: "2/5"
                        // gives 194 + (98 - 48) / 2 = 219.
                        x += (98 - str.length() * 16) / 2;


                        drawText2(zpSDK1, x, 374, str, 3, 0, 1, false, false);

                    }
                    if (CustomerVip.equals("1")) {
                        zpSDK1.drawGraphic(332, 358, 0, 0, bmp1);//VIP 标志
                    }


                    // Express type in size 6 centred on x 504: "EZ" starts at 504 - 36 = 468.
                    str = ExpressType;
                    x = 432;
                    x += 144 / 2;
                    x -= (str.length() * 36) / 2;
                    drawText2(zpSDK1, x, 358, ExpressType, 6, 0, 1, false, false);

                    // Rule at 434, sort code centred over 576 at y 442, rule at 522.
                    y1 += 88;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);


                    x = 0;
                    x += (576 - SixCode.length() * 36) / 2;

                    drawText2(zpSDK1, x, 442, SixCode, 6, 0, 1, false, false);
                    y1 += 88;


                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    // Main barcode at y 538 with height 100, from x 64 for a 12-character code and
                    // 16 otherwise.
                    wbar = 2;
                    x1 = 8;
                    if (billcode.length() == 12) {
                        x1 += 56;
                    } else {
                        x1 += 8;
                    }
                    zpSDK1.drawBarCode(x1, 538, billcode, 128, false, wbar, 100);//绘制条形码
                    x1 = 0;
                    // Its text is centred in the left 420 dots at y 650.
                    x1 += (420 - billcode.length() * 12) / 2;

                    drawText2(zpSDK1, x1, 650, billcode, 2, 0, 1, false, false);

                    // Right column centred on x 498: pay type in size 3 at 16 per character, total
                    // in size 2 at 12.
                    str = PayType;
                    x1 = 420;
                    x1 += (156) / 2;
                    x1 -= str.length() * 16 / 2;
                    drawText2(zpSDK1, x1, 546, str, 3, 0, 1, false, false);

                    str = AllMoney;
                    x1 = 420;
                    x1 += (156) / 2;
                    x1 -= str.length() * 12 / 2;
                    drawText2(zpSDK1, x1, 582, str, 2, 0, 1, false, false);


                    zpSDK1.drawLine(1, 420, 630, 576, 630, true);

                    // KHR "0" prints only "COD:" and the amount at y 662; otherwise the KHR line
                    // goes to 634 and "COD:" plus the amount and "$" to 662.
                    if (KHR.equals("0")) {
                        str = "COD" + ":" + COD;
                    } else {
                        str = "KHR" + ":" + KHR;//COD代收款
                        x1 = 420;
                        x1 += (156) / 2;
                        x1 -= str.length() * 12 / 2;
                        drawText2(zpSDK1, x1, 634, str, 2, 0, 1, false, false);
                        str = "COD" + ":" + COD + "$";//COD代收款
                    }
                    x1 = 420;
                    x1 += (156) / 2;
                    x1 -= str.length() * 12 / 2;
                    drawText2(zpSDK1, x1, 662, str, 2, 0, 1, false, false);

                    // y1 690: divider at 420 from 522 and the rule closing the middle part.
                    y1 += 168;
                    zpSDK1.drawLine(1, 420, y1 - 168, 420, y1, true);//竖着的线
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);
                    // Four fixed escaped text lines at y 725, 747, 769 and 791 in size 20.
                    str = "\u1780\u17b6\u179a\u1785\u17bb\u17c7\u17a0\u178f\u17d2\u1790\u179b\u17c1\u1781\u17b6\u179b\u17be\u1780\u1789\u17d2\u1785\u1794\u17cb\u1793\u17c1\u17c7 \u1798\u17b6\u1793\u1793\u17d0\u1799\u1790\u17b6\u17a2\u17d2\u1793\u1780";
                    zpSDK1.DrawVietnamText(8, 725, str, 20, false, false, false);
                    str = "\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1794\u1789\u17d2\u1787\u17b6\u1780\u17cb\u1790\u17b6\u1796\u178f\u17cc\u1798\u17b6\u1793\u1793\u17c5\u179b\u17be\u179c\u17b7\u1780\u17d0\u1799\u1794\u17d0\u178f\u17d2\u179a\u178a\u17b9\u1780";
                    zpSDK1.DrawVietnamText(8, 747, str, 20, false, false, false);
                    str = "\u1787\u1789\u17d2\u1787\u17bc\u1793\u1793\u17b7\u1784\u1791\u17c6\u1793\u17b7\u1789\u1782\u17ba\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c \u1796\u17d2\u179a\u1798\u1791\u17b6\u17c6\u1784\u1799\u179b\u17cb";
                    zpSDK1.DrawVietnamText(8, 769, str, 20, false, false, false);
                    str = "\u179f\u17d2\u179a\u1794\u1791\u17c5\u1793\u17b9\u1784\u179b\u1780\u17d2\u1781\u1781\u178e\u17d2\u178c\u1793\u17c3 J&T Express\u17d4";//J&T Express的相关规定
                    zpSDK1.DrawVietnamText(8, 791, str, 20, false, false, false);


                    zpSDK1.drawINVERSE(0, 872, 368, 872, 22);
                    zpSDK1.DrawVietnamText(124, 874, "Delivery Page", 16, false, false, true);


                    // QR code of the bill code at x 392, y 708; module size 7 for a 12-character
                    // code, 6 otherwise.
                    x1 = 392;
                    y1 += 18;
                    wbar = 6;//二维码大小
                    if (billcode.length() == 12) {
                        wbar = 7;
                    }
                    zpSDK1.drawQrCode(x1, y1, billcode, 0, wbar, 0);//绘制二维码
                    // y1 894; the small barcode is drawn at y 910 and its text at 958, centred in
                    // 384.
                    y1 += 186;


                    wbar = 2;
                    x1 = 8;
                    if (billcode.length() == 12) {
                        x1 += 56;
                    } else {
                        x1 += 8;
                    }
                    zpSDK1.drawBarCode(x1, 910, billcode, 128, false, wbar, 40);//绘制条形码
                    x1 = 0;
                    x1 += (384 - billcode.length() * 12) / 2;
                    drawText2(zpSDK1, x1, 958, billcode, 2, 0, 0, false, false);
                    y1 += 88;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);
                    // Receiver line cut to 56 characters at y 990, label included.
                    str = "\u17a2\u17d2\u1793\u1780\u1791\u1791\u17bd\u179b:" + ReceiverName + "," + Receivermobile;
                    zpSDK1.DrawVietnamText(8, 990, str.length() > 56 ? str.substring(0, 56) : str, 24, false, true, false);
                    int endsb;
                    // Address continuation in 46-character parts at y 1042, 1066 and 1090, up to
                    // 184 characters; a 100-character address prints 0-46, 46-92 and 92-100.
                    str = ReceiverAddress + ',' + ReceiverAreaArea + "," + ReceiverCity + ',' + ReceiverProv;
                    zpSDK1.DrawVietnamText(8, 1018, str.length() > 46 ? str.substring(0, 46) : str, 24, false, true, false);

                    // 收件地址超出一行时每行续打 46 个字符
                    if (str.length() > 46) {
                        endsb = str.length() > 92 ? 92 : str.length();
                        zpSDK1.DrawVietnamText(8, 1042, str.substring(46, endsb), 24, false, true, false);

                    }
                    if (str.length() > 92) {
                        endsb = str.length() > 138 ? 138 : str.length();
                        zpSDK1.DrawVietnamText(8, 1066, str.substring(92, endsb), 24, false, true, false);

                    }
                    if (str.length() > 138) {
                        endsb = str.length() > 184 ? 184 : str.length();
                        zpSDK1.DrawVietnamText(8, 1090, str.substring(138, endsb), 24, false, true, false);
                    }

                    // Sender line and address cut to 62 characters, the address continued at 1162
                    // and 1184 up to 186.
                    str = "\u17a2\u17d2\u1793\u1780\u1795\u17d2\u1789\u17be:" + SenderName + "," + Sendermobile;
                    zpSDK1.DrawVietnamText(8, 1118, str.length() > 62 ? str.substring(0, 62) : str, 20, false, false, false);
                    str = SenderAddress + "," + senderArea + "," + senderCity + "," + SenderProv;
                    zpSDK1.DrawVietnamText(8, 1140, str.length() > 62 ? str.substring(0, 62) : str, 20, false, false, false);
                    if (str.length() > 62) {
                        endsb = str.length() > 124 ? 124 : str.length();
                        zpSDK1.DrawVietnamText(8, 1162, str.substring(62, endsb), 20, false, false, false);
                    }
                    if (str.length() > 124) {
                        endsb = str.length() > 186 ? 186 : str.length();
                        zpSDK1.DrawVietnamText(8, 1184, str.substring(124, endsb), 20, false, false, false);
                    }

                    // Goods line with an escaped label, cut to 47 characters.
                    str = "\u1788\u17d2\u1798\u17c4\u17c7\u1792\u17b6\u178f:" + ItemName;
                    zpSDK1.DrawVietnamText(8, 1206, str.length() > 47 ? str.substring(0, 47) : str, 24, false, false, false);


                    if (!COD.equals("Non COD")) {
                        zpSDK1.DrawWatermarkText("COD", 108, 1022, 70, 8);
                    }


                    // y1 1230 for the rule, then 1270 for the lower row, drawn like the upper row
                    // at y 1238.
                    y1 += 248;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);


                    y1 += 40;
                    x = 0;
                    str = Weight + "KG";
                    x += (96 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 96, y1 - 40, 96, y1, true);
                    str = ExpressType;
                    x = 96;
                    x += (88 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 184, y1 - 40, 184, y1, true);
                    x = 184;
                    x += (116 - PayType.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, PayType, 2, 0, 1, false, false);//付款方式
                    zpSDK1.drawLine(1, 300, y1 - 40, 300, y1, true);
                    if (KHR.equals("0")) {
                        str = "COD" + ":" + COD;
                    } else {
                        str = "COD" + ":" + COD + "$" + " " + "KHR" + ":" + KHR;//COD代收款
                    }
                    x = 300;
                    x += (276 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, str, 2, 0, 1, false, false);//COD代收款
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    ysf = 8;
                    zpSDK1.DrawVietnamText(ysf, 1278, "\u178f\u1798\u17d2\u179b\u17c3\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793:" + ReceivableFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 1310, "\u178f\u1798\u17d2\u179b\u17c3\u1792\u17b6\u1793\u17b6\u179a\u17c9\u17b6\u1794\u17cb\u179a\u1784:" + OfferFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 1342, "\u178f\u1798\u17d2\u179b\u17c3\u179c\u17c1\u1785\u1781\u17d2\u1785\u1794\u17cb:" + OtherFee, 24, false, false, false);


                    // Lower fee block: divider at 232 down to 1370, total centred on x 328 at y
                    // 1290 and 1326.
                    zpSDK1.drawLine(1, 232, y1, 232, 1370, true);//竖着的线
                    str = "\u178f\u1798\u17d2\u179b\u17c3\u179f\u179a\u17bb\u1794";
                    x = 232;
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    zpSDK1.DrawVietnamText(x, 1290, str, 24, false, true, false);//合计费用
                    str = AllMoney;
                    x = 232;
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1326, str, 2, 0, 1, false, false);//合计费用
                    // Divider at 424 down to 1392; the escaped remark heading is centred on x 500
                    // at 8 dots per character.
                    zpSDK1.drawLine(1, 424, y1, 424, y1 + 122, true);//竖着的线
                    str = "\u1780\u17c6\u178e\u178f\u17cb\u1785\u17c6\u178e\u17b6";//备注
                    x1 = 424;
                    x1 += 152 / 2;
                    x1 -= (str.length() * 8) / 2;
                    zpSDK1.DrawVietnamText(x1, 1278, str, 18, false, false, false);
                    // A size-6 "COD" text at 446, 1306 marks COD parcels in the remark cell.
                    if (!COD.equals("Non COD")) {
                        drawText2(zpSDK1, 446, 1306, "COD", 6, 0, 0, false, false);
                    }
                    zpSDK1.drawINVERSE(0, 1370, 424, 1370, 22);
                    zpSDK1.DrawVietnamText(152, 1372, "Receiver Page", 16, false, false, true);


                } catch (JSONException e) {
                    // A missing key ends the method with the unprinted answer.
                    e.printStackTrace();
                    return unprinted(e);
                }
                // A JSONException above has already answered state -1, so only a whole label is
                // printed.
                zpSDK1.print(0, 3);
                zpSDK1.printerStatus();
                int status = zpSDK1.GetStatus();
                if (status == -1) {
                    try {
                        ret.put("state", 4);
                        ret.put("mag", "获取状态异常");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (status == 1) {
                    try {
                        ret.put("state", 2);
                        ret.put("mag", "缺纸");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (status == 2) {
                    try {
                        ret.put("state", 3);
                        ret.put("mag", "开盖");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (status == 0) {
                    try {
                        ret.put("state", 1);
                        ret.put("mag", "打印机正常");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

	
	/**
	 * BitmapDrawable(InputStream) is a deprecated Android constructor, hence the suppression on
	 * this method.
	 */
	@SuppressWarnings("deprecation")
	public JSONObject Print5(String BDAddress){
		JSONObject ret = new JSONObject();
		if(BDAddress.equals("")){
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
			boolean isConnected = zpSDK1.connect(BDAddress);
			if(!isConnected){
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				// zuobiao1 is drawn beside the address block, pen3 beside the signature text.
				Resources res = this.getContext().getResources();
				InputStream is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("zuobiao1"));
				BitmapDrawable bmpDraw = new BitmapDrawable(is);
				Bitmap bmp = bmpDraw.getBitmap();
				
				InputStream is1 = res.openRawResource(UZResourcesIDFinder.getResDrawableID("pen3"));
	        	BitmapDrawable bmpDraw1 = new BitmapDrawable(is1);
	        	Bitmap bmp1 = bmpDraw1.getBitmap();
				zpSDK1.pageSetup(668, 1404);
				try {
					// currentY starts at 88 (11 * 8); coordinates here are often written in 8-dot
					// units.
					int currentY  = 11 * 8;
					String userName = ordermx.getString("userName");
					String billcode = ordermx.getString("billcode");//运单号
					String orderid = ordermx.getString("orderid");//客户运单号
					String expresstype =  ordermx.getString("expresstype");
					String sendername = ordermx.getString("sendername");//寄件人
					String sendermobile = ordermx.getString("sendermobile");//寄件人电话		
					String sendercity = ordermx.getString("sendercity");//寄件人地址
					String senderaddress =  ordermx.getString("senderaddress");
					String receivername = ordermx.getString("receivername");//收件人
					String receivermobile = ordermx.getString("receivermobile");//收件人电话
					String receivercity = ordermx.getString("receivercity");//收件人地址
					String receiverarea = ordermx.getString("receiverarea");
					String receiveraddress = ordermx.getString("receiveraddress");
					String weight = ordermx.getString("weight");//重量
					String receivablefee = ordermx.getString("receivablefee");//应收
					String offerfee = ordermx.getString("offerfee");
					String otherfee = ordermx.getString("otherfee");//包装费
					String totalfee =  ordermx.getString("totalfee");
					String itemname =  ordermx.getString("itemname");//产品类型
					String sixcode = ordermx.getString("sixcode");//六位数字
					String dispatchtime = ordermx.getString("dispatchtime");//配送时间字段
					String orderSource =  ordermx.getString("orderSource");
					String paytype = ordermx.getString("paytype");//付款方式
					String orderTime = ordermx.getString("orderTime");//订单日期                   
					String ysyfmoney = ordermx.getString("ysyfmoney");
					String porp = ordermx.getString("porp");
					String allmoney = ordermx.getString("allmoney");
					String jjr_allmoney = ordermx.getString("jjr_allmoney");
					String COD = ordermx.getString("COD");
					String QrCodeUrl = ordermx.getString("QrCodeUrl");//二维码内容
					String hasbjf = ordermx.getString("hasbjf");
					String remark = ordermx.getString("remark");//备注                                    
					String kali = ordermx.getString("kali");
					String subtotal = ordermx.getString("subtotal");//Sub Total               
					String vat = ordermx.getString("vat");//vat       
					// print_mode must be present and numeric, since getInt throws otherwise,
					// though the value is not drawn.
					int print_mode = ordermx.getInt("print_mode");
					// Top barcode from x (368 - barX) / 2 + 200: 200 with width 3, or 204 with
					// width 4 for a 10-character code, height 40.
					int barX = 368;
					int wbar = 3;
					if(billcode.length()==10){
						barX = 360;
						wbar = 4;
					}
					zpSDK1.drawBarCode((368-barX)/2+200, 1*8, billcode, 128, false, wbar, 8*5);
					// Bill code text centred in 368 dots from 208 at y 48.
					drawText2(zpSDK1, (368-billcode.length()*12)/2+208, 6*8, billcode, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1, 0, currentY, 576, currentY, true);
					zpSDK1.drawGraphic(24, 102, 0, 0, bmp);
					// currentY 176 closes the address block, whose four lines sit at y 92, 112,
					// 134 and 154, each cut to 52 characters.
					currentY = currentY+11*8;
					String text = "จาก："+sendername+","+sendermobile;
					zpSDK1.DrawVietnamText(56, 92, text.length()>52?text.substring(0, 52):text , 18, false, false, false);
					text = sendercity;
					zpSDK1.DrawVietnamText(56, 92+10*2, text.length()>52?text.substring(0, 52):text , 18, false, false, false);
					text = "ถึง："+receivername+","+receivermobile;
					zpSDK1.DrawVietnamText(56, 92+21*2, text.length()>52?text.substring(0, 52):text , 18, false, false, false);
					text = receiverarea+","+receivercity;
					zpSDK1.DrawVietnamText(56, 92+31*2, text.length()>52?text.substring(0, 52):text , 18, false, false, false);
					
					zpSDK1.drawLine(1, 0, currentY, 576, currentY, true);
					/******************************************************************************************/
					int currentY1 = currentY;
					currentY = currentY + 1*8*5;
					text = weight+"KG";
					int currentX1 = (96-text.length()*12)/2;
					drawText2(zpSDK1,currentX1, 184, text, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1,96,currentY1, 96,currentY, true);
					text = expresstype;
					currentX1 = (88-text.length()*12)/2+96;
					drawText2(zpSDK1,currentX1, 184, text, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1,96 + 88,currentY1, 96 + 88,currentY, true);
					currentX1 = (188-paytype.length()*8)/2+96+88;
					zpSDK1.DrawVietnamText(currentX1, 184, paytype , 16, false, false, false);
					zpSDK1.drawLine(1,96 + 88 + 188,currentY1, 96 + 88 + 188,currentY, true);
					// COD centred in the last 204 dots: "Non COD" (7 characters) starts at (204 -
					// 84) / 2 + 372 = 432.
					currentX1 = (204-COD.length()*12)/2+96+88+188;
					drawText2(zpSDK1,currentX1, 184, COD, 2, 0 , 1 , false , false);
					zpSDK1.drawLine(1, 0, currentY, 576, currentY, true);
					/*************************************************************************************/
					zpSDK1.DrawVietnamText(0, 231, "ค่าประกันภัย："+offerfee , 16, false, false, false);
					zpSDK1.DrawVietnamText(148, 231, "Sub Total："+subtotal , 16, false, false, false);
					zpSDK1.DrawVietnamText(0, 262, "ค่าบรรจุภัณฑ์："+otherfee , 16, false, false, false);
					zpSDK1.DrawVietnamText(148, 262, "VAT 7%："+vat , 16, false, false, false);
					zpSDK1.DrawVietnamText(0, 293, "ค่าส่งพัสดุ："+receivablefee , 16, false, false, false);
					zpSDK1.DrawVietnamText(148, 293, "ยอดรวม："+totalfee , 16, false, false, false);
					// Divider at x 288 from 216 to 324; the total column spans 288 to 424.
					zpSDK1.drawLine(1,288,currentY,288,324, true);
					
					text = "ยอดชำระรวม";
					currentX1 = (136 - text.length()*8)/2+288;
					zpSDK1.DrawVietnamText(currentX1, 220, text , 16, false, true, false);
					text = "ที่ผู้ส่งต้องชำระ";
					currentX1 = 38*8;
					zpSDK1.DrawVietnamText(currentX1, 240, text , 16, false, true, false);
					// Amount with the currency suffix, centred in 136 dots: "100THB" starts at
					// (136 - 72) / 2 + 288 = 320.
					text = allmoney+"THB";
					currentX1 = (136 - text.length()*12)/2+288;
					drawText2(zpSDK1, currentX1, 268, text, 2, 0 , 1 , false , false);
					text = "รวมภาษีมูลค่าเพิ่ม";
					currentX1 = 298;
					zpSDK1.DrawVietnamText(currentX1, 300, text , 16, false, false, false);
					/*************************************************************************************/
					currentY1 = currentY;
					currentY = currentY + 130;
					zpSDK1.drawLine(1,53*8,currentY1,53*8,currentY, true);
					zpSDK1.drawQrCode(444, currentY1 + 4, QrCodeUrl, 0, 3, 0);//二维码
					
					// Caption band at y 322, 22 high.
					zpSDK1.drawINVERSE(0, 322, 424, 322, 11*2);
					zpSDK1.DrawVietnamText(164, 324, "สำหรับผู้ส่ง", 16, false, false, true);
					/*******************************分割线*****************************************************/
					currentY1 = currentY;
					currentY = currentY + 88;
					zpSDK1.drawLine(1, 40*8,currentY1, 40*8, currentY, true);
					text = expresstype;
					currentX1 = (256-text.length()*36)/2+40*8;
					drawText2(zpSDK1,currentX1, 358, expresstype, 6, 0 , 1 , false , false);
					zpSDK1.drawLine(1, 0,currentY, 72*8, currentY, true);
					// Sort code centred at y 442, rule at 522.
					currentX1 = (576-sixcode.length()*36)/2;
					drawText2(zpSDK1,currentX1, 442, sixcode, 6, 0 , 1 , false , false);
					currentY =  currentY + 88;
					zpSDK1.drawLine(1, 0, currentY, 72*8, currentY, true);
					
					// Main barcode at y 538 with height 8 * 25 / 2 = 100.
					wbar = 4;
					barX = 488;
					if(billcode.length()==10){
						wbar = 5;
						barX = 448;
					}
					zpSDK1.drawBarCode((576-barX)/2, 538 , billcode, 128, false, wbar, 8*25/2);
					currentX1 = (576-billcode.length()*12)/2;
					drawText2(zpSDK1, currentX1, 650, billcode, 2, 0 , 1 , false , false);
					// Rule at 690 opens the consent text at 706, 738 and 770, the user and print
					// count at 806 and the date at 838.
					currentY = currentY + 168;
					zpSDK1.drawLine(1, 0, currentY, 72*8, currentY, true);
					
					text = "หลังจากเซ็นรับพัสดุ";
					zpSDK1.DrawVietnamText(1 * 8, 706, text, 16, false, false, false);
					text = "ผู้รับยืนยันความถูกต้องของข้อมูลบนใบเสร็จและสินค้าภายในพัสดุ";
					zpSDK1.DrawVietnamText(1 * 8, 738, text, 16, false, false, false);
					text = "เข้าใจและยอมรับเงื่อนไขข้อกำหนดการจัดส่งของบริษัท J&T Express";
					zpSDK1.DrawVietnamText(1 * 8, 770, text, 16, false, false, false);
					text = "รหัสพนักงาน "+userName+" พิมพ์ครั้งที่ "+kali;
					zpSDK1.DrawVietnamText(1 * 8, 806, text, 16, false, false, false);
					text = "วันที่ "+orderTime;
					zpSDK1.DrawVietnamText(1 * 8, 838, text, 16, false, false, false);
					zpSDK1.drawGraphic(308, 796,  0, 0, bmp1);
					// COD text centred in 208 dots from x 368 at an assumed 10 dots per character,
					// beside the pen3 image.
					currentX1 = (208-COD.length()*10)/2+368;
					zpSDK1.DrawVietnamText(currentX1, 793, COD, 20, false, false, false);
					zpSDK1.drawINVERSE(0, 872, 368, 872, 11*2);
					zpSDK1.DrawVietnamText(120, 874, "สำหรับสาขาปลายทาง", 16, false, false, true);
					// currentY 894; small barcode at 910 in the left half, its text at 958.
					currentY =  currentY + 204;
					/************************************************************************************************/
					barX = 368;
					wbar = 3;
					if(billcode.length()==10){
						barX = 360;
						wbar = 4;
					}
					zpSDK1.drawBarCode((384-barX)/2, 910, billcode, 128, false, wbar, 8*5);
					drawText2(zpSDK1, (384-billcode.length()*12)/2, 958, billcode, 2, 0 , 0 , false , false);
					// Rule at 990; receiver line at 994 cut to 46 characters.
					currentY = currentY + 96;
					zpSDK1.drawLine(1, 0, currentY,72*8, currentY, true);
					/*****************************收件人信息*********************************************/
					text = "ถึง："+receivername+","+receivermobile;
					zpSDK1.DrawVietnamText(1 * 8, 994, text.length()>46?text.substring(0,46):text, 24, false, true, false);
					text = receiveraddress+","+receiverarea+","+receivercity;
					zpSDK1.DrawVietnamText(1 * 8, 1022, text.length()>46?text.substring(0,46):text, 24, false, true, false);
					// Address continuation in 46-character parts at 1046, 1070 and 1094, up to 184
					// characters.
					if(text.length()>46)
					zpSDK1.DrawVietnamText(1 * 8, 1046, text.length()>92?text.substring(46,92):text.substring(46,text.length()), 24, false, true, false);
					if(text.length()>92)
					zpSDK1.DrawVietnamText(1 * 8, 1070, text.length()>138?text.substring(92,138):text.substring(92,text.length()), 24, false, true, false);		
					if(text.length()>138)
					zpSDK1.DrawVietnamText(1 * 8, 1094, text.length()>184?text.substring(138,184):text.substring(138,text.length()), 24, false, true, false);
					/**************************************寄件人信息*************************************************/
					text = "จาก："+sendername+","+sendermobile;
					zpSDK1.DrawVietnamText(1 * 8, 1122, text.length()>62?text.substring(0,62):text, 20, false, false, false);
					text = senderaddress+","+sendercity;
					zpSDK1.DrawVietnamText(1 * 8, 1144, text.length()>62?text.substring(0,62):text, 20, false, false, false);
					// Sender address continues for one more 62-character line at 1166, so text
					// beyond 124 characters is dropped.
					if(text.length()>62)
					zpSDK1.DrawVietnamText(1 * 8, 1166, text.length()>124?text.substring(62,124):text.substring(62,text.length()), 20, false, false, false);
					text = "ประเภทพัสดุ:"+itemname;
					zpSDK1.DrawVietnamText(1 * 8, 1194, text.length()>47?text.substring(0,47):text, 20, false, false, false);
					if(!COD.equals("Non COD"))
					zpSDK1.DrawWatermarkText("COD",18*6,1226-196,70, 8);
					/***********************************分割线***************************************/
					currentY = currentY + 234;
					zpSDK1.drawLine(1, 0, currentY,72*8, currentY, true);
					currentY1 = currentY;
					currentY = currentY + (5 * 8);
					text = weight+"KG";
					currentX1 = (96-text.length()*12)/2;
					drawText2(zpSDK1,currentX1, 1232, text, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1,96,currentY1, 96,currentY, true);
					text = expresstype;
					currentX1 = (88-text.length()*12)/2+96;
					drawText2(zpSDK1,currentX1, 1232, text, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1,96 + 88,currentY1, 96 + 88,currentY, true);
					currentX1 = (188-paytype.length()*8)/2+96+88;
					zpSDK1.DrawVietnamText(currentX1, 1232, paytype , 16, false, false, false);
					zpSDK1.drawLine(1,96 + 88 + 188,currentY1, 96 + 88 + 188,currentY, true);
					currentX1 = (204-COD.length()*12)/2+96+88+188;
					drawText2(zpSDK1,currentX1, 1232, COD, 2, 0 , 1 , false , false);
					zpSDK1.drawLine(1, 0, currentY, 576, currentY, true);
					/*************************************************************************/
					zpSDK1.DrawVietnamText(0, 1279, "ค่าประกันภัย："+offerfee , 16, false, false, false);
					zpSDK1.DrawVietnamText(148, 1279, "Sub Total："+subtotal , 16, false, false, false);
					zpSDK1.DrawVietnamText(0, 1310, "ค่าบรรจุภัณฑ์："+otherfee , 16, false, false, false);
					zpSDK1.DrawVietnamText(148, 1310, "VAT 7%："+vat , 16, false, false, false);
					zpSDK1.DrawVietnamText(0, 1341, "ค่าส่งพัสดุ："+receivablefee , 16, false, false, false);
					zpSDK1.DrawVietnamText(148, 1341, "ยอดรวม："+totalfee , 16, false, false, false);
					zpSDK1.drawLine(1,288,currentY,288,1370, true);
					text = "ยอดชำระรวม";
					currentX1 = (136 - text.length()*8)/2+288;
					zpSDK1.DrawVietnamText(currentX1, 1268, text , 16, false, true, false);
					text = "ที่ผู้ส่งต้องชำระ";
					currentX1 = 38*8;
					zpSDK1.DrawVietnamText(currentX1, 1288, text , 16, false, true, false);
					text = allmoney+"THB";
					currentX1 = (136 - text.length()*12)/2+288;
					drawText2(zpSDK1, currentX1, 1312, text, 2, 0 , 1 , false , false);
					text = "รวมภาษีมูลค่าเพิ่ม";
					currentX1 = 298;
					zpSDK1.DrawVietnamText(currentX1, 1348, text , 16, false, false, false);
					// Divider at 424 from 1264 to 1392.
					zpSDK1.drawLine(1,53*8,currentY,53*8,currentY + 128, true);
					text = "หมายเหตุ";
					// Remark heading centred in 136 dots from 424 at 8 dots per character.
					currentX1 = (136 - text.length()*8)/2+53*8;
					zpSDK1.DrawVietnamText(currentX1, 1272, text , 18, false, false, false);
					// 备注每行12个字符，最多4行
					zpSDK1.DrawVietnamText(54*8, 1300, remark.length()>12?remark.substring(0,12):remark, 18, false, false, false);
					if(remark.length()>12)
					zpSDK1.DrawVietnamText(54*8, 1320, remark.length()>24?remark.substring(12,24):remark.substring(12,remark.length()), 18, false, false, false);
					if(remark.length()>24)
					zpSDK1.DrawVietnamText(54*8, 1340, remark.length()>36?remark.substring(24,36):remark.substring(24,remark.length()), 18, false, false, false);
					if(remark.length()>36)
					zpSDK1.DrawVietnamText(54*8, 1360, remark.length()>48?remark.substring(36,48):remark.substring(36,remark.length()), 18, false, false, false);
					
					// Final caption band at 1370.
					zpSDK1.drawINVERSE(0, 1370, 424, 1370, 11*2);
					zpSDK1.DrawVietnamText(156, 1372, "สำหรับผู้รับ", 16, false, false, true);
				} catch (JSONException e) {
					e.printStackTrace();
					zpSDK1.disconnect();
					return unprinted(e);
				}
				zpSDK1.print(0,3);
				zpSDK1.printerStatus();
				int status = zpSDK1.GetStatus();
				if(status==-1){
					try {
						ret.put("state", 4);
						ret.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}if(status==1){
					try {
						ret.put("state", 2);
						ret.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}if(status==2){
					try {
						ret.put("state", 3);
						ret.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}if(status==0){
					try {
						ret.put("state", 1);
						ret.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				zpSDK1.disconnect();
			}
		}
		return ret;
	}


    /**
     * Draws two copies on a 668 by 1644 page with the mybg image in the signature area, in the
     * same connect, draw, print and status order as the other layouts.
     */
    public JSONObject Print6(String  BDAddress) {

        JSONObject ret = new JSONObject();
        // Debug output of a start marker and the address.
        System.out.println("开始了");
        System.out.println(BDAddress);

        if (BDAddress.equals("")) {

            try {
                ret.put("state", -1);
                ret.put("mag", "请先选择设备");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
            if (!zpSDK1.connect(BDAddress)) {

                try {
                    ret.put("state", 0);
                    ret.put("mag", "连接失败");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                Resources res = getContext().getResources();
                // The mybg drawable is drawn at x 0 under the signature row.
                InputStream is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("mybg"));
                Bitmap bmp = new BitmapDrawable(is).getBitmap();
                zpSDK1.pageSetup(668,1644);
                try {
                    String userName = ordermx.getString("userName");
                    String billCode = ordermx.getString("billcode");
                    String orderid = ordermx.getString("orderid");
                    String expressType=ordermx.getString("expresstype");
                    String senderName=ordermx.getString("sendername");
                    String sendMobile=ordermx.getString("sendermobile");
                    String senderProv=ordermx.getString("senderprov");
                    String senderCity=ordermx.getString("sendercity");
                    String senderArea=ordermx.getString("senderarea");
                    String senderAdress=ordermx.getString("senderaddress");
                    String senderMail=ordermx.getString("sendermail");

                    String receiverName=ordermx.getString("receivername");
                    String receiverMobile=ordermx.getString("receivermobile");
                    String receiverProv=ordermx.getString("receiverprov");
                    String receiverCity=ordermx.getString("receivercity");
                    String receiverArea=ordermx.getString("receiverarea");
                    String receiverAdress=ordermx.getString("receiveraddress");
                    String receiverMail=ordermx.getString("receivermail");
                    String weight = ordermx.getString("weight");

                    String yfee = ordermx.getString("receivablefee");
                    String offerfee = ordermx.getString("offerfee");
                    String otherfee = ordermx.getString("otherfee");
                    String cargoname = ordermx.getString("itemname");
                    String sixcode = ordermx.getString("sixcode");
                    // OrderTime holds the "dispatchtime" value while orderTime holds "orderTime";
                    // only OrderTime is drawn.
                    String OrderTime = ordermx.getString("dispatchtime");

                    String ordersrc = ordermx.getString("orderSource");
                    String paytype = ordermx.getString("paytype");
                    String orderTime = ordermx.getString("orderTime");
                    String ysyfmoney = ordermx.getString("ysyfmoney");
                    String porp = ordermx.getString("porp");
                    String allmoney = ordermx.getString("allmoney");
                    String jjr_allmoney = ordermx.getString("jjr_allmoney");
                    String COD = ordermx.getString("COD");
                    String QrCodeUrl = ordermx.getString("QrCodeUrl");
                    String hasbjf = ordermx.getString("hasbjf");
                    String tip = ordermx.getString("remark");
                    String taxfee = ordermx.getString("taxfee");
                    String subtotal = ordermx.getString("subtotal");
                    String taxrate = ordermx.getString("taxrate");
                    String sqzmoney = ordermx.getString("sqzmoney");
                    String qz_allmoney = ordermx.getString("qz_allmoney");//舍去后总金额
                    String allqz_allmoney=ordermx.getString("allqz_allmoney");//Grand.TOTAL:
                    String sitearea=ordermx.getString("sitearea");
                    // start_y tracks each horizontal rule, starting at 1 and then 56.
                    int start_y;
                    start_y=1;
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    start_y=start_y+55;
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // Top barcode at 16, 68 with height 60; its text is centred in 384 at y 136.
                    zpSDK1.drawBarCode(16,68,billCode,128,false,3,60);

                    // start_y 168; the divider at 416 from 56 to 168 sets off the user name box.
                    start_y=start_y+112;
                    drawText2(zpSDK1,(384-billCode.length()*12)/2,136,billCode,2,0,0,false,false);
                    zpSDK1.drawLine(1,416,start_y-112,416,start_y,true);

                    // User name in size 3 through a 288 by 64 box from x 424.
                    drawText2(zpSDK1,424,96,288,64,userName,3,0,0,false,false);

                    // To block 168-280: label and receiver mail left of the divider at x 80, name
                    // and phone at y 182, address box 960 by 64.
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,12,176,"To",2,0,1,false,false);
                    drawText2(zpSDK1,10,228,receiverMail,2,0,1,false,false);

                    start_y=start_y+112;
                    zpSDK1.drawLine(1,80,start_y-112,80,start_y,true);
                    drawText2(zpSDK1,88,182,receiverName+' '+receiverMobile,1,0,0,false,false);
                    String t_adress=receiverAdress+' '+receiverArea+' '+receiverCity+' '+receiverProv;
                    drawText2(zpSDK1,88,202,960,64,t_adress,1,0,0,false,false);

                    //收件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // From block 280-392 with the same layout.
                    drawText2(zpSDK1,12,288,"From",2,0,1,false,false);
                    drawText2(zpSDK1,10,340,senderMail,2,0,1,false,false);

                    start_y=start_y+112;
                    zpSDK1.drawLine(1,80,start_y-112,80,start_y,true);
                    drawText2(zpSDK1,88,294,senderName+' '+sendMobile,1,0,0,false,false);  //发货人是谁
                    t_adress=senderAdress+' '+senderArea+' '+senderCity+' '+senderProv;
                    drawText2(zpSDK1,88,314,960,64,t_adress,1,0,0,false,false);
                    //发件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // Fee lines at y 402 and 436 in two columns at x 8 and 224.
                    t_adress="Ship Fee:"+yfee;
                    drawText2(zpSDK1,8,402,t_adress,2,0,0,false,false);
                    t_adress="Insurance:"+offerfee;
                    drawText2(zpSDK1,224,402,t_adress,2,0,0,false,false);
                    t_adress="Tax Fee:"+taxfee;
                    drawText2(zpSDK1,8,436,t_adress,2,0,0,false,false);
                    t_adress="TOTAL:"+allmoney;
                    drawText2(zpSDK1,224,436,t_adress,2,0,0,false,false);
                    //运费部分写完
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,448,start_y-80,448,start_y,true);
                    drawText2(zpSDK1,452,420,OrderTime,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    //发货日期写完
                    drawText2(zpSDK1,8,488,"Parcel",2,0,0,false,false);
                    drawText2(zpSDK1,8,512,"Information",2,0,0,false,false);
                    // Parcel row 472-552 with dividers at 144, 336 and 456; the 456 divider stops
                    // at 528, where the copy band starts.
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,144,start_y-80,144,start_y,true);
                    drawText2(zpSDK1,152,480,352,64,cargoname,1,0,0,false,false);
                    zpSDK1.drawLine(1,336,start_y-80,336,start_y,true);
                    drawText2(zpSDK1,344,476,"Sender",2,0,0,false,false);
                    zpSDK1.drawLine(1,456,start_y-80,456,528,true);
                    drawText2(zpSDK1,464,476,"Receiver",2,0,0,false,false);
                    // Copy band from x 336 to 576 at y 528, 24 high; the caption is drawn twice at
                    // the same spot.
                    zpSDK1.drawINVERSE(336,528,576,528,24);
                    drawText2(zpSDK1,336,528,"  Dispatcher's copy ",2,0,0,true,false);
                    drawText2(zpSDK1,336,528,"  Dispatcher's copy ",2,0,0,true,false);

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,8,568,"Remarks",2,0,0,false,false);
                    // Remarks row 552-632: remark box 352 by 64, weight centred in 120 dots from
                    // 336 at y 594.
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,144,start_y-80,144,start_y,true);
                    drawText2(zpSDK1,152,560,352,64,tip,1,0,0,false,false);
                    zpSDK1.drawLine(1,336,start_y-80,336,start_y,true);
                    drawText2(zpSDK1,360,560,"Weight",2,0,0,false,false);
                    // A weight of "2.5" starts at 336 + (120 - 36) / 2 = 378.
                    drawText2(zpSDK1,336+(120-weight.length()*12)/2,594,weight,2,0,0,false,false);
                    zpSDK1.drawLine(1,456,start_y-80,456,start_y,true);
                    drawText2(zpSDK1,462,560,"Signature",2,0,0,false,false);


                    // start_y becomes 680 and the mybg image is drawn at 632, the top of this
                    // step.
                    start_y=start_y+48;
                    zpSDK1.drawGraphic(0,start_y-48,0,0,bmp);
                    //签名那一块写完
                    start_y=start_y+192;
                    zpSDK1.drawBarCode(192,752,billCode,128,false,3,80);
                    drawText2(zpSDK1,192+(384-billCode.length()*12)/2,840,billCode,2,0,0,false,false);
                    //条码写完

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,10,888,"Waybill No.",2,0,0,false,false);

                    start_y=start_y+56;
                    zpSDK1.drawLine(1,152,start_y-56,152,start_y,true);
                    drawText2(zpSDK1,154,876,"Sub Total",2,0,0,false,false);
                    drawText2(zpSDK1,184,900,"(RM)",2,0,0,false,false);
                    zpSDK1.drawLine(1,264,start_y-56,264,start_y,true);
                    drawText2(zpSDK1,266,888,"Service",2,0,0,false,false);

                    zpSDK1.drawLine(1,352,start_y-56,352,start_y,true);
                    drawText2(zpSDK1,372,884,"Service Tax",1,0,0,false,false);
                    drawText2(zpSDK1,376,900,"Amount(RM)",1,0,0,false,false);
                    zpSDK1.drawLine(1,480,start_y-56,480,start_y,true);
                    drawText2(zpSDK1,498,876,"Total",2,0,0,false,false);
                    drawText2(zpSDK1,504,900,"(RM)",2,0,0,false,false);

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // Value row 928-968: each value centred in its column at 12 dots per
                    // character, the columns 152, 112, 88, 128 and 96 dots wide.
                    start_y=start_y+40;
                    drawText2(zpSDK1,(152-billCode.length()*12)/2,936,billCode,2,0,0,false,false);
                    zpSDK1.drawLine(1,152,start_y-40,152,start_y,true);

                    // A subtotal of "10.00" starts at 152 + (112 - 60) / 2 = 178.
                    drawText2(zpSDK1,152+(112-subtotal.length()*12)/2,936,subtotal,2,0,0,false,false);
                    zpSDK1.drawLine(1,264,start_y-40,264,start_y,true);

                    drawText2(zpSDK1,264+(88-taxrate.length()*12)/2,936,taxrate,2,0,0,false,false);
                    zpSDK1.drawLine(1,352,start_y-40,352,start_y,true);

                    drawText2(zpSDK1,352+(128-taxfee.length()*12)/2,936,taxfee,2,0,0,false,false);
                    zpSDK1.drawLine(1,480,start_y-40,480,start_y,true);
                    drawText2(zpSDK1,480+(96-sqzmoney.length()*12)/2,936,sqzmoney,2,0,0,false,false);

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    //四舍五入 总金额
                    drawText2(zpSDK1,8,972,"Rounding Adjustment(RM)",2,0,0,false,false);
                    start_y=start_y+32;
                    zpSDK1.drawLine(1,480,start_y-32,480,start_y,true);
                    drawText2(zpSDK1,480+(96-qz_allmoney.length()*12)/2,972,qz_allmoney,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    drawText2(zpSDK1,8,1004,"Grand Total(RM)",2,0,0,false,false);
                    start_y=start_y+32;
                    zpSDK1.drawLine(1,480,start_y-32,480,start_y,true);
                    drawText2(zpSDK1,480+(96-allqz_allmoney.length()*12)/2,1004,allqz_allmoney,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    //最多保留47个字符
                    t_adress="Branch Address:"+sitearea;
                    // A 60-character branch line keeps its first 47 characters, label included.
                    if(t_adress.length()>47){
                        t_adress=t_adress.substring(0,47);
                    }
                    drawText2(zpSDK1,8,1048,t_adress,2,0,0,false,false);
                    // start_y 1088; the lower barcode is at 1128 with height 80, rule at 1248.
                    start_y=start_y+56;
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);


                    zpSDK1.drawBarCode(192,1128,billCode,128,false,3,80);
                    start_y=start_y+160;
                    drawText2(zpSDK1,192+(384-billCode.length()*12)/2,1216,billCode,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // Lower To and From blocks of 88 dots each, from 1248 and 1336.
                    drawText2(zpSDK1,12,1256,"To",2,0,1,false,false);
                    drawText2(zpSDK1,10,1296,receiverMail,2,0,1,false,false);

                    start_y=start_y+88;
                    zpSDK1.drawLine(1,80,start_y-88,80,start_y,true);

                    drawText2(zpSDK1,88,1252,receiverName+' '+receiverMobile,1,0,0,false,false);
                    t_adress=receiverAdress+' '+receiverArea+' '+receiverCity+' '+receiverProv;
                    drawText2(zpSDK1,88,1270,960,64,t_adress,1,0,0,false,false);

                    //收件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,12,1344,"From",2,0,1,false,false);
                    drawText2(zpSDK1,10,1384,senderMail,2,0,1,false,false);
                    start_y=start_y+88;
                    zpSDK1.drawLine(1,80,start_y-88,80,start_y,true);
                    drawText2(zpSDK1,88,1340,senderName+' '+sendMobile,1,0,0,false,false);  //发货人是谁
                    t_adress=senderAdress+' '+senderArea+' '+senderCity+' '+senderProv;
                    drawText2(zpSDK1,88,1358,960,64,t_adress,1,0,0,false,false);

                    //发件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // Parcel row 1424-1512 with a copy band from x 328 at y 1488.
                    drawText2(zpSDK1,32,1440,"Parcel",2,0,1,false,false);
                    drawText2(zpSDK1,2,1466,"Information",2,0,1,false,false);
                    start_y=start_y+88;
                    zpSDK1.drawLine(1,136,start_y-88,136,start_y,true);
                    drawText2(zpSDK1,144,1432,352,64,cargoname,1,0,0,false,false);
                    zpSDK1.drawLine(1,328,start_y-88,328,start_y,true);

                    zpSDK1.drawINVERSE(328,1488,576,1488,24);
                    drawText2(zpSDK1,328,1488,"    Sender’s copy   ",2,0,0,true,false);
                    drawText2(zpSDK1,328,1488,"    Sender’s copy   ",2,0,0,true,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // Fee row 1512-1592 with weight centred in 128 dots from 448.
                    t_adress="Ship Fee:"+yfee;
                    drawText2(zpSDK1,8,1522,t_adress,2,0,0,false,false);
                    t_adress="Insurance:"+offerfee;
                    drawText2(zpSDK1,224,1522,t_adress,2,0,0,false,false);
                    t_adress="Tax Fee:"+taxfee;
                    drawText2(zpSDK1,8,1556,t_adress,2,0,0,false,false);
                    t_adress="TOTAL:"+allmoney;
                    drawText2(zpSDK1,224,1556,t_adress,2,0,0,false,false);
                    //运费部分写完
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,448,start_y-80,448,start_y,true);
                    drawText2(zpSDK1,476,1522,"Weight",2,0,0,false,false);
                    drawText2(zpSDK1,448+(128-weight.length()*12)/2,1556,weight,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    // Three checkboxes at y 1600-1624; the box matching the pay type gets a tick
                    // of two lines: PP_CASH for CASH, PP_PM for MONTHLY, CC_CASH for DFOD.
                    zpSDK1.drawBox(1,32,1600,56,1624);
                    drawText2(zpSDK1,60,1600,"CASH",2,0,0,false,false);
                    if(paytype.equals("PP_CASH"))
                    {
                        zpSDK1.drawLine(1,32,1604,44,1620,true);
                        zpSDK1.drawLine(1,44,1620,60,1596,true);
                    }

                    zpSDK1.drawBox(1,144,1600,168,1624);
                    drawText2(zpSDK1,172,1600,"MONTHLY",2,0,0,false,false);
                    if(paytype.equals("PP_PM"))
                    {
                        zpSDK1.drawLine(1,144,1604,156,1620,true);
                        zpSDK1.drawLine(1,156,1620,172,1596,true);
                    }

                    zpSDK1.drawBox(1,288,1600,312,1624);
                    drawText2(zpSDK1,316,1600,"DFOD",2,0,0,false,false);
                    if(paytype.equals("CC_CASH"))
                    {
                        zpSDK1.drawLine(1,288,1604,300,1620,true);
                        zpSDK1.drawLine(1,300,1620,316,1596,true);
                    }

                    t_adress="TOTAL: "+allmoney;
                    drawText2(zpSDK1,400,1600,t_adress,2,0,1,false,false);

                    // Bottom rule at 1632 and side borders from 0 to 1632.
                    start_y=start_y+40;
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    zpSDK1.drawLine(1,0,0,0,1632,true);
                    zpSDK1.drawLine(1,575,0,575,1632,true);

                } catch (JSONException e) {
                    e.printStackTrace();
                    zpSDK1.disconnect();
                    return unprinted(e);
                }


                zpSDK1.print(0, 3);

                //查询打印机状态
                zpSDK1.printerStatus();
                int status = zpSDK1.GetStatus();

                if (status == -1) {

                    try {
                        ret.put("state", 4);
                        ret.put("mag", "获取状态异常");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (status == 1) {

                    try {
                        ret.put("state", 2);
                        ret.put("mag", "缺纸");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (status == 2) {

                    try {
                        ret.put("state", 3);
                        ret.put("mag", "开盖");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (status == 0) {

                    try {
                        ret.put("state", 1);
                        ret.put("mag", "打印机正常");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                //打印完成之后记得一点要断开
                zpSDK1.disconnect();
            }

        }
        return ret;
    }


	/*
	 * Connects to the Bluetooth label printer, lays out the waybill and tax invoice page
	 * from ordermx and reports the printer status.
	 */
	public JSONObject Print6_1(String BDAddress){
		JSONObject ret = new JSONObject();
		if (BDAddress.equals("")){
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();
			boolean isConnected = zpSDK1.connect(BDAddress);
			if(!isConnected){
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				// kuanyes and kuanno mark the pay-type boxes; here CASH gets kuanyes and the other
				// two kuanno, without looking at paytype.
				Resources res = getContext().getResources();
				InputStream imgInputStream = res.openRawResource(UZResourcesIDFinder
		    			.getResDrawableID("kuanyes"));
				BitmapDrawable drawable = new BitmapDrawable(imgInputStream);
				Bitmap kuanyes = drawable.getBitmap();
				
				imgInputStream = res.openRawResource(UZResourcesIDFinder
		    			.getResDrawableID("kuanno"));
				BitmapDrawable drawable2 = new BitmapDrawable(imgInputStream);
				Bitmap kuanno = drawable2.getBitmap();
				
				zpSDK1.pageSetup(668, 1644);
				try {
					// Every key is read before anything is drawn, so a missing key throws here and
					// the catch below prints nothing and answers state -1. A null ordermx throws
					// NullPointerException, which that catch does not handle.
					String userName = ordermx.getString("userName");
					String siteCode = ordermx.getString("siteCode");
					String billcode = ordermx.getString("billcode");
					String sendername = ordermx.getString("sendername");
					String sendermobile = ordermx.getString("sendermobile");
					String senderaddress = ordermx.getString("senderaddress");
					String sendermail = ordermx.getString("sendermail");
					String receivername = ordermx.getString("receivername");
					String receivermobile = ordermx.getString("receivermobile");
					String receiveraddress = ordermx.getString("receiveraddress");
					String receivermail = ordermx.getString("receivermail");
					String weight = ordermx.getString("weight");
					String receivablefee = ordermx.getString("receivablefee");
					String offerfee = ordermx.getString("offerfee");
					String itemname = ordermx.getString("itemname");
					String dispatchtime = ordermx.getString("dispatchtime");
					String allmoney = ordermx.getString("allmoney");
					String COD = ordermx.getString("COD");
					String remark = ordermx.getString("remark");
					String taxfee = ordermx.getString("taxfee");//税费
					String subtotal = ordermx.getString("subtotal");
					String taxrate = ordermx.getString("taxrate");//税率
					String qz_allmoney =ordermx.getString("qz_allmoney");
					String allqz_allmoney =ordermx.getString("allqz_allmoney");
					String invoiceNo =ordermx.getString("invoiceNo");//发票号
					String siteAddr =ordermx.getString("siteAddr");
					String word =ordermx.getString("word");
					// These keys are not printed on this layout but must be present
					ordermx.getString("orderid");
					ordermx.getString("expresstype");
					ordermx.getString("senderprov");
					ordermx.getString("sendercity");
					ordermx.getString("senderarea");
					ordermx.getString("receiverprov");
					ordermx.getString("receivercity");
					ordermx.getString("receiverarea");
					ordermx.getString("otherfee");
					ordermx.getString("sixcode");
					ordermx.getString("orderSource");
					ordermx.getString("paytype");
					ordermx.getString("orderTime");
					ordermx.getString("ysyfmoney");
					ordermx.getString("porp");
					ordermx.getString("jjr_allmoney");
					ordermx.getString("QrCodeUrl");
					ordermx.getString("hasbjf");
					ordermx.getString("sqzmoney");
					
					
					// pho tracks the horizontal rules, starting at 64.
					int pho = 64;
					String str;
					// page border
					zpSDK1.drawLine(1,0,1,568,1,true);
					zpSDK1.drawLine(1,0,1564,568,1564,true);
					zpSDK1.drawLine(1,0,0,0,1564,true);
					zpSDK1.drawLine(1,568,0,568,1564,true);
					
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					// Barcode at 8, 72 with 1 in the fourth slot, where most other layouts pass
					// 128, and height 70.
					zpSDK1.drawBarCode(8, 72, billcode, 1, false, 3, 70);//条码
					
					// User name x depends on its length: 7 characters start at 336, 8 at 320,
					// others at 344, in size 4.
					switch (userName.length()){
						case 7:
							drawText2(zpSDK1,336,80,userName,4,0,1,false,false);
							break;
						case 8:
							drawText2(zpSDK1,320,80,userName,4,0,1,false,false);
							break;
						default:
							drawText2(zpSDK1,344,80,userName,4,0,1,false,false);
							break;
					}
					drawText2(zpSDK1,368,136,word,3,0,0,false,false);
					drawText2(zpSDK1,136,152,billcode,2,0,0,false,false);
					
					// pho 176; the To block runs to 288, and the divider at x 80 reaches 400.
					pho = pho+112;
					
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					
				    zpSDK1.drawLine(1,80,pho,80,pho+224,true);
					
					drawText2(zpSDK1,8,184,"To",2,0,0,false,false);
					
					drawText2(zpSDK1,2,248,receivermail, 2,0,1,false,false);
					drawText2(zpSDK1,88,184,receivername, 2,0,0,false,false);
					drawText2(zpSDK1,400,184,receivermobile, 2,0,0,false,false);
		
					// Receiver address in 40-character lines at y 224 and 248; characters past 80
					// are dropped.
					String temp = "";
					int striglen = receiveraddress.length();
					if (striglen>40)
					{
					    temp = receiveraddress.substring(0,40);
					}
					else
					{
					    temp = receiveraddress;
					}
					drawText2(zpSDK1,84,224,temp, 2,0,0,false,false);
					if (striglen>40)
					{
						if (striglen > 80)
						{
			                striglen = 80;
			            }
						temp = receiveraddress.substring(40,striglen);
						drawText2(zpSDK1,84,248,temp, 2,0,0,false,false);
					}
					
					// pho 288 for the From block, laid out the same way at y 296-360.
					pho = pho+112;
					
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					drawText2(zpSDK1,8,296,"From",2,0,0,false,false);

					drawText2(zpSDK1,2,360,sendermail, 2,0,1,false,false);
					drawText2(zpSDK1,88,296,sendername, 2,0,0,false,false);
					drawText2(zpSDK1,400,296,sendermobile, 2,0,0,false,false);
		
					int striglen2 = senderaddress.length();
					String temp2 = "";
					if(striglen2 > 40)
					{
					    temp2 = senderaddress.substring(0,40);
					    
					}
					else
					{
					    temp2 = senderaddress;
					}
					
					drawText2(zpSDK1,84,336,temp2, 2,0,0,false,false);
					if (striglen2 > 40)
					{
						if (striglen2 > 80)
						{
			                striglen2 = 80;
			            }
						temp2 = senderaddress.substring(40,striglen2);
						drawText2(zpSDK1,84,360,temp2, 2,0,0,false,false);
					}
					
					// pho 400: fee row down to 480, with the COD cell right of x 448.
					pho = pho+112;
					
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					// Fees use the order values, and the total shows allqz_allmoney with the RM
					// prefix.
					str = "Ins.:"+offerfee;
					drawText2(zpSDK1,4,408,str,2,0,0,false,false);
					
					str = "SST:"+taxfee;
					drawText2(zpSDK1,224,408,str,2,0,0,false,false);
					
					str = "Ship.:"+receivablefee;
					drawText2(zpSDK1,4,448,str,2,0,0,false,false);
					
					str = "Total:RM"+allqz_allmoney;
					drawText2(zpSDK1,224,448,str,2,0,0,false,false);
				    
					pho = pho+80;
					
					zpSDK1.drawLine(1,448,pho-80,448, pho,true);
	 
					// The COD label and amount appear only when COD is not "Non COD".
					if(!COD.equals("Non COD")){
					    drawText2(zpSDK1,456,408,"COD:",3,0,1,false,false);
					    drawText2(zpSDK1,448,448,COD,2,0,1,false,false);
					}
					
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					
					drawText2(zpSDK1,8,488,"Parcel", 2,0,0,false,false);
					drawText2(zpSDK1,4,528,"Information", 2,0,0,false,false);
				    
					// Parcel row 480-560: goods name in 14-character lines at 488, 512 and 536, up
					// to 42 characters. A 20-character name prints 0-14 and 14-20.
					zpSDK1.drawLine(1,136,pho,136, pho+80,true);

					String temp4 = "";
					if (itemname.length()>14){
						temp4 = itemname.substring(0,14);
					}else{
						temp4 = itemname;
					}
					drawText2(zpSDK1,144,488,temp4,2,0,0,false,false);
					
					
					if (itemname.length()>14){
						if (itemname.length()>28){
							temp4 = itemname.substring(14,28);
						}else{
							temp4 = itemname.substring(14,itemname.length());
						}
						drawText2(zpSDK1,144,512,temp4,2,0,0,false,false);
					}
					
					if (itemname.length()>28){
						if (itemname.length()>42){
							temp4 = itemname.substring(28,42);
						}else{
							temp4 = itemname.substring(28,itemname.length());
						}
						drawText2(zpSDK1,144,536,temp4,2,0,0,false,false);
					}
							

					zpSDK1.drawLine(1,328,pho,328, pho+80,true);
					
					
					// Sender and Receiver labels sit on the row's top rule, y 480; the total under
					// Sender is drawn at 504.
					drawText2(zpSDK1,336,pho,"Sender",2,0,0,false,false);
					str = "RM"+allqz_allmoney;
					drawText2(zpSDK1,332,504,str,2,0,1,false,false);
				
					
					drawText2(zpSDK1,456,pho,"Receiver",2,0,0,false,false);
					
					zpSDK1.drawLine(1,448,pho,448, 536,true);
					
				    // Copy caption drawn once with the reverse flag set, at 328, 536.
				    drawText2(zpSDK1,328,536, " Dispatcher’s  copy",2,0,1,true,false);

					// pho 560: remark row to 640, the remark split like the goods name.
					pho = pho+80;
					zpSDK1.drawLine(1,0, pho,568, pho,true);
				
					drawText2(zpSDK1,8,584,"Remarks", 2,0,0,false,false);
					
					zpSDK1.drawLine(1,136,pho,136,pho+80,true);
					
					String temp5 = "";
					if (remark.length()>14){
						temp5 = remark.substring(0,14);
					}else{
						temp5 = remark;
					}
		
					drawText2(zpSDK1,144,568,temp5,2,0,0,false,false);
					
					if (remark.length()>14){
						if (remark.length()>28){
							temp5 = remark.substring(14,28);
						}else{
							temp5 = remark.substring(14,remark.length());
						}
						drawText2(zpSDK1,144,592,temp5,2,0,0,false,false);
					}
					
					if (remark.length()>28){
						if (remark.length()>42){
							temp5 = remark.substring(28,42);
						}else{
							temp5 = remark.substring(28,remark.length());
						}
						drawText2(zpSDK1,144,616,temp5,2,0,0,false,false);
					}

					// Weight at 352 and signature at 456 share the remark row.
					zpSDK1.drawLine(1,328,pho,328,pho+80,true);
		
					drawText2(zpSDK1,352,576,"Weight",2,0,0,false,false);
					drawText2(zpSDK1,352,608,weight+"KG",2,0,0,false,false);
					
					zpSDK1.drawLine(1,448,pho,448,pho+80,true);
					drawText2(zpSDK1,456,576,"Signature",2,0,0,false,false);
		
					// pho 640: three fixed lines of terms, the first drawn at y pho.
					pho = pho+80;
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					drawText2(zpSDK1,4,pho,"Pengirim harus bersetuju dengan syarat yang dikenakan oleh Northwind Courier", 1,0,0,false,false);
					drawText2(zpSDK1,4,656,"Penerima harus menandatangani, mengesahkan dan memastikan bungkusan", 1,0,0,false,false);
					drawText2(zpSDK1,4,672,"yang diterima tidak mempunyai sebarang calar atau kerosakan.", 1,0,0,false,false);
					
					// pho 688: barcode at 160, 704 and its text at 280, 784 begin the second copy.
					pho = pho+48;
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					zpSDK1.drawBarCode(160, 704, billcode, 1, false, 4, 75);//条码
					
					drawText2(zpSDK1,280,784, billcode, 2,0,0,false,false);
					// 第二联
					pho = pho+128;
				
					// Rule at 816; the divider at x 80 runs to 1008 through the To and From
					// blocks.
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					
					zpSDK1.drawLine(1,80,pho,80,pho+192, true);
					
					drawText2(zpSDK1,4,824,"To",2,0,0,false,false);
					
					drawText2(zpSDK1,2,872,receivermail, 2,0,1,false,false);
					drawText2(zpSDK1,88,824,receivername, 2,0,0,false,false);
					drawText2(zpSDK1,400,824,receivermobile, 2,0,0,false,false);
		
					// The receiver address is split again by the same 40-character rule for this
					// copy.
					striglen = receiveraddress.length();
					if (striglen>40)
					{
					    temp = receiveraddress.substring(0,40);
					}
					else
					{
					    temp = receiveraddress;
					}
					drawText2(zpSDK1,84,852,temp, 2,0,0,false,false);
					if (striglen>40)
					{
						if (striglen > 80)
						{
			                striglen = 80;
			            }
						temp = receiveraddress.substring(40,striglen);
						drawText2(zpSDK1,84,876,temp, 2,0,0,false,false);
					}
					
					// pho 912 for the From block, then 1008 for the parcel row.
					pho = pho+96;
					
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					drawText2(zpSDK1,4,920,"From",2,0,0,false,false);

					drawText2(zpSDK1,2,968,sendermail, 2,0,1,false,false);
					drawText2(zpSDK1,88,920,sendername, 2,0,0,false,false);
					drawText2(zpSDK1,400,920,sendermobile, 2,0,0,false,false);
		
					striglen2 = senderaddress.length();
					if(striglen2 > 40)
					{
					    temp2 = senderaddress.substring(0,40);
					    
					}
					else
					{
					    temp2 = senderaddress;
					}
					
					drawText2(zpSDK1,84,948,temp2, 2,0,0,false,false);
					if (striglen2 > 40)
					{
						if (striglen2 > 80)
						{
			                striglen2 = 80;
			            }
						temp2 = senderaddress.substring(40,striglen2);
						drawText2(zpSDK1,84,972,temp2, 2,0,0,false,false);
					}
					
					pho = pho+96;
					
					zpSDK1.drawLine(1,0,pho ,568,pho,true);
					
					// pho 1088, the bottom of the parcel row with weight and site code.
					pho = pho+80;
					
					zpSDK1.drawLine(1,136,pho-80,136, pho,true);
					
					drawText2(zpSDK1,32,1016,"Parcel", 2,0,0,false,false);
					drawText2(zpSDK1,4,1048,"Information", 2,0,0,false,false);
					
					String str3;
					if ((itemname.length())>14){
						str3 = itemname.substring(0,14);
					}else{
						str3 = itemname;
					}
					drawText2(zpSDK1,144,1016,str3,2,0,0,false,false);
					
					if ((itemname.length())>14){
						if ((itemname.length())>28){
							str3 = itemname.substring(14,28);
						}else{
							str3 = itemname.substring(14,(itemname.length()));
						}
						drawText2(zpSDK1,144,1040,str3,2,0,0,false,false);
					}
					
					if ((itemname.length())>28){
						if ((itemname.length())>42){
							str3 = itemname.substring(28,42);
						}else{
							str3 = itemname.substring(28,(itemname.length()));
						}
						drawText2(zpSDK1,144,1064,str3,2,0,0,false,false);
					}
					
					zpSDK1.drawLine(1,328,pho-80,328,pho,true);
					
					drawText2(zpSDK1,352,1024,"Weight",2,0,0,false,false);
					drawText2(zpSDK1,352,1056,weight+"KG",2,0,0,false,false);
					
					drawText2(zpSDK1,472,1032, siteCode,2,0,0,false,false);
					
					zpSDK1.drawLine(1,448,pho-80,448,pho,true);
					
					drawText2(zpSDK1,448,1072,"Receiver's Copy", 1,0,0,true,false);
					
					// Rule at 1088 above the pay-type boxes at y 1092.
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					zpSDK1.drawGraphic(16,1092,0,0,kuanyes);
					
					drawText2(zpSDK1,48,1092,"CASH",2,0,0,false,false);
					
					zpSDK1.drawGraphic(120,1092,0,0,kuanno);
					
					drawText2(zpSDK1,152,1092,"MONTHLY",2,0,0,false,false);
					
					zpSDK1.drawGraphic(264,1092,0,0,kuanno);
					drawText2(zpSDK1,296,1092,"DFOD", 2,0,0,false,false);
					
					drawText2(zpSDK1,360,1092,"TOTAL:RM"+allqz_allmoney, 2,0,0,false,false);
					
					// Rule at 1120, then pho 1144 for the invoice header lines at 1168-1264.
					pho = pho+32;
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					pho = pho+24;
					
					// Fixed invoice header text in size 1; only the name, invoice number and date
					// below come from the order.
					drawText2(zpSDK1,240,1168,"Tax Invoice", 1,0,1,false,false);
					drawText2(zpSDK1,184,1192,"NORTHWIND COURIER SDN BHD (0000000-X)", 1,0,1,false,false);
					drawText2(zpSDK1,184,1216,"1st,Floor Sample Tower,Sample City,", 1,0,0,false,false);
					drawText2(zpSDK1,184,1240,"Sample Street,00000 Sample Town.", 1,0,0,false,false);
					drawText2(zpSDK1,184,1264,"SST ID:X00-0000-00000000", 1,0,1,false,false);
					
					pho = pho+120;
					// The invoice name uses the sender name on this layout.
					drawText2(zpSDK1,16,1296,"Name:"+sendername, 1,0,0,false,false);
					drawText2(zpSDK1,256,1296,"Invoice No:"+invoiceNo, 1,0,0,false,false);
					drawText2(zpSDK1,256,1320,"Invoice Date:"+dispatchtime, 1,0,0,false,false);
					
					// The invoice table is drawn at fixed y values from 1336 even though pho keeps
					// advancing.
					pho = pho+56;
					zpSDK1.drawLine(1,0,1336,568,1336,true);	
					
					drawText2(zpSDK1,24,1352,"Waybill No.", 1,0,0,false,false);
					
					zpSDK1.drawLine(1,0,1392,568,1392,true);
					drawText2(zpSDK1,16,1408,billcode, 1,0,0,false,false);
					
					zpSDK1.drawLine(1,0,1432,568,1432,true);
					
					zpSDK1.drawLine(1,128,1336,128,1432,true);
					drawText2(zpSDK1,144,1344,"Sub Total", 1,0,0,false,false);
					drawText2(zpSDK1,168,1368,"(RM)", 1,0,0,false,false);
					
					int x_st;
				  	//长度 根据字符串
					int len =  subtotal.length();
					len = len * 8;
				  	x_st = (96 - len)/2 + 128;// centered in the column
				    drawText2(zpSDK1,x_st,1408,subtotal, 1,0,0,false,false);
					
					zpSDK1.drawLine(1,224,1336,224,1432,true);
					
					drawText2(zpSDK1,232,1344,"Service", 1,0,0,false,false);
					drawText2(zpSDK1,248,1368,"Tax", 1,0,0,false,false);
					
					drawText2(zpSDK1,248,1408,taxrate, 1,0,0,false,false);
										
					zpSDK1.drawLine(1,296,1336,296,1432,true);
					
					drawText2(zpSDK1,304,1344,"Service Tax", 1,0,0,false,false);
					drawText2(zpSDK1,304,1368,"Amount (RM)", 1,0,0,false,false);
					
				  	//长度 根据字符串
					len =  taxfee.length();
					len = len * 8;
				  	x_st = (104 - len)/2 + 296;// centered in the column
					drawText2(zpSDK1,x_st,1408,taxfee, 1,0,0,false,false);
					
					zpSDK1.drawLine(1,400,1336,400,1432,true);
					
					drawText2(zpSDK1,400,1344,"Insurance", 1,0,0,false,false);
					drawText2(zpSDK1,416,1368,"(RM)", 1,0,0,false,false);

				  	//长度 根据字符串
					len = offerfee.length();
					len = len * 8;
				  	x_st = (72 -len)/2+400;// centered in the column
					drawText2(zpSDK1,x_st,1408,offerfee,1,0,0,false,false);
				    
					// pho becomes 1496; the divider at 472 runs from 1336 down to it.
					pho = pho+176;
					
					zpSDK1.drawLine(1,472,1336,472, pho,true);
					
					drawText2(zpSDK1,488,1360,"Total(RM)", 1,0,0,false,false);

				  	//长度 根据字符串
					len = allmoney.length();
					len = len * 8;
				  	x_st = (96 - len)/2 + 472;// centered in the column
					drawText2(zpSDK1,x_st,1408,allmoney, 1,0,0,false,false);
					
					drawText2(zpSDK1,8,1440,"Rounding Adjustment(RM)", 1,0,0,false,false);
					
				  	//长度 根据字符串
					len = qz_allmoney.length();
					len = len * 8;
					x_st = (96 - len)/2 + 472;// centered in the column
					drawText2(zpSDK1,x_st,1440,qz_allmoney, 1,0,0,false,false);
					
					zpSDK1.drawLine(1,0,1464,568,1464,true);
					
					drawText2(zpSDK1,8,1472,"Grand Total(RM)", 1,0,0,false,false);
					
				  	//长度 根据字符串
					len = allqz_allmoney.length();
					len = len * 8;
					x_st = (96 - len)/2 + 472;// centered in the column
					drawText2(zpSDK1,x_st,1472,allqz_allmoney, 1,0,0,false,false);
					
					// Rule at 1496; branch address in a 1104 by 32 box at 1504.
					zpSDK1.drawLine(1,0,pho,568, pho,true);
				
					drawText2(zpSDK1,8,1504,1104,32,"Branch Address:"+ siteAddr,1,0,0,false,false);
					
					drawText2(zpSDK1,8,1544,"This invoice is computer generated and no signature is required",1,0,0,false,false);
					
				} catch (JSONException e1) {
					e1.printStackTrace();
					zpSDK1.disconnect();
					return unprinted(e1);
				}

				 
				 zpSDK1.print(0,3);
				
				 zpSDK1.printerStatus();
				 int status = zpSDK1.GetStatus();
				 if (status==-1){
					 try {
						 ret.put("state", 4);
							ret.put("mag", "获取状态异常");
						} catch (JSONException e) {
							e.printStackTrace();
						}
				 }
				 if (status==1)  {
					 try {
						 ret.put("state", 2);
							ret.put("mag", "缺纸");
						} catch (JSONException e) {
							e.printStackTrace();
						}
				 }
				 if (status==2)  {
					 try {
						 ret.put("state", 3);
							ret.put("mag", "开盖");
						} catch (JSONException e) {
							e.printStackTrace();
						}
				 }
				 if (status==0) {
					 try {
						 ret.put("state", 1);
							ret.put("mag", "打印机正常");
						} catch (JSONException e) {
							e.printStackTrace();
						}
				 }
				 zpSDK1.disconnect();
			}
			}
		return ret;
		
	}

	/**
	 * The ordermx field must be assigned before Print6_2 is called. If it is null, the first getString
	 * throws NullPointerException, which no catch here handles.
	 */
	//Y6-2打印定制格式
		public JSONObject Print6_2(String BDAddress) {
			JSONObject ret=new JSONObject();
			if(BDAddress.equals("")){
				try {
					ret.put("state", -1);
					ret.put("mag","请先选择设备");
				} catch (JSONException e) {e.printStackTrace();}
			}else{
				zpBluetoothPrinter zp = new MainActivity().zpblue();
				boolean isConnected = zp.connect(BDAddress);
				if (isConnected == false) {
					try {
						ret.put("state", 0);
						ret.put("mag","连接失败");
					} catch (JSONException e) {e.printStackTrace();}
				}else {
					Resources res = getContext().getResources();
					// NoImg and YesImg mark the pay-type boxes: here CASH and DFOD get NoImg and
					// MONTHLY gets YesImg, fixed in code.
					InputStream YesInputStream = res.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanyes"));
					BitmapDrawable Yesdraw = new BitmapDrawable(YesInputStream);
					Bitmap  YesImg = Yesdraw.getBitmap();
					InputStream NoInputStream = res.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanno"));
					BitmapDrawable Nodraw = new BitmapDrawable(NoInputStream);
					Bitmap  NoImg = Nodraw.getBitmap();
					zp.pageSetup(668,1644);
					try {
						// i tracks the rules of the first copy, starting at 64; temp becomes the
						// 40-character address line length.
						int i=64,temp=0;
						// Every key below is required, because getString throws JSONException when
						// a key is absent. The catch at the end of this block then skips all later
						// drawing, prints nothing and answers state -1.
						String	userName=ordermx.getString("userName");
						String	siteCode=ordermx.getString("siteCode");
						String	billcode=ordermx.getString("billcode");
						String	orderid=ordermx.getString("orderid");
						String	expresstype=ordermx.getString("expresstype");
						String	sendername=ordermx.getString("sendername");
						String	sendermobile=ordermx.getString("sendermobile");
						String	senderprov=ordermx.getString("senderprov");
						String	sendercity=ordermx.getString("sendercity");
						String	senderarea=ordermx.getString("senderarea");
						String	senderaddress=ordermx.getString("senderaddress");
						String	sendermail=ordermx.getString("sendermail");
						String	receivername=ordermx.getString("receivername");
						String	receivermobile=ordermx.getString("receivermobile");
						String	receiverprov=ordermx.getString("receiverprov");
						String	receivercity=ordermx.getString("receivercity");
						String	receiverarea=ordermx.getString("receiverarea");
						String	receiveraddress=ordermx.getString("receiveraddress");
						String	receivermail=ordermx.getString("receivermail");
						String	weight=ordermx.getString("weight");
						String	receivablefee=ordermx.getString("receivablefee");
						String	offerfee=ordermx.getString("offerfee");
						String	otherfee=ordermx.getString("otherfee");
						String	itemname=ordermx.getString("itemname");
						String	sixcode=ordermx.getString("sixcode");
						String	dispatchtime=ordermx.getString("dispatchtime");
						String	orderSource=ordermx.getString("orderSource");
						String	paytype=ordermx.getString("paytype");
						String	orderTime=ordermx.getString("orderTime");
						String	ysyfmoney=ordermx.getString("ysyfmoney");
						String	porp=ordermx.getString("porp");
						String	allmoney=ordermx.getString("allmoney");
						String	jjr_allmoney=ordermx.getString("jjr_allmoney");
						String	COD=ordermx.getString("COD");
						String	QrCodeUrl=ordermx.getString("QrCodeUrl");
						String	hasbjf=ordermx.getString("hasbjf");
						String	remark=ordermx.getString("remark");
						String	taxfee=ordermx.getString("taxfee");
						String	subtotal=ordermx.getString("subtotal");
						String	taxrate=ordermx.getString("taxrate");
						String	sqzmoney=ordermx.getString("sqzmoney");
						String	qz_allmoney=ordermx.getString("qz_allmoney");
						String	allqz_allmoney=ordermx.getString("allqz_allmoney");
						String	invoiceNo=ordermx.getString("invoiceNo");
						String	siteAddr=ordermx.getString("siteAddr");
						String	word=ordermx.getString("word");
						// Border from y 0 to 1624, 568 dots wide.
						zp.drawLine(1, 0, 1, 568,1 , true);
						zp.drawLine(1, 0, 1624, 568,1624 , true);
						zp.drawLine(1, 0, 0, 0,1624 , true);
						zp.drawLine(1, 568, 0, 568,1624 , true);
						zp.drawLine(1, 0, i, 568,i , true);
						zp.drawBarCode(8, 72, billcode, 1, false, 3, 70);
						switch (userName.length()) {
							case 7:
								drawText2(zp, 336, 80, userName, 4, 0, 1, false, false);
								break;
							case 8:
								drawText2(zp, 320, 80, userName, 4, 0, 1, false, false);
								break;
							default:
								drawText2(zp, 344, 80, userName, 4, 0, 1, false, false);
								break;
							}
						drawText2(zp, 368, 136, word, 3, 0, 0, false, false);
						drawText2(zp, 136, 152, billcode, 2, 0, 0, false, false);
						//收件人
						i+=112;//176
						zp.drawLine(1, 0, i, 568,i , true);
						// i advances to 400 in two steps so the divider at 80 spans i - 224 to i,
						// that is 176 to 400.
						i+=112;
						i+=112;
						zp.drawLine(1, 80, i-224, 80,i , true);
						drawText2(zp, 8, 184, "To", 2, 0, 0, false, false);
						drawText2(zp, 2, 248, receivermail, 2, 0, 1, false, false);
						drawText2(zp, 88, 184, receivername, 2, 0, 0, false, false);
						drawText2(zp, 400, 184, receivermobile, 2, 0, 0, false, false);
						temp=40;
						drawText2(zp, 84, 224, receiveraddress.length()>temp? receiveraddress.substring(0, temp):receiveraddress, 2, 0, 0, false, false);
						if(receiveraddress.length()>temp){
							drawText2(zp, 84, 248, receiveraddress.substring(temp, (receiveraddress.length()>(temp*2))? (temp*2):receiveraddress.length()), 2, 0, 0, false, false);
						}
						// Rule at i - 112, that is 288, between the To and From blocks.
						zp.drawLine(1, 0, i-112, 568,i-112 , true);//底线
						//发件人
						drawText2(zp, 8, 296, "From", 2, 0, 0, false, false);
						drawText2(zp, 2, 360, sendermail, 2, 0, 1, false, false);
						drawText2(zp, 88, 296, sendername, 2, 0, 0, false, false);
						drawText2(zp, 400, 296, sendermobile, 2, 0, 0, false, false);
						drawText2(zp, 84, 336, senderaddress.length()>(temp)? senderaddress.substring(0,(temp)):senderaddress, 2, 0, 0, false, false);
						if(senderaddress.length()>temp){
							drawText2(zp, 84, 360, senderaddress.substring(temp, (senderaddress.length()>(temp*2))? (temp*2):senderaddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i, 568,i ,true );//底线
						// The fee lines show the fixed text *** after each label, so the fee
						// values read above do not appear; the COD amount does the same.
						drawText2(zp, 4, 408, "Ins.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 224, 408, "SST:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 4, 448, "Ship.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 224, 448, "Total:RM"+"***", 2, 0, 0, false, false);
						// Divider at 448 from 400 to 480.
						zp.drawLine(1, 448, i, 448,i +80,true );
						//扣款
						if(!COD.equals("Non COD")){
							drawText2(zp, 456, 408, "COD:", 3, 0, 1, false, false);
							drawText2(zp, 448, 448, "***", 2, 0, 1, false, false);
						}
						zp.drawLine(1, 0, i+80, 568,i+80 ,true );//底线
						//包裹信息
						drawText2(zp, 8, 488, "Parcel", 2, 0, 0, false, false);
						drawText2(zp, 4, 528, "Information", 2, 0, 0, false, false);
						zp.drawLine(1, 136, i+80, 136,i+160 ,true );//线
						drawText2(zp, 144, 488, itemname.length()>14?itemname.substring(0,14):itemname, 2, 0, 0, false, false);
						if(itemname.length()>14){
							drawText2(zp, 144, 512, itemname.substring(14,(itemname.length()>28)?28:itemname.length()), 2, 0, 0, false, false);
						}
						if(itemname.length()>28){
							drawText2(zp, 144, 536, itemname.substring(28,(itemname.length()>42)?42:itemname.length()), 2,0, 0, false, false);
						}
						zp.drawLine(1, 328, i+80, 328,i+160,true );
						// Sender and Receiver labels at y i + 80 = 480.
						drawText2(zp, 336, i+80, "Sender", 2, 0, 0, false, false);
						drawText2(zp, 456,i+80,"Receiver", 2, 0, 0, false, false);
						zp.drawLine(1, 448, i+80, 448,536,true );
						drawText2(zp, 328, 536, " Dispatcher’s  copy", 2,0, 1, true, false);
						zp.drawLine(1,0, i+160, 568,i+160 ,true );//底线
						//备注
						drawText2(zp, 8, 584, "Remarks", 2, 0, 0, false, false);
						zp.drawLine(1,136,i+160, 136,i+240 ,true );//线
						drawText2(zp, 144, 568, remark.length()>14?remark.substring(0,14):remark, 2, 0, 0, false, false);
						if(remark.length()>14){
							drawText2(zp, 144, 592, remark.substring(14,(remark.length()>28)?28:remark.length()), 2, 0, 0, false, false);
						}
						if(remark.length()>28){
							drawText2(zp, 144, 616, remark.substring(28,(remark.length()>42)?42:remark.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 328,i+160, 328,i+240 ,true);
						
						drawText2(zp, 352, 576, "Weight", 2,0, 0, false, false);
						drawText2(zp, 352, 608, weight+"KG", 2, 0, 0, false, false);
						zp.drawLine(1, 448, i+160,448,i+240,true );
						drawText2(zp, 456, 576, "Signature", 2, 0,0, false, false);
						zp.drawLine(1,0, i+240, 568,i+240 ,true );//底线
						// First terms line at i + 240 = 640.
						drawText2(zp, 4, i+240, "Pengirim harus bersetuju dengan syarat yang dikenakan oleh J&T Express", 1, 0, 0, false, false);
						drawText2(zp, 4,  656, "Penerima harus menandatangani, mengesahkan dan memastikan bungkusan", 1, 0, 0, false, false);
						drawText2(zp, 4,  672, "yang diterima tidak mempunyai sebarang calar atau kerosakan.", 1, 0, 0, false, false);
						// i is set to 704: rule at 688, barcode at 704, text at 784.
						i=704;
						zp.drawLine(1, 0,i-16, 568,i-16 ,true );//底线
						//收件人
						zp.drawBarCode(160,i, billcode, 1, false, 4, 75);
						drawText2(zp, 280,i+80, billcode, 2,0, 0, false, false);
						// i 816 and then 912; the divider at 80 runs from 816 to 1008.
						i+=112;
						zp.drawLine(1, 0, i, 568,i , true);
						i+=96;
						zp.drawLine(1, 80, i-96, 80,i+96 , true);
						drawText2(zp, 4,  824, "To", 2,0, 0, false, false);
						drawText2(zp, 2,  872, receivermail, 2, 0, 1, false, false);
						drawText2(zp, 88,  824, receivername, 2, 0, 0, false, false);
						drawText2(zp, 400, 824, receivermobile, 2, 0, 0, false, false);
						drawText2(zp, 84,  852, receiveraddress.length()>temp?receiveraddress.substring(0, temp):receiveraddress, 2, 0, 0, false, false);
						if(receiveraddress.length()>temp){
							drawText2(zp, 84,  876, receiveraddress.substring(temp, (receiveraddress.length()>(temp*2))?(temp*2):receiveraddress.length()), 2, 0,0, false, false);
						}
						zp.drawLine(1, 0, i, 568,i, true);//底线
						
						drawText2(zp, 4,920, "From", 2, 0, 0, false, false);
						drawText2(zp, 2, 968, sendermail, 2, 0, 1, false, false);
						drawText2(zp, 88,920, sendername, 2, 0, 0, false, false);
						drawText2(zp, 400,920, sendermobile, 2, 0, 0, false, false);
						drawText2(zp, 84,948, senderaddress.length()>temp?senderaddress.substring(0, temp):senderaddress, 2, 0, 0, false, false);
						if(senderaddress.length()>temp){
							drawText2(zp, 84,972, senderaddress.substring(temp, (senderaddress.length()>(temp*2))?(temp*2):senderaddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i+96,568 ,i+96 ,true );//底线
						zp.drawLine(1, 136, i+96, 136,i+176 ,true );//线
						
						
						drawText2(zp, 32,  i+104, "Parcel", 2, 0, 0, false, false);
						drawText2(zp, 4,  i+136, "Information", 2, 0, 0, false, false);
						drawText2(zp, 144, i+104, itemname.length()>14?itemname.substring(0,14):itemname, 2, 0,0, false, false);
						if(itemname.length()>14){
							drawText2(zp, 144, i+128,itemname.substring(14,(itemname.length()>28)?28:itemname.length()), 2, 0, 0, false, false);
						}
						if(itemname.length()>28){
							drawText2(zp, 144, i+152,itemname.substring(28,(itemname.length()>42)?42:itemname.length()), 2, 0,0, false, false);
						}
						zp.drawLine(1, 328, i+96, 328,i+176 ,true );
						// i1 keeps 912 while i moves to 1008 for the weight and site code at
						// 1024-1056.
						int i1=i;
						i+=96;
						drawText2(zp, 352, i+16, "Weight", 2,0, 0, false, false);
						drawText2(zp, 352,  i+48, weight+"KG", 2, 0, 0, false, false);
						drawText2(zp, 472, i+24, siteCode, 2, 0, 0, false, false);
						zp.drawLine(1, 448, i1+96, 448,i1+176,true );
						drawText2(zp, 448,  i1+160, "Receiver's Copy", 1,0, 0, true, false);
						// i1 1088: pay-type boxes at 1092, then a rule at 1120.
						i1+=176;
						zp.drawLine(1, 0, i1, 568,i1 , true);//底线
						//结算
						zp.drawGraphic(16,  i1+4, 0, 0, NoImg);
						drawText2(zp, 48,  i1+4, "CASH", 2, 0, 0, false, false);
						zp.drawGraphic(120,  i1+4, 0, 0, YesImg);
						drawText2(zp, 152,  i1+4, "MONTHLY", 2, 0, 0, false, false);
						zp.drawGraphic(264,  i1+4, 0, 0, NoImg);
						drawText2(zp, 296, i1+4, "DFOD", 2, 0, 0, false, false);
						drawText2(zp, 360,  i1+4, "TOTAL:RM"+"***", 2, 0, 0, false, false);
						i1+=32;
						zp.drawLine(1, 0, i1, 568,i1 , true);//底线
						//第三联
						i1=i1+112+24;
						zp.drawBarCode(160,  i1-104,billcode, 1, false, 4, 75);
						drawText2(zp, 264,  i1-24, billcode, 2, 0, 0, false, false);
						zp.drawLine(1, 0, i1, 568,i1, true);//底线
						zp.drawLine(1, 80, i1, 80,i1+176, true);
						drawText2(zp, 8,i1+8, "To", 2, 0, 0, false, false);
						drawText2(zp, 2,  i1+56, receivermail, 2,0, 1, false, false);
						drawText2(zp, 88, i1+8, receivername, 2, 0, 0, false, false);
						drawText2(zp, 400,i1+8, receivermobile, 2, 0, 0, false, false);
						drawText2(zp, 84,i1+36, receiveraddress.length()>temp?receiveraddress.substring(0, temp):receiveraddress, 2, 0, 0, false, false);
						if(receiveraddress.length()>temp){
							drawText2(zp, 84,i1+  60, receiveraddress.substring(temp, (receiveraddress.length()>(temp*2))?(temp*2):receiveraddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i1+88, 568,i1+88 , true);//底线
						drawText2(zp, 8,i1+  96, "From", 2, 0, 0, false, false);
						drawText2(zp, 2,  i1+144, sendermail, 2, 0, 1, false, false);
						drawText2(zp, 88,i1+  96, sendername, 2, 0, 0, false, false);
						drawText2(zp, 400, i1+96, sendermobile, 2,0, 0, false, false);
						drawText2(zp, 84,i1+  124, senderaddress.length()>temp?senderaddress.substring(0, temp):senderaddress, 2, 0, 0, false, false);
						if(senderaddress.length()>temp){
							drawText2(zp, 84,i1+  148, senderaddress.substring(temp, (senderaddress.length()>(temp*2))?(temp*2):senderaddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i1+176, 568,i1+176 , true);//底线
						zp.drawLine(1, 136, i1+176,136,i1+256 , true);
						drawText2(zp, 32,i1+  184, "Parcel", 2, 0, 0, false, false);
						drawText2(zp, 4,  i1+216, "Information", 2,0, 0, false, false);
						drawText2(zp, 144,i1+  184, itemname.length()>14?itemname.substring(0,14):itemname, 2, 0, 0, false, false);
						if(itemname.length()>14){
							drawText2(zp, 144,i1+  208, itemname.substring(14,(itemname.length()>28)?28:itemname.length()), 2, 0, 0, false, false);
						}
						if(itemname.length()>28){
							drawText2(zp, 144,i1+  232, itemname.substring(28,(itemname.length()>42)?42:itemname.length()), 2,0, 0, false, false);
						}
						zp.drawLine(1, 328, i1+176,328,i1+256 , true);

						// Dispatch time and site code at i1 + 192 = 1448.
						drawText2(zp, 328,i1+  192, dispatchtime, 2, 0, 0, false, false);
						drawText2(zp, 480, i1+192, siteCode, 2, 0, 0, false, false);
						drawText2(zp, 328,i1+232," "+"  Sender's"+" "+" Copy"+"   ", 2, 0, 0, true, false);
						zp.drawLine(1, 0, i1+256, 568,i1+256 , true);//底线
						// Fee row 1512-1592, again with *** values, and weight at 472.
						drawText2(zp, 4,i1+  264, "Ins.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 208,i1+  264, "SST:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 4,i1+  304, "Ship.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 208,i1+  304, "Total:RM"+"***", 2, 0, 0, false, false);
						zp.drawLine(1, 448, i1+256, 448,i1+336 , true);

						drawText2(zp, 472,i1+  264, "Weight", 2, 0, 0, false, false);
						drawText2(zp, 472,i1+  304, weight+"KG", 2, 0, 0, false, false);
						zp.drawLine(1, 0, i1+336, 568,i1+336 , true);//底线
						// Pay-type boxes of the third copy at y 1600.
						zp.drawGraphic(72,i1+  344, 0, 0, NoImg);
						drawText2(zp, 104,  i1+344,"CASH", 2, 0, 0, false, false);
						zp.drawGraphic(224,i1+344, 0, 0, YesImg);
						drawText2(zp, 256, i1+344, "MONTHLY", 2, 0, 0, false, false);
						zp.drawGraphic(408,i1+344, 0, 0, NoImg);
						drawText2(zp, 440,i1+344, "DFOD", 2, 0, 0, false, false);
					} catch (JSONException e1) {e1.printStackTrace(); zp.disconnect(); return unprinted(e1);}
					zp.print(0,3);
					zp.printerStatus();
					int status = zp.GetStatus();
					if (status == -1) {
						try {
							ret.put("state", 4);
							ret.put("mag","获取状态异常");
						} catch (JSONException e) {e.printStackTrace();}
					}
					if (status == 1) {
						try {
							ret.put("state", 2);
							ret.put("mag","缺纸");
						} catch (JSONException e) {e.printStackTrace();}
					}
					if (status == 2) {
						try {
							ret.put("state", 3);
							ret.put("mag","开盖");
						} catch (JSONException e) {e.printStackTrace();}
					}
					if (status == 0) {
						try {
							ret.put("state", 1);
							ret.put("mag","打印机正常");
						} catch (JSONException e) {e.printStackTrace();}
					}
					zp.disconnect();
				}
			}
			return ret;
		}

	/**
	 * Prints shipping labels on a Bluetooth printer and reports the printer
	 * status back as JSON.
	 *
	 * Must be set before Print6_3 is called once a device is connected, and must hold every key
	 * read below.
	 */

	public JSONObject Print6_3(String BDAddress) {
		// jsonobj holds the answer, as ret does in the other methods.
		JSONObject jsonobj = new JSONObject();
		if (BDAddress.equals("")) {
			try {
				jsonobj.put("state", -1);
				jsonobj.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			zpBluetoothPrinter zpSDK1 = new MainActivity().zpblue();

			boolean isConnected = zpSDK1.connect(BDAddress);
			if (!isConnected) {
				try {
					jsonobj.put("state", 0);
					jsonobj.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// image is kuanyes and image1 kuanno; the bottom boxes give kuanno to CASH and
				// MONTHLY and kuanyes to DFOD.
				InputStream is = getContext().getResources()
						.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanyes"));
				Bitmap image = new BitmapDrawable(is).getBitmap();
				InputStream is1 = getContext().getResources()
						.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanno"));
				Bitmap image1 = new BitmapDrawable(is1).getBitmap();

				zpSDK1.pageSetup(668, 1644);
				// A missing key makes getString throw JSONException, which skips all drawing after
				// that point; the connection is closed and nothing is printed.
				try {
					// 获取订单明细参数
					String userName = ordermx.getString("userName");
					String siteCode = ordermx.getString("siteCode");
					String billcode = ordermx.getString("billcode");
					ordermx.getString("orderid");
					ordermx.getString("expresstype");
					String sendername = ordermx.getString("sendername");
					String sendermobile = ordermx.getString("sendermobile");
					ordermx.getString("senderprov");
					ordermx.getString("sendercity");
					ordermx.getString("senderarea");
					String senderaddress = ordermx.getString("senderaddress");
					String sendermail = ordermx.getString("sendermail");
					String receivername = ordermx.getString("receivername");
					String receivermobile = ordermx.getString("receivermobile");
					ordermx.getString("receiverprov");
					ordermx.getString("receivercity");
					ordermx.getString("receiverarea");
					String receiveraddress = ordermx
							.getString("receiveraddress");
					String receivermail = ordermx.getString("receivermail");
					String weight = ordermx.getString("weight");
					String receivablefee = ordermx.getString("receivablefee");
					String offerfee = ordermx.getString("offerfee");
					ordermx.getString("otherfee");
					String itemname = ordermx.getString("itemname");
					ordermx.getString("sixcode");
					String dispatchtime = ordermx.getString("dispatchtime");
					ordermx.getString("orderSource");
					ordermx.getString("paytype");
					ordermx.getString("orderTime");
					ordermx.getString("ysyfmoney");
					ordermx.getString("porp");
					String allmoney = ordermx.getString("allmoney");
					ordermx.getString("jjr_allmoney");
					String COD = ordermx.getString("COD");
					ordermx.getString("QrCodeUrl");
					ordermx.getString("hasbjf");
					String remark = ordermx.getString("remark");// 订单备注
					String taxfee = ordermx.getString("taxfee");
					String subtotal = ordermx.getString("subtotal");
					String taxrate = ordermx.getString("taxrate");
					ordermx.getString("sqzmoney");
					String qz_allmoney = ordermx.getString("qz_allmoney");
					String allqz_allmoney = ordermx
							.getString("allqz_allmoney");
					String invoiceNo = ordermx.getString("invoiceNo");
					String siteAddr = ordermx.getString("siteAddr");
					String word = ordermx.getString("word");
					// ==================电子面单====================
					zpSDK1.drawLine(1, 0, 1, 568, 1, true);
					zpSDK1.drawLine(1, 0, 1624, 568, 1624, true);
					zpSDK1.drawLine(1, 0, 0, 0, 1624, true);
					zpSDK1.drawLine(1, 568, 0, 568, 1624, true);
					zpSDK1.drawLine(1, 0, 64, 568, 64, true);
					zpSDK1.drawBarCode(8, 36 * 2, billcode, 1, false, 3, 35 * 2);

					switch (userName.length()) {
					case 7:
						drawText2(zpSDK1, 336, 80, userName, 4,
								0, 1, false, false);
						break;
					case 8:
						drawText2(zpSDK1, 320, 80, userName, 4, 0, 1,
								false, false);
						break;
					default:
						drawText2(zpSDK1, 344, 80, userName, 4, 0, 1,
								false, false);
						break;
					}// 姓名
					// Coordinates are written as products: 23 * 16 = 368 and 17 * 8 = 136 for the
					// word text, 17 * 8 = 136 and 19 * 8 = 152 for the bill code.
					drawText2(zpSDK1, 23 * 16, 17 * 8, word, 3, 0, 0, false,
							false);// 编码
					drawText2(zpSDK1, 17 * 8, 19 * 8, billcode, 2, 0, 0, false,
							false);// 单号
					// Rule at 176 and divider at 80 from 176 to 400 around the To and From blocks.
					zpSDK1.drawLine(1, 0, 176, 568, 176, true);
					zpSDK1.drawLine(1, 80, 176, 80, 400, true);
					drawText2(zpSDK1, 1 * 8, 23 * 8, "To", 2, 0, 0, false,
							false);// To
					drawText2(zpSDK1, 0 * 8 + 2, 31 * 8, receivermail, 2, 0, 1,
							false, false);// 邮编
					drawText2(zpSDK1, 11 * 8, 23 * 8, receivername, 2, 0, 0,
							false, false);// 姓名
					drawText2(zpSDK1, 50 * 8, 23 * 8, receivermobile, 2, 0, 0,
							false, false);// 手机号
					// Receiver address in 40-character lines at y 224 and 248, cut after 80.
					drawText2(zpSDK1, 84, 28 * 8, (receiveraddress.length() > 40 ? receiveraddress
							.substring(0, 40) : receiveraddress), 2, 0, 0,
							false, false);// 收件人地址第一行
					if (receiveraddress.length() > 40) {
						drawText2(
								zpSDK1,
								84,
								31 * 8,
								receiveraddress.substring(
										40,
										(receiveraddress.length() > 80 ? 80
												: receiveraddress.length())),
								2, 0, 0, false, false);// 收件人地址第二行
					}
					zpSDK1.drawLine(1, 0, 288, 568, 288, true);
					drawText2(zpSDK1, 1 * 8, 37 * 8, "From", 2, 0, 0, false,
							false);// From
					drawText2(zpSDK1, 0 * 8 + 2, 45 * 8, sendermail, 2, 0, 1,
							false, false);// 邮编
					drawText2(zpSDK1, 11 * 8, 37 * 8, sendername, 2, 0, 0,
							false, false);// 姓名
					drawText2(zpSDK1, 50 * 8, 37 * 8, sendermobile, 2, 0, 0,
							false, false);// 手机号
					drawText2(zpSDK1, 84, 42 * 8, (senderaddress
							.length() > 40 ? senderaddress.substring(0, 40)
							: senderaddress), 2, 0, 0, false, false);// 寄件人地址第一行
					if (senderaddress.length() > 40) {
						drawText2(
								zpSDK1,
								84,
								45 * 8,
								senderaddress.substring(
										40,
										(senderaddress.length() > 80 ? 80
												: senderaddress.length())),
								2, 0, 0, false, false);// 寄件人地址第二行
					}
					// Rule at 400: unlike Print6_2, this fee row prints the order's insurance,
					// tax, shipping and total values.
					zpSDK1.drawLine(1, 0, 400, 568, 400, true);
					drawText2(zpSDK1, 4, 51 * 8, "Ins.:" + offerfee, 2, 0,
							0, false, false);
					drawText2(zpSDK1, 224, 51 * 8, "SST:" + taxfee, 2, 0, 0,
							false, false);
					drawText2(zpSDK1, 4, 56 * 8, "Ship.:" + receivablefee,
							2, 0, 0, false, false);
					drawText2(zpSDK1, 1 * 8 + 27 * 8, 56 * 8, "Total:RM"
							+ allqz_allmoney, 2, 0, 0, false, false);
					zpSDK1.drawLine(1, 448, 400, 448, 480, true);
					// COD label at 456, 408 and amount at 448, 448 only when COD is not "Non COD".
					if (!COD.equals("Non COD")) {
						drawText2(zpSDK1, 57 * 8, 51 * 8, "COD:", 3, 0, 1,
								false, false);
						drawText2(zpSDK1, 56 * 8, 56 * 8, COD, 2, 0, 1, false,
								false);
					}
					zpSDK1.drawLine(1, 0, 480, 568, 480, true);
					drawText2(zpSDK1, 1 * 8, 61 * 8, "Parcel", 2, 0, 0, false,
							false);
					drawText2(zpSDK1, 0 * 8 + 4, 66 * 8, "Information", 2, 0,
							0, false, false);
					zpSDK1.drawLine(1, 17 * 8, 480, 17 * 8, 560, true);
					// Goods name in 14-character lines at 488, 512 and 536.
					drawText2(zpSDK1, 18 * 8, 61 * 8, (itemname.length() > 14 ? itemname
							.substring(0, 14) : itemname), 2, 0, 0, false,
							false);// 第一行
					if (itemname.length() > 14) {
						drawText2(zpSDK1, 18 * 8, 64 * 8, itemname.substring(
								14, (itemname.length() > 28 ? 28 : itemname
										.length())), 2, 0, 0, false, false);// 第2行
					}
					if (itemname.length() > 28) {
						drawText2(zpSDK1, 18 * 8, 67 * 8, itemname.substring(
								28, (itemname.length() > 42 ? 42 : itemname
										.length())), 2, 0, 0, false, false);// 第3行
					}
					zpSDK1.drawLine(1, 41 * 8, 480, 41 * 8, 560, true);// 中间竖条
					drawText2(zpSDK1, 42 * 8, 480, "Sender", 2, 0, 0, false, false);
					drawText2(zpSDK1, 57 * 8, 480, "Receiver", 2, 0, 0, false, false);
					// Total with the RM prefix under the Receiver label at 452, 504.
					String wdzftotal = "RM" + allqz_allmoney;
					drawText2(zpSDK1, 56 * 8 + 4, 63 * 8, wdzftotal, 2, 0, 1,
							false, false);
					zpSDK1.drawLine(1, 56 * 8, 480, 56 * 8, 67 * 8, true);
					drawText2(zpSDK1, 41 * 8, 67 * 8, " Dispatcher’s  copy",
							2, 0, 1, true, false);
					zpSDK1.drawLine(1, 0, 560, 568, 560, true);
					drawText2(zpSDK1, 1 * 8, 73 * 8, "Remarks", 2, 0, 0,
							false, false);// Remarks
					zpSDK1.drawLine(1, 17 * 8, 560, 17 * 8, 640, true);
					// Remark in 14-character lines at 568, 592 and 616.
					drawText2(zpSDK1, 18 * 8, 71 * 8, (remark.length() > 14 ? remark
							.substring(0, 14) : remark), 2, 0, 0, false, false);// 第一行
					if (remark.length() > 14) {
						drawText2(zpSDK1, 18 * 8, 74 * 8,
								remark.substring(14, (remark.length() > 28 ? 28
										: remark.length())), 2, 0, 0, false,
								false);// 第2行
					}
					if (remark.length() > 28) {
						drawText2(zpSDK1, 18 * 8, 77 * 8,
								remark.substring(28, (remark.length() > 42 ? 42
										: remark.length())), 2, 0, 0, false,
								false);// 第3行
					}

					zpSDK1.drawLine(1, 41 * 8, 560, 41 * 8, 640, true);// 中间竖条
					drawText2(zpSDK1, 44 * 8, 72 * 8, "Weight", 2, 0, 0, false,
							false);
					drawText2(zpSDK1, 44 * 8, 76 * 8, weight + "KG", 2, 0, 0,
							false, false);
					zpSDK1.drawLine(1, 56 * 8, 560, 56 * 8, 640, true);// 中间竖条
					drawText2(zpSDK1, 57 * 8, 72 * 8, "Signature", 2, 0, 0,
							false, false);
					zpSDK1.drawLine(1, 0, 640, 568, 640, true);

					// Three fixed terms lines at 640, 656 and 672.
					drawText2(zpSDK1, 4, 640, "Pengirim harus bersetuju dengan syarat yang dikenakan oleh Sample Courier", 1, 0, 0, false, false);
					drawText2(zpSDK1, 4, 656, "Penerima harus menandatangani, mengesahkan dan memastikan bungkusan", 1, 0, 0, false, false);
					drawText2(zpSDK1, 4, 672, "yang diterima tidak mempunyai sebarang calar atau kerosakan.", 1, 0, 0, false, false);

					zpSDK1.drawLine(1, 0, 688, 568, 688, true);

					// 发票从电子面单下面开始
					drawText2(zpSDK1, 30 * 8, 736, "Tax Invoice", 1, 0, 1, false, false);
					drawText2(zpSDK1, 23 * 8, 760, "SAMPLE COURIER CO (0000000-X)", 1, 0, 1, false, false);
					drawText2(zpSDK1, 23 * 8, 784, "1st Floor, Sample Tower,", 1, 0, 0, false, false);
					drawText2(zpSDK1, 23 * 8, 808, "Sample Street, 00000 Sample City.", 1, 0, 0, false, false);
					drawText2(zpSDK1, 23 * 8, 832, "SST ID:X00-0000-00000000", 1, 0, 1, false, false);
					// The invoice name is the receiver's name on this layout.
					drawText2(zpSDK1, 2 * 8, 864, "Name:"+receivername, 1, 0, 0, false, false);
					drawText2(zpSDK1, 32 * 8, 864, "Invoice No:"+invoiceNo, 1, 0, 0, false, false);
					drawText2(zpSDK1, 32 * 8, 888, "Invoice Date:"+dispatchtime, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, 904, 568, 904, true);
					drawText2(zpSDK1, 3 * 8, 920, "Waybill No.", 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, 960, 568, 960, true);
					drawText2(zpSDK1, 2 * 8, 976, billcode, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, 1000, 568, 1000, true);
					zpSDK1.drawLine(1, 16*8, 904, 16*8, 1000, true);
					drawText2(zpSDK1, 18 * 8, 912, "Sub Total", 1, 0, 0, false, false);
					drawText2(zpSDK1, 168, 936, "(RM)", 1, 0, 0, false, false);
					// 金额在各自表格列内居中
					int xoffset=(12*8-subtotal.length()*8)/2+16*8;
					// A subtotal of "10.00" starts at (96 - 40) / 2 + 128 = 156.
					drawText2(zpSDK1, xoffset, 976, subtotal, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 224, 904, 224, 1000, true);
					drawText2(zpSDK1, 29 * 8, 912, "Service", 1, 0, 0, false, false);
					drawText2(zpSDK1, 31 * 8, 936, "Tax", 1, 0, 0, false, false);
					drawText2(zpSDK1, 31 * 8, 976, taxrate, 1, 0, 0, false, false);
					zpSDK1.drawLine(1,37*8, 904, 37*8, 1000, true);
					drawText2(zpSDK1, 38 * 8, 912, "Service Tax", 1, 0, 0, false, false);
					drawText2(zpSDK1, 38 * 8, 936, "Amount (RM)", 1, 0, 0, false, false);
					// Tax amount centred in 104 dots from 296, insurance in 72 from 400, totals in
					// 96 from 472.
					xoffset=(13*8-taxfee.length()*8)/2+37*8;
					drawText2(zpSDK1, xoffset, 976, taxfee, 1, 0, 0, false, false);
					zpSDK1.drawLine(1,50*8, 904, 50*8, 1000, true);
					drawText2(zpSDK1, 50 * 8, 912, "Insurance", 1, 0, 0, false, false);
					drawText2(zpSDK1, 52 * 8, 936, "(RM)", 1, 0, 0, false, false);
					xoffset=(9*8-offerfee.length()*8)/2+50*8;
					drawText2(zpSDK1, xoffset, 976, offerfee, 1, 0, 0, false, false);
					// Divider at 472 from 904 to 1064, through the rounding and grand total rows.
					zpSDK1.drawLine(1,59*8, 904, 59*8, 1064, true);
					drawText2(zpSDK1, 61 * 8, 928, "Total(RM)", 1, 0, 0, false, false);
					xoffset=(12*8-allmoney.length()*8)/2+59*8;
					drawText2(zpSDK1, xoffset, 976, allmoney, 1, 0, 0, false, false);
					drawText2(zpSDK1, 1 * 8, 1008, "Rounding Adjustment(RM)", 1, 0, 0, false, false);
					xoffset=(12*8-qz_allmoney.length()*8)/2+59*8;
					drawText2(zpSDK1, xoffset, 1008, qz_allmoney, 1, 0, 0, false, false);
					
					zpSDK1.drawLine(1, 0, 1032, 568, 1032, true);
					drawText2(zpSDK1, 1 * 8, 1040, "Grand Total(RM)", 1, 0, 0, false, false);
					xoffset=(12*8-allqz_allmoney.length()*8)/2+59*8;
					drawText2(zpSDK1, xoffset, 1040, allqz_allmoney, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, 1064, 568, 1064, true);
					// Branch address in a 1104 by 32 box at y 1072.
					drawText2(zpSDK1, 1 * 8, 1072, 138 * 8, 4 * 8, "Branch Address:" + siteAddr, 1, 0, 0, false, false);
					drawText2(zpSDK1, 1 * 8, 1112, "This invoice is computer generated and no signature is required", 1, 0, 0, false, false);

					// 寄件人存根
					zpSDK1.drawBarCode(160, 1152, billcode, 1, false, 4, 75);
					drawText2(zpSDK1, 33 * 8, 1232, billcode, 2, 0, 0, false,
							false);// 单号
					zpSDK1.drawLine(1, 0, 1256, 568, 1256, true);
					zpSDK1.drawLine(1, 80, 1256, 80, 1432, true);

					drawText2(zpSDK1, 1 * 8, 1264, "To", 2, 0, 0, false,
							false);// To
					drawText2(zpSDK1, 0 * 8 + 2, 1312, receivermail,
							2, 0, 1, false, false);// 邮编
					drawText2(zpSDK1, 11 * 8, 1264, receivername, 2, 0, 0,
							false, false);// 姓名
					drawText2(zpSDK1, 50 * 8, 1264, receivermobile, 2, 0,
							0, false, false);// 手机号
					drawText2(zpSDK1, 84, 1292,
							(receiveraddress.length() > 40 ? receiveraddress
									.substring(0, 40) : receiveraddress), 2, 0,
							0, false, false);// 收件人地址第一行
					if (receiveraddress.length() > 40) {
						drawText2(
								zpSDK1,
								84,
								1316,
								receiveraddress.substring(
										40,
										(receiveraddress.length() > 80 ? 80
												: receiveraddress.length())),
								2, 0, 0, false, false);// 收件人地址第二行
					}

					zpSDK1.drawLine(1, 0, 1344, 568, 1344, true);

					drawText2(zpSDK1, 1 * 8, 1352, "From", 2, 0, 0, false,
							false);// From
					drawText2(zpSDK1, 0 * 8 + 2, 1400, sendermail, 2, 0,
							1, false, false);// 邮编
					drawText2(zpSDK1, 11 * 8, 1352, sendername, 2, 0, 0,
							false, false);// 姓名
					drawText2(zpSDK1, 50 * 8, 1352, sendermobile, 2, 0, 0,
							false, false);// 手机号
					drawText2(zpSDK1, 84, 1380,
							(senderaddress.length() > 40 ? senderaddress
									.substring(0, 40) : senderaddress), 2, 0, 0,
							false, false);// 寄件人地址第一行
					if (senderaddress.length() > 40) {
						drawText2(
								zpSDK1,
								84,
								1404,
								senderaddress.substring(
										40,
										(senderaddress.length() > 80 ? 80
												: senderaddress.length())), 2,
								0, 0, false, false);// 寄件人地址第二行
					}
					zpSDK1.drawLine(1, 0, 1432, 568, 1432, true);

					zpSDK1.drawLine(1, 17 * 8, 1432, 17 * 8, 1512, true);
					drawText2(zpSDK1, 2 * 8 + 2 * 8, 1440, "Parcel", 2, 0,
							0, false, false);
					drawText2(zpSDK1, 4, 1472,
							"Information", 2, 0, 0, false, false);
					drawText2(zpSDK1, 18 * 8, 1440, (itemname.length() > 14 ? itemname
							.substring(0, 14) : itemname), 2, 0, 0, false,
							false);// 第一行
					if (itemname.length() > 14) {
						drawText2(zpSDK1, 18 * 8, 1464, itemname
								.substring(14,
										(itemname.length() > 28 ? 28 : itemname
												.length())), 2, 0, 0, false,
								false);// 第2行
					}
					if (itemname.length() > 28) {
						drawText2(zpSDK1, 18 * 8, 1488, itemname
								.substring(28,
										(itemname.length() > 42 ? 42 : itemname
												.length())), 2, 0, 0, false,
								false);// 第3行
					}

					// Dispatch time and site code at y 1448 beside the goods name.
					zpSDK1.drawLine(1, 41 * 8, 1432, 41 * 8, 1512, true);// 中间竖条
					drawText2(zpSDK1, 41 * 8, 1448, dispatchtime, 2, 0, 0,
							false, false);
					drawText2(zpSDK1, 60 * 8, 1448, siteCode, 2, 0, 0,
							false, false);
					drawText2(zpSDK1, 41 * 8, 1488, "   Sender's  Copy   ",
							2, 0, 0, true, false);
					zpSDK1.drawLine(1, 0, 1512, 568, 1512, true);

					// Fee row 1512-1592 with the order values, and weight at 472.
					drawText2(zpSDK1, 4, 1520, "Ins.:" + offerfee, 2, 0,
							0, false, false);
					drawText2(zpSDK1, 26 * 8, 1520, "SST:" + taxfee, 2, 0, 0,
							false, false);
					drawText2(zpSDK1, 4, 1560, "Ship.:" + receivablefee,
							2, 0, 0, false, false);
					drawText2(zpSDK1, 26 * 8, 1560, "Total:RM"
							+ allqz_allmoney, 2, 0, 0, false, false);
					zpSDK1.drawLine(1, 56 * 8, 1512, 56 * 8, 1592, true);
					drawText2(zpSDK1, 59 * 8, 1520, "Weight", 2, 0, 0, false, false);
					drawText2(zpSDK1, 59 * 8, 1560, weight + "KG",2, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, 1592, 568, 1592, true);

					// 底部付款方式标签
					zpSDK1.drawGraphic(18 * 4, 1600, 0, 0, image1);
					drawText2(zpSDK1, 18 * 4 + 8 * 4, 1600, "CASH", 2, 0, 0, false,false);
					zpSDK1.drawGraphic(56 * 4, 1600, 0, 0, image1);
					drawText2(zpSDK1, 56 * 4 + 8 * 4, 1600, "MONTHLY",2, 0, 0, false, false);
					zpSDK1.drawGraphic(102 * 4, 1600, 0, 0, image);
					drawText2(zpSDK1, 102 * 4 + 8 * 4, 1600, "DFOD",2, 0, 0, false, false);
				} catch (JSONException e) {
					e.printStackTrace();
					zpSDK1.disconnect();
					return unprinted(e);
				}
				// Printing runs only when the drawing block completed, and the status is read
				// only after the page is sent.
				zpSDK1.print(0, 3);
				zpSDK1.printerStatus();
				int status = zpSDK1.GetStatus();
				if (status == -1) {
					try {
						jsonobj.put("state", 4);
						jsonobj.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 1) {
					try {
						jsonobj.put("state", 2);
						jsonobj.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 2) {
					try {
						jsonobj.put("state", 3);
						jsonobj.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (status == 0) {
					try {
						jsonobj.put("state", 1);
						jsonobj.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every path after a successful connect that gets this far; a JSONException
				// has disconnected already.
				zpSDK1.disconnect();

			}
		}
		return jsonobj;
	}

	/**
	 * Answers state 1 when connect returns true, state 0 when it returns false and -1 for an empty
	 * address; nothing is drawn and no status is read.
	 */
	public JSONObject checkPrint(String BDAddress) {
		JSONObject ret = new JSONObject();
		if (BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else {
			zpBluetoothPrinter zp = new MainActivity().zpblue();
			boolean isConnected = zp.connect(BDAddress);// 连接
			if (isConnected == false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {

					e.printStackTrace();
				}
			} else {
				try {
					ret.put("state", 1);
					ret.put("mag", "连接成功");
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	// js获取已配对蓝牙设备列表
	public void jsmethod_getList(UZModuleContext moduleContext) {
		// state here is a boolean, unlike the numeric state of the print methods.
		JSONObject ret = new JSONObject();
		boolean state = false;
		List<JSONObject> list = new ArrayList<JSONObject>();
		// mag stays null on success, and put with a null value leaves the key out, so a successful
		// answer carries only state and data.
		String mag = null;
		// getDefaultAdapter returns null on a device without Bluetooth.
		BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (myBluetoothAdapter == null) {
			state = false;
			mag = "没有找到蓝牙适配器";
		} else {
			if (!myBluetoothAdapter.isEnabled()) {
				state = false;
				mag = "请打开蓝牙";
			} else {
				Set<BluetoothDevice> pairedDevices = myBluetoothAdapter
						.getBondedDevices();
				// Each paired device becomes an object with DeviceName and BDAddress; that address
				// is the value the print entries expect as "BDAddress".
				if (pairedDevices.size() > 0) {
					for (BluetoothDevice device : pairedDevices) {
						JSONObject map = new JSONObject();
						try {
							map.put("DeviceName", device.getName());
							map.put("BDAddress", device.getAddress());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						list.add(map);
					}
					state = true;
				} else {
					state = false;
					mag = "没有适配设备";
				}
			}
		}
		try {
			ret.put("state", state);
			ret.put("mag", mag);
			// data is sent in every case, as an empty array when no device was listed.
			ret.put("data", new JSONArray(list));
			moduleContext.success(ret, true);

		} catch (JSONException e) {
			// A JSONException here means the page gets no answer for this call.
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with ACTIVITY_REQUEST_CODE_A carry their JSON payload in the "result" extra.
		if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUEST_CODE_A) {

			// A null Intent ends the method before the second block can run.
			if (data == null) {
				return;
			}

			// The "result" extra must hold JSON object text; it is parsed and sent as the answer,
			// and the callback is cleared.
			String result = data.getStringExtra("result");
			if (result != null && mJsCallback != null) {
				JSONObject ret;
				try {
					ret = new JSONObject(result);

					mJsCallback.success(ret, true);
					mJsCallback = null;
				} catch (JSONException e) {
					// A parse failure leaves mJsCallback set, so the block below may still answer.
					e.printStackTrace();
				}

			}

		}
		// This block runs for every RESULT_OK, request code 100 included, but once the first block
		// has answered, mJsCallback is null and nothing more is sent.
		if (resultCode == Activity.RESULT_OK) {

			if (data == null) {
				return;
			}

			// The "state" extra only gates this path; the answer is parsed from the "mag" extra,
			// which must hold JSON object text.
			String result = data.getStringExtra("state");
			String mag = data.getStringExtra("mag");
			if (result == null)
				return;

			if (mJsCallback != null) {
				JSONObject ret;
				try {
					ret = new JSONObject(mag);
					mJsCallback.success(ret, true);
					mJsCallback = null;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}

	@Override
	protected void onClean() {
		// Drops the dialog and callback references, so after this onActivityResult finds no
		// callback to answer.
		if (mAlert != null) {
			mAlert = null;
		}
		if (mJsCallback != null) {
			mJsCallback = null;
		}
	}
}
