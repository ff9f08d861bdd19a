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

@SuppressWarnings("deprecation")
public class PrintDemo extends UZModule {

	/**
	 * Must hold every key read in Print5 before it is called; the fields are only read here.
	 */
	public JSONObject ordermx;
	
	/**
	 * Returns state -1 for an empty address, 0 if the connection fails, and otherwise 1 to 4 from
	 * the printer status. BDAddress must not be null, and ordermx must be set beforehand.
	 */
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
			boolean iconnect = zpSDK1.connect(BDAddress);
			if(!iconnect){
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				int currentYtree=498;
				
				Resources res = this.getContext().getResources();
				InputStream is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("zuobiao1"));
				BitmapDrawable bmpDraw = new BitmapDrawable(is);
				Bitmap bmp = bmpDraw.getBitmap();
				
				InputStream is1 = res.openRawResource(UZResourcesIDFinder.getResDrawableID("pen3"));
	        	BitmapDrawable bmpDraw1 = new BitmapDrawable(is1);
	        	Bitmap bmp1 = bmpDraw1.getBitmap();
				// The lowest rule drawn reaches y=1392 (1264 + 128), just inside this page height.
				zpSDK1.pageSetup(668, 1404);
				try {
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
					int print_mode = ordermx.getInt("print_mode");
					int barX = 368;
					int wbar = 3;
					// A 10-character bill code uses a narrower assumed width and wider bars.
					// Example: x = (368-360)/2+200 = 204, instead of 200 for other lengths.
					if(billcode.length()==10){
						barX = 360;
						wbar = 4;
					}
					zpSDK1.drawBarCode((368-barX)/2+200, 1*8, billcode, 128, false, wbar, 8*5);
					// Centering assumes 12 px per character at size 2. Example: 12 characters
					// gives (368-144)/2+208 = 320.
					drawText2(zpSDK1, (368-billcode.length()*12)/2+208, 6*8, billcode, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1, 0, currentY, 576, currentY, true);
					zpSDK1.drawGraphic(24, 102, 0, 0, bmp);
					// currentY only drives the rule lines; the text y values in each band are
					// fixed numbers chosen to fall between them. Here the band runs 88 to 176, and
					// the next runs 176 to 216. Changing a step means moving the fixed y values in
					// that band too.
					currentY = currentY+11*8;
					String text = "จาก："+sendername+","+sendermobile;
					// Each line is cut to 52 characters; the rest is not printed.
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
					// Centers in the first 96 px cell. Example: "1.5KG" gives (96-60)/2 = 18. Text
					// longer than 8 characters gives a negative x.
					int currentX1 = (96-text.length()*12)/2;
					drawText2(zpSDK1,currentX1, 184, text, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1,96,currentY1, 96,currentY, true);
					text = expresstype;
					currentX1 = (88-text.length()*12)/2+96;
					drawText2(zpSDK1,currentX1, 184, text, 2, 0 , 0 , false , false);
					zpSDK1.drawLine(1,96 + 88,currentY1, 96 + 88,currentY, true);
					// Column edges are 96, 184 and 372; the last cell is 204 wide, ending at 576.
					// Pay type is centered at 8 px per character.
					currentX1 = (188-paytype.length()*8)/2+96+88;
					zpSDK1.DrawVietnamText(currentX1, 184, paytype , 16, false, false, false);
					zpSDK1.drawLine(1,96 + 88 + 188,currentY1, 96 + 88 + 188,currentY, true);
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
					zpSDK1.drawLine(1,288,currentY,288,324, true);
					
					text = "ยอดชำระรวม";
					currentX1 = (136 - text.length()*8)/2+288;
					zpSDK1.DrawVietnamText(currentX1, 220, text , 16, false, true, false);
					text = "ที่ผู้ส่งต้องชำระ";
					currentX1 = 38*8;
					zpSDK1.DrawVietnamText(currentX1, 240, text , 16, false, true, false);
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
					
					zpSDK1.drawINVERSE(0, 322, 424, 322, 11*2);
					zpSDK1.DrawVietnamText(164, 324, "สำหรับผู้ส่ง", 16, false, false, true);
					/*******************************分割线*****************************************************/
					currentY1 = currentY;
					currentY = currentY + 88;
					zpSDK1.drawLine(1, 40*8,currentY1, 40*8, currentY, true);
					text = expresstype;
					// Centered in the 256 px cell right of x=320 at 36 px per character for size
					// 6. Example: 2 characters gives (256-72)/2+320 = 412.
					currentX1 = (256-text.length()*36)/2+40*8;
					drawText2(zpSDK1,currentX1, 358, expresstype, 6, 0 , 1 , false , false);
					zpSDK1.drawLine(1, 0,currentY, 72*8, currentY, true);
					// Centered across the full 576 px. Example: 6 digits gives (576-216)/2 = 180.
					currentX1 = (576-sixcode.length()*36)/2;
					drawText2(zpSDK1,currentX1, 442, sixcode, 6, 0 , 1 , false , false);
					currentY =  currentY + 88;
					zpSDK1.drawLine(1, 0, currentY, 72*8, currentY, true);
					
					wbar = 4;
					barX = 488;
					if(billcode.length()==10){
						wbar = 5;
						barX = 448;
					}
					// Example: x = (576-488)/2 = 44, or 64 for a 10-character code.
					zpSDK1.drawBarCode((576-barX)/2, 538 , billcode, 128, false, wbar, 8*25/2);
					currentX1 = (576-billcode.length()*12)/2;
					drawText2(zpSDK1, currentX1, 650, billcode, 2, 0 , 1 , false , false);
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
					// Size 20 text is centered at 10 px per character within 208 px from x=368.
					currentX1 = (208-COD.length()*10)/2+368;
					zpSDK1.DrawVietnamText(currentX1, 793, COD, 20, false, false, false);
					zpSDK1.drawINVERSE(0, 872, 368, 872, 11*2);
					zpSDK1.DrawVietnamText(120, 874, "สำหรับสาขาปลายทาง", 16, false, false, true);
					currentY =  currentY + 204;
					/************************************************************************************************/
					barX = 368;
					wbar = 3;
					if(billcode.length()==10){
						barX = 360;
						wbar = 4;
					}
					// Centered in the left 384 px. Example: x = 8, or 12 for a 10-character code.
					zpSDK1.drawBarCode((384-barX)/2, 910, billcode, 128, false, wbar, 8*5);
					drawText2(zpSDK1, (384-billcode.length()*12)/2, 958, billcode, 2, 0 , 0 , false , false);
					currentY = currentY + 96;
					zpSDK1.drawLine(1, 0, currentY,72*8, currentY, true);
					/*****************************收件人信息*********************************************/
					text = "ถึง："+receivername+","+receivermobile;
					// Names and phone are cut to 46 characters; the address below wraps at 46 per
					// line, 24 px apart.
					zpSDK1.DrawVietnamText(1 * 8, 994, text.length()>46?text.substring(0,46):text, 24, false, true, false);
					text = receiveraddress+","+receiverarea+","+receivercity;
					zpSDK1.DrawVietnamText(1 * 8, 1022, text.length()>46?text.substring(0,46):text, 24, false, true, false);
					// The address prints on at most four lines; characters past 184 are dropped.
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
					// The sender address prints on at most two lines of 62; characters past 124
					// are dropped.
					if(text.length()>62)
					zpSDK1.DrawVietnamText(1 * 8, 1166, text.length()>124?text.substring(62,124):text.substring(62,text.length()), 20, false, false, false);
					text = "ประเภทพัสดุ:"+itemname;
					zpSDK1.DrawVietnamText(1 * 8, 1194, text.length()>47?text.substring(0,47):text, 20, false, false, false);
					// The watermark is skipped only when COD exactly equals "Non COD", case
					// included.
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
					zpSDK1.drawLine(1,53*8,currentY,53*8,currentY + 128, true);
					text = "หมายเหตุ";
					currentX1 = (136 - text.length()*8)/2+53*8;
					zpSDK1.DrawVietnamText(currentX1, 1272, text , 18, false, false, false);
					// 备注每行12个字符，最多4行
					zpSDK1.DrawVietnamText(54*8, 1300, remark.length()>12?remark.substring(0,12):remark, 18, false, false, false);
					// Characters past 48 are not printed.
					if(remark.length()>12)
					zpSDK1.DrawVietnamText(54*8, 1320, remark.length()>24?remark.substring(12,24):remark.substring(12,remark.length()), 18, false, false, false);
					if(remark.length()>24)
					zpSDK1.DrawVietnamText(54*8, 1340, remark.length()>36?remark.substring(24,36):remark.substring(24,remark.length()), 18, false, false, false);
					if(remark.length()>36)
					zpSDK1.DrawVietnamText(54*8, 1360, remark.length()>48?remark.substring(36,48):remark.substring(36,remark.length()), 18, false, false, false);
					
					zpSDK1.drawINVERSE(0, 1370, 424, 1370, 11*2);
					zpSDK1.DrawVietnamText(156, 1372, "สำหรับผู้รับ", 16, false, false, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Status is read only after the job is sent, so a state of 1 means the printer
				// reported normal after printing, not before it.
				zpSDK1.print(0,3);
				zpSDK1.printerStatus();
				int status = zpSDK1.GetStatus();
				// These are separate ifs, not else-ifs; a status other than -1, 0, 1 or 2 leaves
				// ret with no state or mag.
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
				// Disconnect only happens on the connected path; a failed connect returns without
				// it.
				zpSDK1.disconnect();
			}
		}
		return ret;
	}
}
