package com.dorrobex.moduleDemo;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintDemo extends UZModule {


	/**
	 * Must be set before Print_ID1 is called. Only JSONException is caught there, so a null value
	 * ends the call with an exception.
	 */
	public JSONObject ordermx;
	/**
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
			MainActivity main = new MainActivity();
			zpBluetoothPrinter zpSDK = main.zpblue();//打印蓝牙
			boolean result = zpSDK.connect(BDAddress);
			if (result == false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				int height = 16;
				int labelheight=784;//原始标签高度
				// Page is 668 by 16 + 784 = 800 dots.
				height += labelheight;
				zpSDK.pageSetup(668, height);
				// If a JSONException occurs, drawing stops at that point, but printing, the status
				// check and disconnecting below still run.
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
					ordermx.getJSONArray("goodsarr");
					String pcs = ordermx.getString("pcs");
					// Centres the type in a 252-wide box starting at x 182, assuming 36 dots per
					// character. For example, 4 characters give (252 - 144) / 2 + 182 = 236.
					drawText2(zpSDK, (252 - expresstype.length() * 36) / 2 + 182, 8, expresstype, 6, 0, 1, false, false);
					int qrSize = 6;
					int currentX = 444;
					zpSDK.drawQrCode(currentX, 12, billcode, 0, qrSize, 0);

					String senderLine = "Pengirim:" + sendername + "," + sendermobile;
					drawText2(zpSDK, 8, 92, senderLine.length() > 53 ? senderLine.substring(0, 53) : senderLine, 1, 0, 0, false, false);
					// Wraps at 53 characters, giving up to three lines: 0-53, 53-106 and 106-176.
					// Anything past 176 is not printed.
					String senderAddr = sendercity + "," + senderaddress;
					drawText2(zpSDK, 8, 110, senderAddr.length() > 53 ? senderAddr.substring(0, 53) : senderAddr, 1, 0, 0, false, false);
					// Reused by every wrap below, so each block sets it before calling substring.
					int endsub;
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
					int senderEndY = 146 + 16;

					String receiverLine = "Penerima:" + receivername + "," + receivermobile;
					drawText2(zpSDK, 8, 170, receiverLine.length() > 47 ? receiverLine.substring(0, 47) : receiverLine, 2, 0, 1, false, false);
					// Wraps at 46 characters over up to three lines, ending at 138. The rest is
					// not printed.
					String receiverAddr = receivercity + "," + receiverarea + "," + receiveraddress;
					drawText2(zpSDK, 8, 198, receiverAddr.length() > 46 ? receiverAddr.substring(0, 46) : receiverAddr, 2, 0, 1, false, false);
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

					int currentY = 282 + 6;
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					String cell = COD;
					// Centres each cell in columns 0-206, 206-302, 302-408 and 408-576. The
					// formulas assume 12 dots per character at size 2 and 8 at size 1.
					currentX = (206 - cell.length() * 12) / 2;
					drawText2(zpSDK, currentX, 296, cell, 2, 0, 1, false, false);
					// Row runs from 288 to 328. The fee block then ends at 328 + 104 = 432, just
					// above the six-character code drawn at y 440.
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

					cell = "TOTAL Biaya";
					currentX = (206 - cell.length() * 12) / 2;
					drawText2(zpSDK, currentX, 336, cell, 2, 0, 1, false, false);
					cell = "IDR " + allmoney;
					currentX = (206 - cell.length() * 12) / 2;
					drawText2(zpSDK, currentX, 368, cell, 2, 0, 1, false, false);
					cell = "Sudah Termasuk PPN";
					currentX = (206 - cell.length() * 8) / 2;
					drawText2(zpSDK, currentX, 404, cell, 1, 0, 0, false, false);
					int feeEndY = rowEndY + 104;
					zpSDK.drawLine(1, 206, rowEndY, 206, feeEndY, true);
					// Wraps at 44 characters over two lines. The same applies to the note below.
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
					// Any value other than exactly "Non COD" gets the watermark.
					if (!COD.equals("Non COD")) {
						zpSDK.DrawWatermarkText("COD", 218, 324, 70, 5);
					}

					zpSDK.drawLine(1, 0, feeEndY, 576, feeEndY, true);
					currentX = (576 - sixcode.length() * 36) / 2;
					drawText2(zpSDK, currentX, 440, sixcode, 6, 0, 1, false, false);
					int sixcodeEndY = feeEndY + 88;
					// 10-character bill codes use wider bars
					int barX = 488;
					int wbar = 4;
					if (billcode.length() == 10) {
						wbar = 5;
						barX = 448;
					}
					// Left edge is (576 - 488) / 2 = 44, or 64 for 10-character codes.
					zpSDK.drawBarCode((576 - barX) / 2, 536, billcode, 128, false, wbar, 100);
					currentX = (576 - billcode.length() * 12) / 2;
					drawText2(zpSDK, currentX, 640, billcode, 2, 0, 0, false, false);
					int barcodeEndY = sixcodeEndY + 144;
					cell = "   Syarat dan ketentuan pengiriman dapat dilihat  pada www.shipping.example   ";
					drawText2(zpSDK, 8, 672, cell, 1, 0, 0, false, false);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Status is read only after printing, so it reflects the printer's state after the
				// job.
				zpSDK.print(0, 3);
				zpSDK.printerStatus();
				int x = zpSDK.GetStatus();
				if (x == -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (x == 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (x == 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (x == 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on every path that connected, including after a JSONException.
				zpSDK.disconnect();
			}
		}
		return ret;
	}

}
