package com.dorrobex.moduleDemo;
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
 * Prints shipping labels on a Bluetooth printer and reports the printer
 * status back as JSON.
 */
public class PrintDemo extends UZModule {

	/**
	 * Must be set before Print6_3 is called once a device is connected, and must hold every key
	 * read below.
	 */
	public JSONObject ordermx;

	/**
	 * Returns a JSON object with "state" and "mag": -1 no device chosen, 0 connection failed, or
	 * after printing 1 normal, 2 out of paper, 3 cover open, 4 status read error.
	 */
	public JSONObject Print6_3(String btdz) {
		JSONObject jsonobj = new JSONObject();
		// An empty address returns state -1 without connecting; a null address throws
		// NullPointerException instead of returning.
		if (btdz.equals("")) {
			try {
				jsonobj.put("state", -1);
				jsonobj.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			MainActivity mainact = new MainActivity();
			zpBluetoothPrinter zpSDK1 = mainact.zpblue();

			boolean result = zpSDK1.connect(btdz);
			if (!result) {
				try {
					jsonobj.put("state", 0);
					jsonobj.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Both bitmaps are loaded before any order field is read, so they are decoded even
				// when the order data later fails.
				InputStream is = getContext().getResources()
						.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanyes"));
				Bitmap image = new BitmapDrawable(is).getBitmap();
				InputStream is1 = getContext().getResources()
						.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanno"));
				Bitmap image1 = new BitmapDrawable(is1).getBitmap();

				// The frame drawn below is 568 wide and runs to 1624 tall. Most coordinates are
				// written as multiples of 8.
				zpSDK1.pageSetup(668, 1644);
				// A missing key makes getString throw JSONException, which skips all drawing after
				// that point, but the page is still printed and the connection still closed below,
				// so a bad order can print a partial label.
				try {
					// 获取订单明细参数
					String userName = ordermx.getString("userName");
					String siteCode = ordermx.getString("siteCode");
					String billcode = ordermx.getString("billcode");
					// Values read and discarded here still must be present: removing any of these
					// reads changes which orders throw and stop drawing.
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

					// The x position depends on name length: 7 characters start at 336, 8
					// characters at 320, any other length at 344.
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
					drawText2(zpSDK1, 23 * 16, 17 * 8, word, 3, 0, 0, false,
							false);// 编码
					drawText2(zpSDK1, 17 * 8, 19 * 8, billcode, 2, 0, 0, false,
							false);// 单号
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
					drawText2(zpSDK1, 84, 28 * 8, 120 * 8, 48,
							receiveraddress, 2, 0, 0, false, false);
					// The receiver address prints at most two lines of 40 characters; the ternary
					// keeps substring's end within the string. A 95-character address prints
					// characters 0 to 39 and 40 to 79, and 80 to 94 are not printed.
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
					// The match is exact and case sensitive; any other text, including an empty
					// string, prints the COD label and amount.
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
					// The item name prints at most three lines of 14 characters, so anything past
					// 42 characters is not printed.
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
					drawText2(zpSDK1, 18 * 8, 71 * 8, 44 * 8, 9 * 8, remark, 2,
							0, 0, false, false);// 第一行
					// The remark follows the same 14-character, three-line split as the item name,
					// so it is cut at 42 characters.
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
					drawText2(zpSDK1, xoffset, 976, subtotal, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 224, 904, 224, 1000, true);
					drawText2(zpSDK1, 29 * 8, 912, "Service", 1, 0, 0, false, false);
					drawText2(zpSDK1, 31 * 8, 936, "Tax", 1, 0, 0, false, false);
					drawText2(zpSDK1, 31 * 8, 976, taxrate, 1, 0, 0, false, false);
					zpSDK1.drawLine(1,37*8, 904, 37*8, 1000, true);
					drawText2(zpSDK1, 38 * 8, 912, "Service Tax", 1, 0, 0, false, false);
					drawText2(zpSDK1, 38 * 8, 936, "Amount (RM)", 1, 0, 0, false, false);
					// The Service Tax Amount column runs from the divider at 296 to the one at
					// 400, 104 wide; a 4-character value starts at (104 - 32) / 2 + 296 = 332.
					xoffset=(13*8-taxfee.length()*8)/2+37*8;
					drawText2(zpSDK1, xoffset, 976, taxfee, 1, 0, 0, false, false);
					zpSDK1.drawLine(1,50*8, 904, 50*8, 1000, true);
					drawText2(zpSDK1, 50 * 8, 912, "Insurance", 1, 0, 0, false, false);
					drawText2(zpSDK1, 52 * 8, 936, "(RM)", 1, 0, 0, false, false);
					// The Insurance column runs from 400 to 472, 72 wide; a 9-character value
					// would start at 400 exactly.
					xoffset=(9*8-offerfee.length()*8)/2+50*8;
					drawText2(zpSDK1, xoffset, 976, offerfee, 1, 0, 0, false, false);
					zpSDK1.drawLine(1,59*8, 904, 59*8, 1064, true);
					drawText2(zpSDK1, 61 * 8, 928, "Total(RM)", 1, 0, 0, false, false);
					// The Total column runs from 472 to 568, 96 wide. The rounding and grand total
					// rows below reuse this formula so all three amounts line up under Total.
					xoffset=(12*8-allmoney.length()*8)/2+59*8;
					drawText2(zpSDK1, xoffset, 976, allmoney, 1, 0, 0, false, false);
					drawText2(zpSDK1, 1 * 8, 1008, "Rounding Adjustment(RM)", 1, 0, 0, false, false);
					// The rounding amount is centred in the Total column, not under its own label,
					// which starts at the left edge.
					xoffset=(12*8-qz_allmoney.length()*8)/2+59*8;
					drawText2(zpSDK1, xoffset, 1008, qz_allmoney, 1, 0, 0, false, false);
					
					zpSDK1.drawLine(1, 0, 1032, 568, 1032, true);
					drawText2(zpSDK1, 1 * 8, 1040, "Grand Total(RM)", 1, 0, 0, false, false);
					xoffset=(12*8-allqz_allmoney.length()*8)/2+59*8;
					drawText2(zpSDK1, xoffset, 1040, allqz_allmoney, 1, 0, 0, false, false);
					zpSDK1.drawLine(1, 0, 1064, 568, 1064, true);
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

					zpSDK1.drawLine(1, 41 * 8, 1432, 41 * 8, 1512, true);// 中间竖条
					drawText2(zpSDK1, 41 * 8, 1448, dispatchtime, 2, 0, 0,
							false, false);
					drawText2(zpSDK1, 60 * 8, 1448, siteCode, 2, 0, 0,
							false, false);
					drawText2(zpSDK1, 41 * 8, 1488, "   Sender's  Copy   ",
							2, 0, 0, true, false);
					zpSDK1.drawLine(1, 0, 1512, 568, 1512, true);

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
				}
				// Printing runs whether or not the drawing block completed, and the status is read
				// only after the page is sent.
				zpSDK1.print(0, 3);
				zpSDK1.printerStatus();
				// A status value other than -1, 0, 1 or 2 leaves the result without "state" or
				// "mag".
				int k = zpSDK1.GetStatus();
				if (k == -1) {
					try {
						jsonobj.put("state", 4);
						jsonobj.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (k == 1) {
					try {
						jsonobj.put("state", 2);
						jsonobj.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (k == 2) {
					try {
						jsonobj.put("state", 3);
						jsonobj.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (k == 0) {
					try {
						jsonobj.put("state", 1);
						jsonobj.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every path after a successful connect, unless an exception other than
				// JSONException escapes the drawing block.
				zpSDK1.disconnect();

			}
		}
		return jsonobj;
	}

}
