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

/**
 * Module that prints a three-part shipping label from the order held in ordermx to a Bluetooth
 * printer. Print4 reports the outcome in a JSONObject with a numeric "state" and a "mag" message.
 */
public class PrintDemo extends UZModule {
	/**
	 * Must be set before Print4 runs. Every key read in Print4 must be present, or drawing stops
	 * at the first missing key. If it is null, a NullPointerException escapes, because only
	 * JSONException is caught.
	 */
	public JSONObject ordermx;

	public JSONObject Print4(String BDAddress) {
		JSONObject ret = new JSONObject();
		// A null address throws here. An empty one returns state -1 without touching the printer.
		if (BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "\u8bf7\u5148\u9009\u62e9\u8bbe\u5907");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			zpBluetoothPrinter zpSDK = new MainActivity().zpblue();
			boolean a = zpSDK.connect(BDAddress);
			// On a failed connect it returns state 0 with nothing drawn and no disconnect.
			if (a == false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "\u8fde\u63a5\u5931\u8d25");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				int barWidth = 498;
				int barHeight = 894;
				Resources r = getContext().getResources();
				int resId = UZResourcesIDFinder.getResDrawableID("zuobiao1");
				InputStream is = r.openRawResource(resId);
				BitmapDrawable bmpDraw = new BitmapDrawable(is);
				Bitmap bmp = bmpDraw.getBitmap();
				int wbar;
				String PW = "668", PH = "1404";
				// The page is 668 x 1404 dots. Every coordinate below is absolute within it, and
				// ruled lines span x 0..576.
				zpSDK.pageSetup(Integer.parseInt(PW), Integer.parseInt(PH));
				// If a getString throws, the rest of the layout is skipped, but print and the
				// status check below still run. Whatever was drawn before the failure is printed.
				try {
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
					int x2 = 368;
					wbar = 3;
					// x2 is the assumed barcode width, used only for centring. A 10-character code
					// gets a wider bar, so the width drops to 360.
					if (billcode.length() == 10) {
						x2 = 360;
						wbar = 4;
					}
					// Centred in the right half (184..568). For example, x2 = 368 gives x = 8 +
					// 184 = 192.
					zpSDK.drawBarCode((384 - x2) / 2 + 184, 8, billcode,
							128, false, wbar, 40);
					// Centring assumes 12 dots per size-2 character. A 12-character code gives x =
					// (384 - 144) / 2 + 184 + 8 = 312.
					currentX = (384 - (billcode.length() * 12)) / 2 + 184 + 8;
					drawText2(zpSDK, currentX, 56, billcode, 2, 0, 0, false,
							false);
					currentY = 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					currentY = currentY + 8;
					zpSDK.drawGraphic(24, currentY, 0, 0, bmp);
					printCotent = "Pengirim:";
					drawText2(zpSDK, 56, currentY, printCotent, 1, 0, 1, false,
							false);
					str = sendername + "," + sendermobile;
					printCotent = (str.length() > 56) ? str.substring(0, 56)
							: str;
					drawText2(zpSDK, 130, currentY, printCotent, 1, 0, 0,
							false, false);
					printCotent = (sendercity.length() > 65) ? sendercity
							.substring(0, 65) : sendercity;
					drawText2(zpSDK, 56, currentY + 16, printCotent, 1, 0, 0,
							false, false);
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
					currentY = currentY + 32;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					printCotent = weight + "KG";
					// Columns are 0..96, 96..232, 232..324 and 324..576. "1.5KG" gives x = (96 -
					// 60) / 2 = 18. Text wider than its column gives a negative offset.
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
					zpSDK.drawLine(1, 232, currentY, 232, currentY + 120, true);
					printCotent = "Total Biaya";
					currentX = (192 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 2, 0,
							1, false, false);
					printCotent = "IDR " + allmoney;
					currentX = (192 - ((printCotent.length() * 12))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 44, printCotent, 2, 0,
							1, false, false);
					printCotent = "Sudah Termasuk Pajak";
					// Size-1 text is assumed to be 8 dots per character. 20 characters give x =
					// (192 - 160) / 2 + 232 = 248.
					currentX = (192 - ((printCotent.length() * 8))) / 2 + 232;
					drawText2(zpSDK, currentX, currentY + 80, printCotent, 1, 0,
							0, false, false);
					zpSDK.drawLine(1, 424, currentY, 424, currentY + 142, true);
					printCotent = "Tgl:" + orderTime;
					currentX=424+16;
					drawText2(zpSDK, currentX, currentY + 2, printCotent, 1, 0,
							0, false, false);
					int QRWidth=6;
					currentX=424+12;
					zpSDK.drawQrCode(currentX, currentY + 20, billcode, 0, QRWidth, 0);
					currentY = currentY + 142;
					// y 324 is fixed rather than taken from currentY. With the steps above,
					// currentY is 346 here, so this 22-dot band ends exactly at it. Changing any
					// earlier offset means updating 324 and 328 too.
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
					// Size-6 text is assumed to be 36 dots per character, centred in x 224..576.
					currentX = (352 - (printCotent.length() * 36))/2 + 224;
					drawText2(zpSDK, currentX, currentY + 12, printCotent, 6, 0, 1,
							false, false);
					currentY = currentY + 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					printCotent = sixcode;
					currentX = (576 - (printCotent.length() * 36))/2;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 6, 0, 1,
							false, false);
					currentY = currentY + 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					currentY = currentY + 16;
					x2 = 488;
					wbar = 4;
					if (billcode.length() == 10) {
						x2 = 448;
						wbar = 5;
					}
					// Full-width barcode. x2 = 488 gives x = 44, and a 10-character code gives x =
					// 64.
					zpSDK.drawBarCode((576 - x2) / 2, currentY, billcode,
							128, false, wbar, 100);
					currentX = (576 - (billcode.length() * 12))/2 ;
					drawText2(zpSDK, currentX, currentY + 112, billcode, 2, 0, 1,
							false, false);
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
					// Fixed like the first band. currentY reaches 894 after the step below, and
					// 872 + 22 = 894.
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
					currentY = currentY + 204;
					x2 = 368;
					wbar = 3;
					if (billcode.length() == 10) {
						x2 = 360;
						wbar = 4;
					}
					zpSDK.drawBarCode((384 - x2) / 2, currentY + 16, billcode,
							128, false, wbar, 40);
					currentX = (384 - (billcode.length() * 12))/2;
					drawText2(zpSDK, currentX, currentY + 64, billcode, 2, 0, 0,
							false, false);

					currentY = currentY + 88;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					currentY = currentY + 8;
					str = "Penerima:" + receivername + "," + receivermobile;
					printCotent = (str.length() > 47) ? str.substring(0, 47)
							: str;
					drawText2(zpSDK, 8, currentY, printCotent, 2, 0, 1, false,
							false);

					// The address is wrapped at 45 characters per line over four lines. Anything
					// past 180 characters is not printed.
					str = receiverarea + "," + receiveraddress;
					printCotent = (str.length() > 45) ? str.substring(0, 45)
							: str;
					drawText2(zpSDK, 8, currentY + 28, printCotent, 2, 0,
							1, false, false);
					// Continuation lines of the receiver address, 45 characters each
					if (str.length() > 45) {
						// Ends at the string length when the text is shorter than a full line, so
						// substring never runs past the end.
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
					str = "Pengirim:" + sendername + "," + sendermobile;
					printCotent = (str.length() > 70) ? str.substring(0, 70)
							: str;
					drawText2(zpSDK, 8, currentY + 128, printCotent, 1, 0, 0,
							false, false);
					str = sendercity + "," + senderaddress;
					// This drawText2 overload also takes 1120 and 64 and prints the sender address
					// without truncation here.
					drawText2(zpSDK, 8, currentY + 148, 1120, 64, str,
							1, 0, 0, false, false);
					str = "Barang:" + itemname;
					printCotent = (str.length() > 47) ? str.substring(0, 47)
							: str;
					drawText2(zpSDK, 8, currentY + 216, printCotent, 2, 0, 0,
							false, false);
					// The comparison is exact and case-sensitive. Any other value, including an
					// empty string, gets the watermark at the fixed position 108, 1022.
					if (!COD.equals("Non COD")) {
						zpSDK.DrawWatermarkText("COD", 108, 1022, 70, 8);

					}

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
					// This divider is 100 dots tall, where the first part's is 120, because this
					// block has no QR code beside it.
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
					
					zpSDK.drawLine(1, 424, currentY, 424, currentY + 122, true);
					printCotent = "Informasi Tambahan";
					currentX = 424+(152 - ((printCotent.length() * 8))) / 2 ;
					drawText2(zpSDK, currentX, currentY + 8, printCotent, 1, 0,
							0, false, false);
					drawText2(zpSDK, 424+8, currentY + 36, 144*2, 64, remark,
							1, 0, 0, false, false);

					// Fixed again. currentY is 1270 here, and the vertical line above ends at 1270
					// + 122 = 1392 = 1370 + 22.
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
				}
				zpSDK.print(0, 3);
				zpSDK.printerStatus();
				// Maps -1 to state 4, 1 to 2, 2 to 3 and 0 to 1. Any other value leaves ret
				// without "state" or "mag".
				int a11 = zpSDK.GetStatus();
				if (a11 == -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "\u83b7\u53d6\u72b6\u6001\u5f02\u5e38");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (a11 == 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "\u7f3a\u7eb8");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (a11 == 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "\u5f00\u76d6");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (a11 == 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "\u6253\u5370\u673a\u6b63\u5e38");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on every connected path, including after a JSONException during drawing.
				zpSDK.disconnect();
			}

		}
		return ret;
	}

}
