package com.dorrobex.moduleDemo;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

// 洲峰打印机
public class PrintDemo extends UZModule {
	/**
	 * This must hold every key read in Print_ID2_1, including the ones that are only read and
	 * never printed.
	 */
	public JSONObject ordermx;

	/**
	 * Returns a JSON object with "state" and "mag". -1 means no address was given, 0 means the
	 * connection failed, and 1 to 4 come from the printer status after printing. BDAddress must
	 * not be null, and ordermx must be set first.
	 */
	public JSONObject Print_ID2_1(String BDAddress) {
		JSONObject ret = new JSONObject();
		// Returns before any printer is created or connected.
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
				int currentYtree = 352;
				// Page height is 352 + 848 = 1200, on a page 668 wide.
				int currentYAll = currentYtree + 848; // 标签纸张高度
				int currentY0 = 80;
				zpSDK.pageSetup(668, currentYAll);

				// A missing key throws here and skips all remaining drawing, but the print and
				// status steps below still run, so a partial label is printed and the state still
				// reflects the printer, not the data.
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
					// A 10-character bill code gets a wider bar module. The start x is (384 - 368)
					// / 2 + 184 = 192 normally, and (384 - 360) / 2 + 184 = 196 for 10 characters.
					if (billcode.length() == 10) {
						barX = 360;
						wbar = 4;
					}
					zpSDK.drawBarCode((384 - barX) / 2 + 184, 8, billcode, 128, false, wbar, 40);
					// 运单人读号
					drawText2(zpSDK, (384 - billcode.length() * 12) / 2 + 192, 52, billcode, 2, 0, 0, false, false);

					/**
					 * 上联
					 * **/
					// 上联 收件人信息
					zpSDK.drawLine(1, 0, currentY0, 576, currentY0, true);

					String receiver = "Penerima:" + receivername + "," + receivermobile;
					// Lines are cut at 70 characters. The address below wraps to at most three
					// lines (y 106, 126, 146), and characters beyond 210 are not printed.
					String cc = receiver.length() > 70 ? receiver.substring(0, 70) : receiver;
					drawText2(zpSDK, 8, 86, cc, 1, 0, 0, false, false);

					String addres_add = receivercity + "," + receiverarea + "," + receiveraddress;
					cc = addres_add.length() > 70 ? addres_add.substring(0, 70) : addres_add;
					drawText2(zpSDK, 8, 106, cc, 1, 0, 0, false, false);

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

					// 80 + 88 = 168. This is the line under the receiver block.
					int currentY1 = currentY0 + 88; // 168
					zpSDK.drawLine(1, 0, currentY1, 576, currentY1, true);

					// 左下角大字体COD/PP/到付
					String payment = COD;
					int length = payment.length() * 12;
					// Centres text in the 0–206 column at 12 per character. "Non COD" gives (206 -
					// 84) / 2 = 61. Text wider than 206 gives a negative x.
					int currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 176, payment, 2, 0, 1, false, false);

					int currentY2 = currentY1 + 40; // 208
					zpSDK.drawLine(1, 206, currentY1, 206, currentY2, true);

					// 重量
					payment = weight + " KG";
					length = payment.length() * 8;
					// The columns are 206–290, 290–362, 362–446 and 446–576, each centred at 8 per
					// character. "2.5 KG" starts at (84 - 48) / 2 + 206 = 224.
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

					// 208 + 116 = 324. The inverse label band starts here.
					int currentY3 = currentY2 + 116; // 324
					zpSDK.drawLine(1, 206, currentY2, 206, currentY3, true);

					// 布局1：件数 包含
					String des = "Qty:" + pcs + " pcs" + ",Barang:" + itemname;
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

					// Wraps at 45 characters into at most four lines (y 272 to 332). Characters
					// past 180 are dropped.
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
					length = payment.length() * 24;
					currentX0 = (232 - length) / 2;
					// Centred at 24 per character within a 232-wide span that starts at x 192.
					drawText2(zpSDK, currentX0 + 192, 384, payment, 4, 0, 1, false, false);

