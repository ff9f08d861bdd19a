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

public class PrintDemo extends UZModule{
	/**
	 * Must hold every key read in Print6_1 before that method is called with a non-empty address.
	 */
	public JSONObject ordermx;

	/*
	 * Connects to the Bluetooth label printer, lays out the waybill and tax invoice page
	 * from ordermx and reports the printer status.
	 */
	public JSONObject Print6_1(String BDAddress){
		// The result holds a numeric "state" and a message under "mag".
		JSONObject ret = new JSONObject();
		// An empty address returns state -1 without touching the printer. A null address throws
		// here.
		if (BDAddress.equals("")){
			try {
				ret.put("state", -1);
				ret.put("mag", "请先选择设备");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			MainActivity activity = new MainActivity();
			zpBluetoothPrinter zpSDK1 = activity.zpblue();
			// A failed connect returns state 0 and skips drawing, printing and disconnect.
			boolean openflag = zpSDK1.connect(BDAddress);
			if(!openflag){
				try {
					ret.put("state", 0);
					ret.put("mag", "连接失败");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				Resources res = getContext().getResources();
				InputStream imgInputStream = res.openRawResource(UZResourcesIDFinder
		    			.getResDrawableID("kuanyes"));
				BitmapDrawable drawable = new BitmapDrawable(imgInputStream);
				Bitmap kuanyes = drawable.getBitmap();
				
				imgInputStream = res.openRawResource(UZResourcesIDFinder
		    			.getResDrawableID("kuanno"));
				BitmapDrawable drawable2 = new BitmapDrawable(imgInputStream);
				Bitmap kuanno = drawable2.getBitmap();
				
				// The border drawn below spans x 0–568 and y 0–1564 within this page size.
				zpSDK1.pageSetup(668, 1644);
				try {
					// Every key is read before anything is drawn, so a missing key throws here and
					// the catch below leaves the page blank. The print and status query after the
					// catch still run. A null ordermx throws NullPointerException, which that
					// catch does not handle.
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
					
					
					// Running y of the latest horizontal divider. Rules are drawn at pho, but text
					// uses fixed y values, so changing an increment moves the rules without moving
					// the text beside them. From 64 it steps to 176, 288, 400, 480, 560, 640, 688,
					// 816, 912, 1008, 1088, 1120, 1144, 1264, 1320 and finally 1496.
					int pho = 64;
					String str;
					// page border
					zpSDK1.drawLine(1,0,1,568,1,true);
					zpSDK1.drawLine(1,0,1564,568,1564,true);
					zpSDK1.drawLine(1,0,0,0,1564,true);
					zpSDK1.drawLine(1,568,0,568,1564,true);
					
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					zpSDK1.drawBarCode(8, 72, billcode, 1, false, 3, 70);//条码
					
					// The start x depends on the name length: 7 characters start at 336, 8 at 320,
					// and any other length at 344.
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
					
					pho = pho+112;
					
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					
				    zpSDK1.drawLine(1,80,pho,80,pho+224,true);
					
					drawText2(zpSDK1,8,184,"To",2,0,0,false,false);
					
					drawText2(zpSDK1,2,248,receivermail, 2,0,1,false,false);
					drawText2(zpSDK1,88,184,receivername, 2,0,0,false,false);
					drawText2(zpSDK1,400,184,receivermobile, 2,0,0,false,false);
		
					String temp = "";
					// The address wraps at 40 characters onto a second line, and anything past 80
					// is not printed. A 95-character address prints characters 0–39 and 40–79 and
					// drops the last 15.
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
					
					pho = pho+112;
					
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					str = "Ins.:"+offerfee;
					drawText2(zpSDK1,4,408,str,2,0,0,false,false);
					
					str = "SST:"+taxfee;
					drawText2(zpSDK1,224,408,str,2,0,0,false,false);
					
					str = "Ship.:"+receivablefee;
					drawText2(zpSDK1,4,448,str,2,0,0,false,false);
					
					str = "Total:RM"+allqz_allmoney;
					drawText2(zpSDK1,224,448,str,2,0,0,false,false);
				    
					pho = pho+80;
					
					// Vertical rule separating the COD cell, spanning the fee row from 400 to 480.
					zpSDK1.drawLine(1,448,pho-80,448, pho,true);
	 
					// The COD cell is filled unless the value is exactly "Non COD", compared
					// case-sensitively.
					if(!COD.equals("Non COD")){
					    drawText2(zpSDK1,456,408,"COD:",3,0,1,false,false);
					    drawText2(zpSDK1,448,448,COD,2,0,1,false,false);
					}
					
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					
					drawText2(zpSDK1,8,488,"Parcel", 2,0,0,false,false);
					drawText2(zpSDK1,4,528,"Information", 2,0,0,false,false);
				    
					zpSDK1.drawLine(1,136,pho,136, pho+80,true);

					// The item name is printed in 14-character slices on up to three lines, and
					// characters past 42 are dropped.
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
					
					
					// Drawn at y = pho, which is 480 here, directly on the divider just drawn.
					drawText2(zpSDK1,336,pho,"Sender",2,0,0,false,false);
					str = "RM"+allqz_allmoney;
					drawText2(zpSDK1,332,504,str,2,0,1,false,false);
				
					
					drawText2(zpSDK1,456,pho,"Receiver",2,0,0,false,false);
					
					// This rule stops at the fixed y 536, where the copy caption starts, rather
					// than at pho+80 like the other column rules.
					zpSDK1.drawLine(1,448,pho,448, 536,true);
					
				    drawText2(zpSDK1,328,536, " Dispatcher’s  copy",2,0,1,true,false);

					pho = pho+80;
					zpSDK1.drawLine(1,0, pho,568, pho,true);
				
					drawText2(zpSDK1,8,584,"Remarks", 2,0,0,false,false);
					
					zpSDK1.drawLine(1,136,pho,136,pho+80,true);
					
					// Same 14-character, three-line limit as the item name, so characters past 42
					// are not printed.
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

					zpSDK1.drawLine(1,328,pho,328,pho+80,true);
		
					drawText2(zpSDK1,352,576,"Weight",2,0,0,false,false);
					drawText2(zpSDK1,352,608,weight+"KG",2,0,0,false,false);
					
					zpSDK1.drawLine(1,448,pho,448,pho+80,true);
					drawText2(zpSDK1,456,576,"Signature",2,0,0,false,false);
		
					pho = pho+80;
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					drawText2(zpSDK1,4,pho,"Pengirim harus bersetuju dengan syarat yang dikenakan oleh Northwind Courier", 1,0,0,false,false);
					drawText2(zpSDK1,4,656,"Penerima harus menandatangani, mengesahkan dan memastikan bungkusan", 1,0,0,false,false);
					drawText2(zpSDK1,4,672,"yang diterima tidak mempunyai sebarang calar atau kerosakan.", 1,0,0,false,false);
					
					pho = pho+48;
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					zpSDK1.drawBarCode(160, 704, billcode, 1, false, 4, 75);//条码
					
					drawText2(zpSDK1,280,784, billcode, 2,0,0,false,false);
					// 第二联
					pho = pho+128;
				
					// The receiver's copy repeats the To, From and Parcel blocks with the same 40-
					// and 14-character wrapping, but uses 96-unit rows instead of 112.
					zpSDK1.drawLine(1,0,pho,568, pho,true);
					
					zpSDK1.drawLine(1,80,pho,80,pho+192, true);
					
					drawText2(zpSDK1,4,824,"To",2,0,0,false,false);
					
					drawText2(zpSDK1,2,872,receivermail, 2,0,1,false,false);
					drawText2(zpSDK1,88,824,receivername, 2,0,0,false,false);
					drawText2(zpSDK1,400,824,receivermobile, 2,0,0,false,false);
		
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
					
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					// The kuanyes image always goes beside CASH and kuanno beside MONTHLY and
					// DFOD, whatever the order data holds.
					zpSDK1.drawGraphic(16,1092,0,0,kuanyes);
					
					drawText2(zpSDK1,48,1092,"CASH",2,0,0,false,false);
					
					zpSDK1.drawGraphic(120,1092,0,0,kuanno);
					
					drawText2(zpSDK1,152,1092,"MONTHLY",2,0,0,false,false);
					
					zpSDK1.drawGraphic(264,1092,0,0,kuanno);
					drawText2(zpSDK1,296,1092,"DFOD", 2,0,0,false,false);
					
					drawText2(zpSDK1,360,1092,"TOTAL:RM"+allqz_allmoney, 2,0,0,false,false);
					
					// Thin row for the payment options. The tax invoice header below starts at the
					// fixed y 1168.
					pho = pho+32;
					zpSDK1.drawLine(1,0,pho,568,pho,true);
					
					pho = pho+24;
					
					drawText2(zpSDK1,240,1168,"Tax Invoice", 1,0,1,false,false);
					drawText2(zpSDK1,184,1192,"NORTHWIND COURIER SDN BHD (0000000-X)", 1,0,1,false,false);
					drawText2(zpSDK1,184,1216,"1st,Floor Sample Tower,Sample City,", 1,0,0,false,false);
					drawText2(zpSDK1,184,1240,"Sample Street,00000 Sample Town.", 1,0,0,false,false);
					drawText2(zpSDK1,184,1264,"SST ID:X00-0000-00000000", 1,0,1,false,false);
					
					pho = pho+120;
					drawText2(zpSDK1,16,1296,"Name:"+sendername, 1,0,0,false,false);
					drawText2(zpSDK1,256,1296,"Invoice No:"+invoiceNo, 1,0,0,false,false);
					drawText2(zpSDK1,256,1320,"Invoice Date:"+dispatchtime, 1,0,0,false,false);
					
					pho = pho+56;
					// From here on the dividers use fixed y values. pho is read again only for the
					// Total column rule and the closing line at 1496.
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
					
					zpSDK1.drawLine(1,0,pho,568, pho,true);
				
					drawText2(zpSDK1,8,1504,1104,32,"Branch Address:"+ siteAddr,1,0,0,false,false);
					
					drawText2(zpSDK1,8,1544,"This invoice is computer generated and no signature is required",1,0,0,false,false);
					
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				 
				 zpSDK1.print(0,3);
				
				 zpSDK1.printerStatus();
				 int status = zpSDK1.GetStatus();
				 // Maps printer status -1, 1, 2 and 0 to state 4, 2, 3 and 1. Any other status
				 // leaves ret with no state or message.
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
				 // Reached only on the connected branch, after printing and the status query,
				 // including when the layout ended in a JSONException.
				 zpSDK1.disconnect();
			}
			}
		return ret;
		
	}

}
