package com.dorrobex.moduleDemo;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintDemo extends UZModule{

	/**
	 * Must be set before Print_ID2 is called. Every key read there is required, and a null value
	 * here throws outside the JSONException handler.
	 */
	public JSONObject ordermx;

	//电子面单
	public JSONObject Print_ID2(String BDAddress) {
		// Result "state" codes: -1 no address, 0 connect failed, 1 printer normal, 2 out of paper,
		// 3 cover open, 4 status query failed.
		JSONObject ret = new JSONObject();
		if(BDAddress.equals("")) {
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			zpBluetoothPrinter zpSDK1;
			MainActivity mainActivity=new MainActivity();
			zpSDK1=mainActivity.zpblue();
			boolean connected=zpSDK1.connect(BDAddress);
			if(connected==false) {
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// The page is 1198 dots tall, 392 for the header plus 806 below. Drawing uses x
				// from 0 to 576.
				int all_yy = 392+806;
				zpSDK1.pageSetup(668, all_yy);
				int yy = 8;//基准点
				int y0 = yy + 96;

				//打印头部
				try {
					// read for validation only: a missing key aborts the drawing
					ordermx.getString("userName");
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

					// This centres the text in the right half (192 to 576) at 36 dots per size-6
					// character. For example, "REG" gives (384-108)/2 = 138, which becomes 330.
					// Text longer than 10 characters yields a negative offset.
					int x = (384 - (expresstype.length() * 36)) / 2;
					drawText2(zpSDK1, x+192, 16, expresstype, 6, 0, 1, false, false);

					zpSDK1.drawLine(1, 0, y0, 576, y0, true);

					x = (576 - (std.length() * 36)) / 2;
					drawText2(zpSDK1, x, 128, std, 6, 0, 1, false, false);
					y0 = y0 + 120;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);
					int xo=488;
					int hd=4;
					// xo is the assumed barcode width used for centring. 10-character bill codes
					// get module width 5 and width 448; the rest get 4 and 488, so x = (576-488)/2
					// = 44.
					if(printMibc.length()==10)
					{
						xo=448;
						hd=5;
					}
					zpSDK1.drawBarCode((576 -xo) / 2, 244, printMibc, 128, false, hd, 100);

					x = (576 - (printMibc.length() * 12)) / 2;
					drawText2(zpSDK1, x, 348, printMibc, 2, 0, 0, false, false);
					y0 = y0 + 168;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);

					//运单号
					zpSDK1.drawQrCode(444, y0+4, printMibc, 0, 6, 0);

					String ss_co="Pengirim:"+sendername+","+sendermobile;
					if(ss_co.length()>53){ss_co=ss_co.substring(0, 53);}
					drawText2(zpSDK1, 8,  406, ss_co, 1, 0, 0, false, false);

					String sender_addr=sendercity+","+senderaddress;
					drawText2(zpSDK1, 8,  424, sender_addr.length()>53?sender_addr.substring(0, 53):sender_addr, 1, 0, 0, false, false);

					// The sender address wraps into at most three lines of 53 characters. Anything
					// past 159 characters is dropped.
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
					int length1 = ss_co.length();
					if(length1>35){length1=35;}
					drawText2(zpSDK1, 8,  492, ss_co.substring(0,length1), 2, 0, 1, false, false);

					ss_co=receivercity+","+receiverarea+","+receiveraddress;
					length1 = ss_co.length();
					if(length1>35){length1=35;}
					drawText2(zpSDK1, 8,  520, ss_co.substring(0,length1), 2, 0, 1, false, false);

					// The receiver address wraps after 35 characters, then in two more
					// 46-character lines (35 to 81 and 81 to 127). The rest is dropped.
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
					// y0 is set absolutely here; the header lines end at 104+120+168 = 392.
					y0 = 606;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);

					//第五行
					String name=COD;
					// The cells span 0–206, 206–302, 302–408 and 408–576. Centring assumes 12 dots
					// per size-2 character and 8 per size-1 character, so long values start left
					// of their cell.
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
					x = (206 - (name.length() * 12)) / 2;
					drawText2(zpSDK1, x, 662, name, 2, 0, 1, false, false);

					name="IDR "+allmoney;
					x = (206 - (name.length() * 12)) / 2;
					drawText2(zpSDK1, x, 694, name, 2, 0, 1, false, false);

					name="Sudah Termasuk PPN";
					x = (206 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 730, name, 1, 0, 0, false, false);

					zpSDK1.drawLine(1, 206, y0+40, 206, 790, true);

					name="Qty:"+pcs+" pcs,Barang:"+itemname;
					int len=29;
					x = 206+4;
					drawText2(zpSDK1, x, 648, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					// The second line covers characters 29 to 58; text beyond that is not printed.
					if(name.length()>len){drawText2(zpSDK1, x, 674, name.length()>len*2?name.substring(len,len*2):name.substring(len,name.length()), 2, 0, 0, false, false);}

					name="Note:"+remark;
					drawText2(zpSDK1, x, 702, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 728, name.length()>len*2?name.substring(len,len*2):name.substring(len,name.length()), 2, 0, 0, false, false);}

					name="Syarat dan ketentuan pengiriman dapat dilihat pada website www.x.example";
					len=45;
					drawText2(zpSDK1, x, 754, name.length()>len?name.substring(0, len):name, 1, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 772, name.length()>len*2?name.substring(len,len*2):name.substring(len,name.length()), 1, 0, 0, false, false);}

					// The comparison is exact and case-sensitive, so any other COD value,
					// including an empty one, gets the watermark.
					if(COD.equals("Non COD") ){}
					else{
					zpSDK1.DrawWatermarkText("COD", 218, 646, 70, 6);
					}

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
					drawText2(zpSDK1, x+192, 842, printMibc, 2, 0, 0, false, false);

					y0=878;
					zpSDK1.drawLine(1, 0, y0, 576, y0, true);
					name="Penerima:"+receivername+","+receivermobile;
					drawText2(zpSDK1, 8,  892, name.length()>47?name.substring(0, 47):name, 2, 0, 1, false, false);

					name=receivercity+","+receiverarea+","+receiveraddress;
					drawText2(zpSDK1, 8,  920, name.length()>46?name.substring(0, 46):name, 2, 0, 1, false, false);
					if(name.length()>46){
						drawText2(zpSDK1, 8,  948, name.length()>46*2?name.substring(46, 46*2):name.substring(46,name.length()), 2, 0, 1, false, false);
					}
					if(name.length()>46*2){
						drawText2(zpSDK1, 8,  976, name.length()>46*3?name.substring(46*2, 46*3):name.substring(46*2,name.length()), 2, 0, 1, false, false);
					}

					// 878 + 136 = 1014, the top of the bottom section's status row.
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
					x = (176 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 1062, name, 1, 0, 1, false, false);

					name="IDR "+allmoney;
					x = (176 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 1084, name, 1, 0, 1, false, false);

					name="Sudah Termasuk PPN";
					x = (176 - (name.length() * 8)) / 2;
					drawText2(zpSDK1, x, 1106, name, 1, 0, 0, false, false);

					// The bottom copy wraps at 31 characters and keeps at most 62.
					name="Qty:"+pcs+" pcs,Barang:"+itemname;
					len=31;
					x = 180;
					drawText2(zpSDK1, x, 1056, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 1084, name.length()>len*2?name.substring(len,len*2):name.substring(len, name.length()), 2, 0, 0, false, false);}

					name="Note:"+remark;
					drawText2(zpSDK1, x, 1112, name.length()>len?name.substring(0, len):name, 2, 0, 0, false, false);
					if(name.length()>len){drawText2(zpSDK1, x, 1140, name.length()>len*2?name.substring(len,len*2):name.substring(len, name.length()), 2, 0, 0, false, false);}

					zpSDK1.drawINVERSE(0, 1130, 176, 1130, 28);
					drawText2(zpSDK1, 0, 1136, "    Lembar Pengirim   ", 1, 0, 0, true, false);
					drawText2(zpSDK1, 0, 1136, "    Lembar Pengirim   ", 1, 0, 0, true, false);

					zpSDK1.drawLine(1, 176, y0+40, 176, 1158, true);

				} catch (JSONException e) {
					e.printStackTrace();
				}


				// Printing runs even when a missing key aborted the layout above, so whatever was
				// drawn before the exception still goes to the printer.
				zpSDK1.print(0, 3);
				zpSDK1.printerStatus();
				// Any status other than -1, 0, 1 or 2 leaves ret without state or message.
				int a =zpSDK1.GetStatus();
				if(a== -1) {
					try {
						ret.put("state", 4);
						ret.put("mag", "获取状态异常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(a== 1) {
					try {
						ret.put("state", 2);
						ret.put("mag", "缺纸");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}if(a== 2) {
					try {
						ret.put("state", 3);
						ret.put("mag", "开盖");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}if(a== 0) {
					try {
						ret.put("state", 1);
						ret.put("mag", "打印机正常");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Disconnect happens only after a successful connect.
				zpSDK1.disconnect();
			}
		}
		return ret;
	}

}