					// 二维码
					zpSDK.drawQrCode(444, 364, billcode, 0, 6, 0);

					// 寄件人
					String sender = "Pengirim:" + sendername + "," + sendermobile;
					cc = sender.length() > 53 ? sender.substring(0, 53) : sender;
					drawText2(zpSDK, 8, 444, cc, 1, 0, 0, false, false);

					// 寄件人地址
					addres_add = sendercity + ',' + senderaddress;
					cc = addres_add.length() > 53 ? addres_add.substring(0, 53) : addres_add;
					drawText2(zpSDK, 8, 462, cc, 1, 0, 0, false, false);

					// Wraps into at most three lines. Characters past 176 are not printed.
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
					cc = receiver2.length() > 47 ? receiver2.substring(0, 47) : receiver2;
					drawText2(zpSDK, 8, 522, cc, 2, 0, 1, false, false);

					// 收件人省市区
					addres_add = receivercity + ',' + receiverarea + ',' + receiveraddress;
					// Large font, so lines are 46 characters, at y 550, 578 and 606. Characters
					// past 138 are dropped.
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

					// 634 + 6 = 640. This is the top rule of the lower COD row.
					int currentY4 = 634 + 6; // 640
					// COD 上边线
					zpSDK.drawLine(1, 0, currentY4, 576, currentY4, true);

					// 左下角大字体COD/PP/到付
					payment = COD;
					length = payment.length() * 12;
					currentX0 = (206 - length) / 2;
					drawText2(zpSDK, currentX0, 648, payment, 2, 0, 1, false, false);

					// 640 + 40 = 680.
					int currentY5 = currentY4 + 40; // 680
					zpSDK.drawLine(1, 206, currentY4, 206, currentY5, true);

					// 重量
					payment = weight + "KG";
					length = payment.length() * 12;
					// Weight and pay type use 12 per character here, centred in 206–302 and
					// 302–408.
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

					// 784 + 28 = 812. This is the bottom of the inverse band and the line above
					// the six-code.
					int currentY6 = 784 + 28; // 812
					zpSDK.drawLine(1, 206, currentY5, 206, currentY6, true);

					// 布局1：件数 包含
					des = "Qty:" + pcs + " pcs" + ",Barang:" + itemname;
					cc = des.length() > 45 ? des.substring(0, 45) : des;
					drawText2(zpSDK, 210, 684, cc, 1, 0, 0, false, false);

					if (des.length() > 45) {
						cc = des.length() > 90 ? des.substring(45, 90) : des.substring(45, des.length());
						drawText2(zpSDK, 210, 704, cc, 1, 0, 0, false, false);
					}
					remarkonline = "Note:" + remark;
					// The remark uses the larger font, so lines are 29 characters, at most two.
					// Characters past 58 are dropped.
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

					zpSDK.drawLine(1, 0, currentY6, 576, currentY6, true);

					// 下联6联码
					length = sixcode.length() * 36;
					currentX0 = (576 - length) / 2;
					drawText2(zpSDK, currentX0, 820, sixcode, 6, 0, 1, false, false);

					// 底部运单条码
					barX = 488;
					wbar = 4;
					// Start x is (576 - 488) / 2 = 44, or (576 - 448) / 2 = 64 for a 10-character
					// code with the wider module.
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
						drawText2(zpSDK, 278, 748, cc, 1, 0, 0, false, false);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				zpSDK.print(0, 3);
				zpSDK.printerStatus();
				// Only -1, 0, 1 and 2 set a result; any other status leaves ret without "state" or
				// "mag" keys.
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
				// Reached only after a successful connect; the failed-connect branch has nothing
				// to disconnect.
				zpSDK.disconnect(); // 断开连接
			}
		}
		return ret;
	}
}
