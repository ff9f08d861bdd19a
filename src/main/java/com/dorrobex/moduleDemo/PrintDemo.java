package com.dorrobex.moduleDemo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintDemo extends UZModule{
    public String BDAddr;
    public String ISConnent;
    public JSONObject ordermx;
	public PrintDemo(UZWebView webView) {
		super(webView);
	}




    private UZModuleContext mJsCallback;
	private AlertDialog.Builder mAlert;
    //震动
    private Vibrator mVibrator;
    static final int ACTIVITY_REQUEST_CODE_A = (100);

    
    
    public void jsmethod_closehome(UZModuleContext moduleContext) throws JSONException {	
		Boolean states =moduleContext.optBoolean("states");
        iDataSetting.SetHOMEKeyEnable(getContext(),states);
	}
    
    //跳转到蓝牙列表页面
    public void jsmethod_goBle(UZModuleContext moduleContext) throws JSONException {
          Intent i = new Intent("android.settings.BLUETOOTH_SETTINGS");
          startActivity(i);
          JSONObject ret=new JSONObject();
          moduleContext.success(ret,true);
      }
    
    /**
     * Each print entry point keeps its callback in mJsCallback only for the call. The call is
     * answered after the print routine returns, then the callback is cleared.
     */
    public void jsmethod_goPrint(UZModuleContext moduleContext) throws JSONException {
    	
    	
    	  mJsCallback = moduleContext;
    	  BDAddr=moduleContext.optString("BDAddress");
    	  // The order is kept in a field, not passed as an argument, and each call replaces the
    	  // one from the previous call.
    	  ordermx= moduleContext.optJSONObject("ordermx");
    	 JSONObject ret=Print4(BDAddr);
    	  
  		
       
		mJsCallback.success(ret,true);
        mJsCallback=null;

    }
    public void jsmethod_goPrintID1(UZModuleContext moduleContext) throws JSONException {
  	  mJsCallback = moduleContext;
  	  BDAddr=moduleContext.optString("BDAddress");
  	  ordermx= moduleContext.optJSONObject("ordermx");
  		 JSONObject ret=Print_ID1(BDAddr);      
      mJsCallback.success(ret,true);
      mJsCallback=null;

    }
    public void jsmethod_goPrintID2(UZModuleContext moduleContext) throws JSONException {
      	  mJsCallback = moduleContext;
      	  BDAddr=moduleContext.optString("BDAddress");
            ordermx= moduleContext.optJSONObject("ordermx");
      		 JSONObject ret=Print_ID2(BDAddr);      
          mJsCallback.success(ret,true);
          mJsCallback=null;

      }
    
    public void jsmethod_goPrintVN(UZModuleContext moduleContext) throws JSONException {
      	  mJsCallback = moduleContext;
      	  BDAddr=moduleContext.optString("BDAddress");
      	  // This reads the key "isConnent", while jsmethod_goPrintKH reads "icconnect". The caller
      	  // must send the exact name each method expects.
      	  ISConnent=moduleContext.optString("isConnent");
      	  ordermx= moduleContext.optJSONObject("ordermx");
          JSONObject ret=Print3(BDAddr,ISConnent);      
          mJsCallback.success(ret,true);
          mJsCallback=null;

      }
    
    public void jsmethod_goPrintPH(UZModuleContext moduleContext) throws JSONException {
      	  mJsCallback = moduleContext;
      	  BDAddr=moduleContext.optString("BDAddress");
      	  ordermx= moduleContext.optJSONObject("ordermx");
          JSONObject ret=Print2(BDAddr);      
          mJsCallback.success(ret,true);
          mJsCallback=null;

      }
    
    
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
     * Unlike the other print entry points, this one leaves mJsCallback alone and answers through
     * moduleContext directly.
     */
    public void jsmethod_goPrintTH(UZModuleContext moduleContext) throws JSONException {
  	  BDAddr=moduleContext.optString("BDAddress");
  	  ordermx= moduleContext.optJSONObject("ordermx");
  	  JSONObject ret=Print5(BDAddr);
		moduleContext.success(ret,true);

  }
    
    public void jsmethod_goPrintMY(UZModuleContext moduleContext) throws JSONException {
            mJsCallback = moduleContext;
      	    BDAddr=moduleContext.optString("BDAddress");
    	    ordermx= moduleContext.optJSONObject("ordermx");
    	    JSONObject ret=Print6_1(BDAddr);

    	    
    	    mJsCallback.success(ret,true);
            mJsCallback=null;
    }
    
    public void jsmethod_goPrintMY2(UZModuleContext moduleContext) throws JSONException {
  	  
  	  mJsCallback = moduleContext;
	  
	  BDAddr=moduleContext.optString("BDAddress");
	  ordermx= moduleContext.optJSONObject("ordermx");
	  	 
	 
	  JSONObject ret=Print6_2(BDAddr);

	  
	  mJsCallback.success(ret,true);
      mJsCallback=null;
    }
    
    public void jsmethod_goPrintMY3(UZModuleContext moduleContext) throws JSONException {
    	mJsCallback = moduleContext;
    	BDAddr=moduleContext.optString("BDAddress");
    	ordermx= moduleContext.optJSONObject("ordermx");
    	JSONObject ret=Print6_3(BDAddr);
    	mJsCallback.success(ret,true);
        mJsCallback=null;
    }
    
    /**
     * Only the address is read here, and ordermx keeps whatever the last print call stored.
     */
    public void jsmethod_checkPrint(UZModuleContext moduleContext) throws JSONException {
  	  mJsCallback = moduleContext;
  	  BDAddr=moduleContext.optString("BDAddress");
  	 
  	  JSONObject ret=checkPrint(BDAddr);
		mJsCallback.success(ret,true);
        mJsCallback=null;
  	 
    }
    
    
    /**
     * Disconnect errors are only logged, so the caller always gets an empty success reply.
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
     * Maps the printer status code to the reply: -1 gives state 4, 1 gives 2, 2 gives 3, 0 gives
     * 1. Any other code leaves the reply empty, and any exception from the printer calls gives
     * state 5.
     */
    public JSONObject isPrint(){
  	  JSONObject ret=new JSONObject();
  	  MainActivity mal=new MainActivity();
  	  zpBluetoothPrinter zpSDK1 = mal.zpblue();
  	  // printerStatus() runs before GetStatus() so the code that is read reflects a fresh query.
  	  try {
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
  
    
    public JSONObject Printceshi(String BDAddress){
    	 JSONObject ret=new JSONObject();
    	 InputStream is;
        BitmapDrawable bmpDraw; 
        Bitmap bmp; 
    	 System.out.println("开始了");
    		  System.out.println(BDAddress);
      	  if (BDAddress.equals("")) {
      		try {
  				ret.put("state", -1);
  				ret.put("mag", "请先选择设备");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
      		  
  		}
      	  
      	  
             MainActivity mal=new MainActivity();
       	  zpBluetoothPrinter zpSDK1 = mal.zpblue();
       	  boolean isConnected = zpSDK1.connect(BDAddress);
       	  if (isConnected == false) {
       		try {
  				ret.put("state", 0);
  				ret.put("mag", "连接失败");
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
  		  }
       	  
    	  // Page height is 1500 - 108 = 1392 at a width of 700.
    	  int currentYone = 1500 - 108;
	   	  zpSDK1.pageSetup(700, currentYone);
       	 
	   	  Resources res = getContext().getResources(); 
          is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("cod"));
          bmpDraw = new BitmapDrawable(is); 
          bmp = bmpDraw.getBitmap();       

		  is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("print4"));
          bmpDraw = new BitmapDrawable(is); 
          bmp = bmpDraw.getBitmap();     
       	  
		  zpSDK1.print(0, 0);
		  zpSDK1.printerStatus();
       	  // The four status checks test distinct values, so at most one of them writes to the
       	  // reply.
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
    	 
       	 zpSDK1.disconnect();
       
    		 return ret;
       }

    
    
    
    public String replaceWithBlank(String str)
    {
        String dest = "";
        if (str != null)
        {
            // Each tab, CR or LF is replaced on its own, so "a\r\nb" becomes "a  b" with two
            // spaces. A null input yields an empty string, never null.
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }
    
    /**
     * Text goes through replaceWithBlank first, so no tab or line break reaches drawText.
     */
    public void drawText2(zpBluetoothPrinter zpSDK, int x, int y, String text, int textSize, int xTimes, int yTimes,
            boolean bold, boolean invert)
    {
        zpSDK.drawText(x, y, replaceWithBlank(text), textSize, xTimes, yTimes, bold, invert);
    }
    
    /**
     * Same cleanup as the shorter overload, for the form that takes a width and height box.
     */
    public void drawText2(zpBluetoothPrinter zpSDK, int x, int y, int width, int height, String text, int textSize,
            int xTimes, int yTimes, boolean bold, boolean invert)
    {
        zpSDK.drawText(x, y, width, height,
                replaceWithBlank(text), textSize, xTimes, yTimes, bold, invert);
    }
}
