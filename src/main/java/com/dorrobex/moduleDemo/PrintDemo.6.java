package com.dorrobex.moduleDemo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.example.demo_ad_sdk.MainActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintDemo extends UZModule {

	/**
	 * Must hold every key read in Print3 before the call, because getString and getInt throw
	 * JSONException for a missing key.
	 */
	public JSONObject ordermx;
	
	/**
	 * Prints one label from ordermx and reports the result as "state" plus message "mag". The
	 * states are -1 for an empty address, 0 when connect fails, 1 when the printer is ready, 2 and
	 * 3 for printer status 1 and 2, and 4 when the status read returns -1. Any other status leaves
	 * ret empty. A null BDAddress, ISC or ordermx throws NullPointerException.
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

			zpBluetoothPrinter zpSDK = new MainActivity().zpblue();
			// ISC "false" means the printer still has to be connected here
			if (!(ISC.equals("false")) || zpSDK.connect(BDAddress)) {
				int currentY = 120;
				int currentX;
				int currentX_1;
				int tempStrLent, tempStrStart, tempStrEnd;
				
				int currentYfree=464;
				// 464 * 3 = 1392, the full frame height. The currentY increments below must also
				// add up to 1392 so the last rule meets the side borders.
				int currentYAll = currentYfree+currentYfree*2;

				Resources res = this.getContext().getResources();
				InputStream is= res.openRawResource(UZResourcesIDFinder.getResDrawableID("zuobiao1"));
				Drawable drawable = new BitmapDrawable(is);
				Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
				
				
				// The page is 668 x 1404 dots, which is larger than the 576 x 1392 area actually
				// drawn.
				zpSDK.pageSetup(584+84, 1168+236);
				
				// A missing key stops the rest of the drawing, but the page is still printed below
				// with whatever was already drawn.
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

					int orderSourcenum = ordermx.getInt("orderSourcenum");
					int barNum = ordermx.getInt("barNum");
					int barWidth = ordermx.getInt("barWidth");
					int barNum1 = ordermx.getInt("barNum1");
					int barWidth1 = ordermx.getInt("barWidth1");

					// Outer frame: the top edge and both side borders down to currentYAll.
					zpSDK.drawLine(1, 0, 0, 576, 0, true);
					zpSDK.drawLine(1, 0, 0, 0, currentYAll, true);
					zpSDK.drawLine(1, 576, 0, 575, currentYAll, true);

					// top barcode is centred in the right-hand area, narrower for long bill codes
					int barX = 384;
					if (billCode.length() > 12) {
						barX = 368;
					}
					// Example: barWidth 300 gives (384-300)/2+184 = 226. A barcode at least barX
					// wide is instead right-aligned 8 dots from the edge.
					currentX_1 = (barWidth < barX?((barX-barWidth)/2)+184:576-barWidth-8);
					
					zpSDK.drawBarCode(currentX_1, 6, billCode, 128, false, barNum, 80);
					// Centres the number under the barcode at 12 dots per character, so 12
					// characters give (384-144)/2+8+184 = 312.
					currentX_1 = (384 - billCode.length()*12)/2;
					currentX_1+=8;
					drawText2(zpSDK, currentX_1+184, 90, billCode,2, 0, 0, false, false);
					currentX_1 = 4;
					drawText2(zpSDK, currentX_1, 92, orderTime,2, 0, 0, false, false);

					// Text y values below are fixed constants and only the rules follow currentY,
					// so changing an increment moves lines but not text.
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					String strnet;
					zpSDK.DrawVietnamText(8, 128, "Thông tin người gửi", 24, false, false, false);
					strnet = sendername;
					zpSDK.DrawVietnamText(8, 160, (strnet.length()>16?strnet.substring(0, 16):strnet), 24, false, false, false);
					// Right-aligns the phone so it ends at x=436, just left of the column divider
					// at 440. For example, 14 characters start at 436-168 = 268.
					currentX = 240 - ("Tel:"+sendermobile).length()*12;
					strnet = "Tel:"+sendermobile;
					drawText2(zpSDK, currentX+196, 160, (strnet.length()>20?strnet.substring(0, 20):strnet), 2, 0, 0, false, false);
					strnet=senderaddress+"|"+senderarea+"|"+sendercity+"|"+senderprov;

					// The address wraps at 35 characters per row, with at most three rows.
					// tempStrLent keeps substring within the string length, and anything past 105
					// characters is dropped.
					zpSDK.DrawVietnamText(8, 194, (strnet.length()>35?strnet.substring(0, 35):strnet), 20, false, false, false);
					if(strnet.length()>35){
						if (strnet.length()>70){tempStrLent=70;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 218, strnet.substring(35,tempStrLent), 20, false, false, false);
					}
					if(strnet.length()>70){
						if (strnet.length()>105){tempStrLent=105;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 242, strnet.substring(70,tempStrLent), 20, false, false, false);
					}

					currentY+=160;
					zpSDK.drawLine(1, 0, currentY, 440, currentY, true);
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
					// Centred in the 136-dot column right of x=440 at 36 dots per character, so 3
					// characters start at 454. Longer codes start left of the column.
					currentX = (136 - strnet .length()*36)/2 + 440;
					drawText2(zpSDK, currentX, 128, sixcode, 6, 0, 0, false, false);
					zpSDK.drawLine(1, 440, 200, 576, 200, true);
					// Font and box shrink as the code grows: up to 6 characters use size 6, up to
					// 8 use size 4 in a narrower box, and longer codes use size 4 in a wider box.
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
					// vun "2" takes precedence. transportMode is shown only otherwise, and only
					// when it is non-empty.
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
					currentY+=160;
					// Vertical divider of the right column, from y=120 down to 440.
					zpSDK.drawLine(1, 440, currentY - 320, 440, currentY, true);
					zpSDK.drawLine(1, 0, currentY, 576, currentY, true);
					zpSDK.DrawVietnamText(8, 450, "TL tính phí", 24, false, false, false);
					strnet = weight+"kg";
					currentX = (124 - strnet.length()*12)/2 + 140;
					drawText2(zpSDK, currentX, 450, strnet, 2, 0, 0, false, false);
					zpSDK.drawLine(1,0, 484,288, 484, true);

					
					zpSDK.DrawVietnamText(8, 494, "Tiền thu hộ", 24, false, false, false);
					strnet = COD;
					currentX = (124 - strnet.length()*12)/2 + 140;
					drawText2(zpSDK, currentX, 494, strnet, 2, 0, 1, false, false);
					zpSDK.drawLine(1,288, currentY,288, currentY+88, true);

					zpSDK.DrawVietnamText(296, 448, "PTTT / Tổng cước phí", 24, false, false, false);
					strnet = paytype;
					drawText2(zpSDK, 296, 480, strnet, 2, 0, 0, false, false);
					if(paytype .equals("CC_CASH")){
						strnet = totalfee;
						// The total fee follows the pay type text, at 12 dots per character plus a
						// 16-dot gap.
						currentX = paytype.length()*12 + 16;
						drawText2(zpSDK, currentX+296, 480, strnet, 2, 0, 1, false, false);
					}
					
					currentY+=88;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					currentY+=8;
					
					zpSDK.DrawVietnamText(8, 536, "Người gửi ký", 24, false, false, false);
					strnet = sendername;
					// The name is capped at 14 characters and centred in a 172-dot box starting at
					// x=92. For example, 10 characters start at 118.
					if(sendername .length()>14){strnet=sendername.substring(0, 14);}else{strnet=sendername;};
					currentX = 92 + (172 - strnet.length()*12)/2;
					zpSDK.DrawVietnamText(currentX, 564, strnet, 24, false, false, false);
					zpSDK.drawLine(1,288, currentY-8,288, currentY+64, true);
					zpSDK.DrawVietnamText(296, 536, "Người nhận ký", 24, false, false, false);
					strnet = receivername;
					if(receivername .length()>14){strnet=receivername.substring(0, 14);}else{strnet=receivername;};
					currentX = 380 + (172 - strnet.length()*12)/2;
					zpSDK.DrawVietnamText(currentX, 564, strnet, 24, false, false, false);
					
					currentY+=64;
					
					// This is an exact string comparison, so any COD other than the literal "0"
					// gets the watermark.
					if(!COD  .equals("0")){
						// currentY is 600 here, so this lands at y=120. The CC and source
						// watermarks below resolve to 312 and 488.
						zpSDK.DrawWatermarkText( "COD", 108, currentY-480,70,8);
					}
					if(paytype .equals("CC_CASH")){
						zpSDK.DrawWatermarkText("CC", 168, currentY-536+200+48,70,7);
					}
					
					if(!(orderSource .equals("none"))){
						int fontnum = orderSourcenum;
						// orderSourcenum sets the per-character width used for centring. The value
						// 5 instead uses a fixed x with font 4, and values other than 2, 3 and 5
						// use 60 dots with font orderSourcenum.
						if(orderSourcenum == 3){currentX_1 = (576 - orderSource.length()*46)/2;}
						else if(orderSourcenum == 2){currentX_1 = (576 - orderSource.length()*32)/2;}
						else if(orderSourcenum == 5){currentX_1 = 30;fontnum=4;}
						else{currentX_1 = (576 - orderSource.length()*60)/2;}

						zpSDK.DrawWatermarkText(orderSource, currentX_1, currentY-536+424, 80, fontnum);
					}
					

					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					currentY+=60;
					zpSDK.DrawVietnamText(8, 630, "Mã vận đơn", 24, false, false, false);
					drawText2(zpSDK, 164, 622, billCode, 3, 0, 0, false, false);
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					
					if(sendername .length()>28){strnet=sendername.substring(0, 28);}else{strnet=sendername;};
					zpSDK.DrawVietnamText(8, 664, strnet, 18, false, false, false);
					strnet = "Tel:"+sendermobile;
					// Right-aligned to x=540 at 10 dots per character for the size-18 font.
					currentX = 340 + 200 - strnet.length()*10;
					strnet = "Tel:"+sendermobile;
					zpSDK.DrawVietnamText(currentX, 664, (strnet.length()>20?strnet.substring(0, 20):strnet), 18, false, false, false);
					strnet=senderaddress+"|"+senderarea+"|"+sendercity+"|"+senderprov;
					// The smaller font allows 52 characters per row, and the third row takes
					// everything past 104 with no limit.
					zpSDK.DrawVietnamText(8, 688, (strnet.length()>52?strnet.substring(0, 52):strnet), 18, false, false, false);
					if(strnet.length()>52){
						if (strnet.length()>104){tempStrLent=104;}else{tempStrLent = strnet.length();};
						zpSDK.DrawVietnamText(8, 708, strnet.substring(52,tempStrLent), 18, false, false, false);
					}

					if(strnet.length()>104){
						tempStrStart=104;tempStrEnd = strnet.length();
						zpSDK.DrawVietnamText(8, 728, strnet.substring(tempStrStart,tempStrEnd), 18, false, false, false);
					}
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
					
					if(!COD.equals("0")){
						zpSDK.DrawWatermarkText( "COD", 158, 1168-560,70,5);
					}
					if(paytype .equals("CC_CASH")){
						zpSDK.DrawWatermarkText("CC", 198, 756-28,70,5);
					}
					if(!(orderSource .equals("none"))){
						// The font is 2 for source 2 and 3 for every other value, including 5.
						int snum = 3;
						if(orderSourcenum == 2){snum=2;currentX_1 = (576 - orderSource.length()*32)/2;}
						else if(orderSourcenum == 5){currentX_1 = 86;}
						else{currentX_1 = (576 - orderSource.length()*46)/2;}
						zpSDK.DrawWatermarkText(orderSource, currentX_1, 1168-312,80,snum);
					}

					zpSDK.drawLine(1, 0, currentY+84, 576, currentY+84, true);
					currentY+=84;
					

					// Centred using barWidth1 from ordermx rather than a width measured here.
					zpSDK.drawBarCode((576 - barWidth1)/2, 936, billCode, 128, false, barNum1,60);
					
					currentX_1 = (576 - billCode .length()*12)/2;
					drawText2(zpSDK, currentX_1, 1000, billCode, 2, 0, 0, false, false);
					

					currentY+=104;
					
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);


					if(sendername .length()>20){strnet=sendername.substring(0, 20);}else{strnet=sendername;};
					zpSDK.DrawVietnamText(8, 1044, strnet, 24, false, false, false);
					strnet = "Tel:"+sendermobile;
					
					currentX = 300 + 240 - strnet.length()*12;
					strnet = "Tel:"+sendermobile;
					drawText2(zpSDK, currentX, 1044, (strnet.length()>20?strnet.substring(0, 20):strnet), 2, 0, 0, false, false);
					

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
					

					currentY+=96;
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);
					strnet = "Hàng Hóa  " + itemname;
					zpSDK.DrawVietnamText(8, 1192, (strnet.length()>30?strnet.substring(0, 30):strnet), 24, false, false, false);

					strnet = "Sl: " + pcs + " cái";
					zpSDK.DrawVietnamText(8+376, 1188, (strnet.length()>16?strnet.substring(0, 16):strnet), 24, false, false, false);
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
					// This section shows the total when showshopee is "true", not when paytype is
					// "CC_CASH" as the upper sections do.
					if(showshopee .equals("true")){
						strnet = totalfee;
						currentX = paytype.length()*12 + 16;
						drawText2(zpSDK, currentX+296, 1360, strnet, 2, 0, 1, false, false);	
					}
					// Brings currentY to 1392, equal to currentYAll, so the final rule closes the
					// frame.
					currentY+=72;
					
					if(!COD.equals("0")){
						zpSDK.DrawWatermarkText("COD", 108, 1032, 70, 8);
					}
					if(paytype .equals("CC_CASH")){
						zpSDK.DrawWatermarkText("CC", 168, 1208, 70, 7);
					}
					zpSDK.drawLine(1, 0, currentY,576, currentY, true);

				} catch (JSONException e) {
					e.printStackTrace();
				}




				// Status is read only after the job is sent, so it reflects the printer after
				// printing.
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
		

}
