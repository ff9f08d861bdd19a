package com.dorrobex.moduleDemo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintDemo extends UZModule {
	public JSONObject ordermx;


	/**
	 * Prints one waybill page to the printer at BDAddress and returns a result whose "state" and
	 * "mag" keys give the outcome. ordermx must be set before calling, and BDAddress must not be
	 * null.
	 */
	public  JSONObject Print2(String BDAddress) {

		JSONObject ret = new JSONObject();
        // An empty address returns state -1 without trying to connect.
        if(BDAddress.equals("")){
			try {
				ret.put("state", -1);
				ret.put("mag","请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			MainActivity activity = new MainActivity();
			zpBluetoothPrinter zpSDK1 = activity.zpblue();
			// On a failed connection, state 0 is returned, and disconnect is never called on this
			// path.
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
				Resources r = getContext().getResources();
				InputStream is = r.openRawResource(
						UZResourcesIDFinder.getResDrawableID("cod"));
				drawable = new BitmapDrawable(is);
				bmp = drawable.getBitmap();


				/** 页模式设置 */
				zpSDK1.pageSetup(pageWidth, pageHeight);


				// Every field is read before anything is drawn. A missing key therefore leaves the
				// page empty, yet it is still printed and the status is still read below.
				try {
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

					int x = 20;
					int y = 25;
					int height = 128;
					boolean isHBI = false;
					int qrcodesize = 2;
					int barcodeType = 82;
					int zoom = 36;
					// A 10-character billcode moves the barcode left and enlarges it. x becomes 20
					// + 8 + 180 = 208 instead of 236, and qrcodesize becomes 3.
					if (billcode.length() == 10) {
						zoom = 8;
						qrcodesize = 3;
					}
					zpSDK1.drawBarCode(x + zoom + 180, y, billcode, height, isHBI, qrcodesize, barcodeType);
					// Centres the billcode in a 288-dot span at 12 dots per character. For 10
					// characters, x = 20 + (288 - 120) / 2 + 180 = 284.
					drawText2(zpSDK1, x + (288 - billcode.length() * 12) / 2 + 180, y + 76 + 10, billcode, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 452, y + 76 + 10, "Print " + kali, 2, 0, 1, false, false);
					// The COD image is drawn for any value other than exactly "0", so "0.00" still
					// draws it.
					if (cod.equals("0") == false) {
						zpSDK1.drawGraphic(x + 144, y + 72 + 10, 0, 0, bmp);
					}
					x = 0;
					y = 25 + 135;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
					y = 25 + 146;
					drawText2(zpSDK1, x, y, ordertime, 2, 0, 0, false, false);
					x = 8;
					y = 25 + 170;
					drawText2(zpSDK1, x, y + 10, "Order No:" + orderid, 2, 0, 0, false, false);
					// Right-aligns the city to end at x 560. A 6-character city starts at 488.
					drawText2(zpSDK1, x + 552 - receivercity.length() * 12, y - 24, receivercity, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + (140 - destinationcode.length() * 12) / 2 + 420, y + 10, destinationcode, 2, 0, 0, false, false);
					// From here on, currentY only counts the page height used so far. It goes 160,
					// 240, 360, 480, 600, 720, so the first stub begins at y 732. The last line on
					// the page sits near 1368, inside pageHeight 1428.
					currentY = currentY + 80;
					x = 0;
					y = 25 + 215;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					// Centres the site name at 32 dots per character across 576 dots. More than 18
					// characters gives a negative x.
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
					// Names longer than 22 characters are cut to their first 22.
					drawText2(zpSDK1, x + 68, y, sendername.length() > 22 ? sendername.substring(0, 22) : sendername, 2, 0, 0, false, false);

					// Right-aligns the mobile to end at x 544. An 11-digit number starts at 412.
					drawText2(zpSDK1, x + 192 - sendermobile.length() * 12 + 344, y, sendermobile, 2, 0, 0, false, false);

					drawText2(zpSDK1, x + 68, y + 32, 984, 72, senderaddress, 2, 0, 0, false, false);
					currentY = currentY + 120;
					x = 0;
					y = 25 + 455;
					zpSDK1.drawLine(1, x + 0, y, x + 576, y, true);
					x = 8;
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
					y = 25 + 587;
					drawText2(zpSDK1, x, y, "Payment:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 108, y, paytype, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 216, y, "Goods:" + itemtype, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 216, y + 36, "COD:" + cod, 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 392, y, "Signature", 2, 0, 0, false, false);
					drawText2(zpSDK1, x, y + 36, "Weight:" + weight + "KG", 2, 0, 0, false, false);
					currentY = currentY + 120;
					//**************开始打印副联*************
					if(cod.equals("0")==false) {
						zpSDK1.drawGraphic(currentX + 182, currentY + 12, 0, 0, bmp);
					}
					x = 0;
					y = currentY + 12;
					x = x + 160;
					// At size 3 the width is 20 dots per character, right-aligned to end at 568. A
					// 10-character billcode starts at 368.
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

					currentY = currentY + 72;
					y = currentY;
					zpSDK1.drawLine(1, 0, y, 576, y, true);
					x = 8;
					y = currentY + 8;
					drawText2(zpSDK1, x, y, "Remark:", 2, 0, 0, false, false);
					drawText2(zpSDK1, x + 92, y, 952, 96, remark, 2, 0, 0, false, false);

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
				}


					zpSDK1.print(0, 3);
					zpSDK1.printerStatus();
					// Only the values -1, 0, 1 and 2 are mapped to a state. Any other value
					// returns ret with no keys.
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
					// Runs only after a successful connect, whatever status was read.
					zpSDK1.disconnect();
				}
			}
		return ret;
	}
}
