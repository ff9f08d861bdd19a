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
 * The ordermx field must be assigned before Print6_2 is called. If it is null, the first getString
 * throws NullPointerException, which no catch here handles.
 */
public class PrintDemo extends UZModule {
	public JSONObject ordermx;
	
	//Y6-2打印定制格式
		public JSONObject Print6_2(String BDAddress) {
			JSONObject ret=new JSONObject();
			if(BDAddress.equals("")){
				try {
					ret.put("state", -1);
					ret.put("mag","请先选择设备");
				} catch (JSONException e) {e.printStackTrace();}
			}else{
				zpBluetoothPrinter zp = new MainActivity().zpblue();
				boolean CONN = zp.connect(BDAddress);
				if (CONN == false) {
					try {
						ret.put("state", 0);
						ret.put("mag","连接失败");
					} catch (JSONException e) {e.printStackTrace();}
				}else {
					Resources res = getContext().getResources();
					// The images are loaded only after a successful connection. The "kuanyes"
					// image is used for the ticked box and "kuanno" for the unticked one.
					InputStream YesInputStream = res.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanyes"));
					BitmapDrawable Yesdraw = new BitmapDrawable(YesInputStream);
					Bitmap  YesImg = Yesdraw.getBitmap();
					InputStream NoInputStream = res.openRawResource(UZResourcesIDFinder.getResDrawableID("kuanno"));
					BitmapDrawable Nodraw = new BitmapDrawable(NoInputStream);
					Bitmap  NoImg = Nodraw.getBitmap();
					// The frame below is drawn from 0 to 568 across and 0 to 1624 down, inside
					// this page size.
					zp.pageSetup(668,1644);
					try {
						// i is the running y position of horizontal dividers, and temp is the
						// address wrap width.
						int i=64,temp=0;
						// Every key below is required, because getString throws JSONException when
						// a key is absent. The catch at the end of this block then skips all later
						// drawing, but the partly drawn page is still printed and a printer state
						// is still returned.
						String	userName=ordermx.getString("userName");
						String	siteCode=ordermx.getString("siteCode");
						String	billcode=ordermx.getString("billcode");
						String	orderid=ordermx.getString("orderid");
						String	expresstype=ordermx.getString("expresstype");
						String	sendername=ordermx.getString("sendername");
						String	sendermobile=ordermx.getString("sendermobile");
						String	senderprov=ordermx.getString("senderprov");
						String	sendercity=ordermx.getString("sendercity");
						String	senderarea=ordermx.getString("senderarea");
						String	senderaddress=ordermx.getString("senderaddress");
						String	sendermail=ordermx.getString("sendermail");
						String	receivername=ordermx.getString("receivername");
						String	receivermobile=ordermx.getString("receivermobile");
						String	receiverprov=ordermx.getString("receiverprov");
						String	receivercity=ordermx.getString("receivercity");
						String	receiverarea=ordermx.getString("receiverarea");
						String	receiveraddress=ordermx.getString("receiveraddress");
						String	receivermail=ordermx.getString("receivermail");
						String	weight=ordermx.getString("weight");
						String	receivablefee=ordermx.getString("receivablefee");
						String	offerfee=ordermx.getString("offerfee");
						String	otherfee=ordermx.getString("otherfee");
						String	itemname=ordermx.getString("itemname");
						String	sixcode=ordermx.getString("sixcode");
						String	dispatchtime=ordermx.getString("dispatchtime");
						String	orderSource=ordermx.getString("orderSource");
						String	paytype=ordermx.getString("paytype");
						String	orderTime=ordermx.getString("orderTime");
						String	ysyfmoney=ordermx.getString("ysyfmoney");
						String	porp=ordermx.getString("porp");
						String	allmoney=ordermx.getString("allmoney");
						String	jjr_allmoney=ordermx.getString("jjr_allmoney");
						String	COD=ordermx.getString("COD");
						String	QrCodeUrl=ordermx.getString("QrCodeUrl");
						String	hasbjf=ordermx.getString("hasbjf");
						String	remark=ordermx.getString("remark");
						String	taxfee=ordermx.getString("taxfee");
						String	subtotal=ordermx.getString("subtotal");
						String	taxrate=ordermx.getString("taxrate");
						String	sqzmoney=ordermx.getString("sqzmoney");
						String	qz_allmoney=ordermx.getString("qz_allmoney");
						String	allqz_allmoney=ordermx.getString("allqz_allmoney");
						String	invoiceNo=ordermx.getString("invoiceNo");
						String	siteAddr=ordermx.getString("siteAddr");
						String	word=ordermx.getString("word");
						zp.drawLine(1, 0, 1, 568,1 , true);
						zp.drawLine(1, 0, 1624, 568,1624 , true);
						zp.drawLine(1, 0, 0, 0,1624 , true);
						zp.drawLine(1, 568, 0, 568,1624 , true);
						zp.drawLine(1, 0, i, 568,i , true);
						zp.drawBarCode(8, 72, billcode, 1, false, 3, 70);
						// The x position of userName depends on its length. Seven characters start
						// at 336, eight at 320, and any other length at 344.
						switch (userName.length()) {
							case 7:
								drawText2(zp, 336, 80, userName, 4, 0, 1, false, false);
								break;
							case 8:
								drawText2(zp, 320, 80, userName, 4, 0, 1, false, false);
								break;
							default:
								drawText2(zp, 344, 80, userName, 4, 0, 1, false, false);
								break;
							}
						drawText2(zp, 368, 136, word, 3, 0, 0, false, false);
						drawText2(zp, 136, 152, billcode, 2, 0, 0, false, false);
						//收件人
						i+=112;//176
						zp.drawLine(1, 0, i, 568,i , true);
						i+=112;
						i+=112;
						zp.drawLine(1, 80, i-224, 80,i , true);
						drawText2(zp, 8, 184, "To", 2, 0, 0, false, false);
						drawText2(zp, 2, 248, receivermail, 2, 0, 1, false, false);
						drawText2(zp, 88, 184, receivername, 2, 0, 0, false, false);
						drawText2(zp, 400, 184, receivermobile, 2, 0, 0, false, false);
						drawText2(zp, 84, 224, 960, 48, receiveraddress, 2, 0, 0, false, false);
						// Addresses wrap at 40 characters per line, with at most two lines. For
						// example, a 95-character address prints as 0–40 and 40–80, and the last
						// 15 characters are dropped. The same rule is used in all three copies.
						temp=40;
						drawText2(zp, 84, 224, receiveraddress.length()>temp? receiveraddress.substring(0, temp):receiveraddress, 2, 0, 0, false, false);
						if(receiveraddress.length()>temp){
							drawText2(zp, 84, 248, receiveraddress.substring(temp, (receiveraddress.length()>(temp*2))? (temp*2):receiveraddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i-112, 568,i-112 , true);//底线
						//发件人
						drawText2(zp, 8, 296, "From", 2, 0, 0, false, false);
						drawText2(zp, 2, 360, sendermail, 2, 0, 1, false, false);
						drawText2(zp, 88, 296, sendername, 2, 0, 0, false, false);
						drawText2(zp, 400, 296, sendermobile, 2, 0, 0, false, false);
						drawText2(zp, 84, 336, senderaddress.length()>(temp)? senderaddress.substring(0,(temp)):senderaddress, 2, 0, 0, false, false);
						if(senderaddress.length()>temp){
							drawText2(zp, 84, 360, senderaddress.substring(temp, (senderaddress.length()>(temp*2))? (temp*2):senderaddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i, 568,i ,true );//底线
						drawText2(zp, 4, 408, "Ins.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 224, 408, "SST:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 4, 448, "Ship.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 224, 448, "Total:RM"+"***", 2, 0, 0, false, false);
						zp.drawLine(1, 448, i, 448,i +80,true );
						//扣款
						if(!COD.equals("Non COD")){
							drawText2(zp, 456, 408, "COD:", 3, 0, 1, false, false);
							drawText2(zp, 448, 448, "***", 2, 0, 1, false, false);
						}
						zp.drawLine(1, 0, i+80, 568,i+80 ,true );//底线
						//包裹信息
						drawText2(zp, 8, 488, "Parcel", 2, 0, 0, false, false);
						drawText2(zp, 4, 528, "Information", 2, 0, 0, false, false);
						zp.drawLine(1, 136, i+80, 136,i+160 ,true );//线
						// Item names print in 14-character lines, at most three, so at most 42
						// characters. For example, a 30-character name prints as 0–14, 14–28 and
						// 28–30. Remarks below follow the same rule.
						drawText2(zp, 144, 488, itemname.length()>14?itemname.substring(0,14):itemname, 2, 0, 0, false, false);
						if(itemname.length()>14){
							drawText2(zp, 144, 512, itemname.substring(14,(itemname.length()>28)?28:itemname.length()), 2, 0, 0, false, false);
						}
						if(itemname.length()>28){
							drawText2(zp, 144, 536, itemname.substring(28,(itemname.length()>42)?42:itemname.length()), 2,0, 0, false, false);
						}
						zp.drawLine(1, 328, i+80, 328,i+160,true );
						drawText2(zp, 336, i+80, "Sender", 2, 0, 0, false, false);
						drawText2(zp, 456,i+80,"Receiver", 2, 0, 0, false, false);
						// This line stops at 536 instead of i+160, leaving room for the copy
						// caption drawn at 536.
						zp.drawLine(1, 448, i+80, 448,536,true );
						drawText2(zp, 328, 536, " Dispatcher’s  copy", 2,0, 1, true, false);
						zp.drawLine(1,0, i+160, 568,i+160 ,true );//底线
						//备注
						drawText2(zp, 8, 584, "Remarks", 2, 0, 0, false, false);
						zp.drawLine(1,136,i+160, 136,i+240 ,true );//线
						drawText2(zp, 144, 568, remark.length()>14?remark.substring(0,14):remark, 2, 0, 0, false, false);
						if(remark.length()>14){
							drawText2(zp, 144, 592, remark.substring(14,(remark.length()>28)?28:remark.length()), 2, 0, 0, false, false);
						}
						if(remark.length()>28){
							drawText2(zp, 144, 616, remark.substring(28,(remark.length()>42)?42:remark.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 328,i+160, 328,i+240 ,true);
						
						drawText2(zp, 352, 576, "Weight", 2,0, 0, false, false);
						drawText2(zp, 352, 608, weight+"KG", 2, 0, 0, false, false);
						zp.drawLine(1, 448, i+160,448,i+240,true );
						drawText2(zp, 456, 576, "Signature", 2, 0,0, false, false);
						zp.drawLine(1,0, i+240, 568,i+240 ,true );//底线
						// Here i is 400, so this text sits at 640. The two hard-coded rows at 656
						// and 672 assume that value, so changing the earlier steps of i shifts
						// this line but not them.
						drawText2(zp, 4, i+240, "Pengirim harus bersetuju dengan syarat yang dikenakan oleh J&T Express", 1, 0, 0, false, false);
						drawText2(zp, 4,  656, "Penerima harus menandatangani, mengesahkan dan memastikan bungkusan", 1, 0, 0, false, false);
						drawText2(zp, 4,  672, "yang diterima tidak mempunyai sebarang calar atau kerosakan.", 1, 0, 0, false, false);
						// i is reset to an absolute 704, so the second copy's layout does not
						// depend on how far the first copy advanced i. The divider above it is at
						// 688.
						i=704;
						zp.drawLine(1, 0,i-16, 568,i-16 ,true );//底线
						//收件人
						zp.drawBarCode(160,i, billcode, 1, false, 4, 75);
						drawText2(zp, 280,i+80, billcode, 2,0, 0, false, false);
						// i is 816 here and 912 after the next step. The vertical line below spans
						// 816 to 1008.
						i+=112;
						zp.drawLine(1, 0, i, 568,i , true);
						i+=96;
						zp.drawLine(1, 80, i-96, 80,i+96 , true);
						drawText2(zp, 4,  824, "To", 2,0, 0, false, false);
						drawText2(zp, 2,  872, receivermail, 2, 0, 1, false, false);
						drawText2(zp, 88,  824, receivername, 2, 0, 0, false, false);
						drawText2(zp, 400, 824, receivermobile, 2, 0, 0, false, false);
						drawText2(zp, 84,  852, receiveraddress.length()>temp?receiveraddress.substring(0, temp):receiveraddress, 2, 0, 0, false, false);
						if(receiveraddress.length()>temp){
							drawText2(zp, 84,  876, receiveraddress.substring(temp, (receiveraddress.length()>(temp*2))?(temp*2):receiveraddress.length()), 2, 0,0, false, false);
						}
						zp.drawLine(1, 0, i, 568,i, true);//底线
						
						drawText2(zp, 4,920, "From", 2, 0, 0, false, false);
						drawText2(zp, 2, 968, sendermail, 2, 0, 1, false, false);
						drawText2(zp, 88,920, sendername, 2, 0, 0, false, false);
						drawText2(zp, 400,920, sendermobile, 2, 0, 0, false, false);
						drawText2(zp, 84,948, senderaddress.length()>temp?senderaddress.substring(0, temp):senderaddress, 2, 0, 0, false, false);
						if(senderaddress.length()>temp){
							drawText2(zp, 84,972, senderaddress.substring(temp, (senderaddress.length()>(temp*2))?(temp*2):senderaddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i+96,568 ,i+96 ,true );//底线
						zp.drawLine(1, 136, i+96, 136,i+176 ,true );//线
						
						
						drawText2(zp, 32,  i+104, "Parcel", 2, 0, 0, false, false);
						drawText2(zp, 4,  i+136, "Information", 2, 0, 0, false, false);
						drawText2(zp, 144, i+104, itemname.length()>14?itemname.substring(0,14):itemname, 2, 0,0, false, false);
						if(itemname.length()>14){
							drawText2(zp, 144, i+128,itemname.substring(14,(itemname.length()>28)?28:itemname.length()), 2, 0, 0, false, false);
						}
						if(itemname.length()>28){
							drawText2(zp, 144, i+152,itemname.substring(28,(itemname.length()>42)?42:itemname.length()), 2, 0,0, false, false);
						}
						zp.drawLine(1, 328, i+96, 328,i+176 ,true );
						// i1 keeps 912, the top of the parcel row, while i moves on to 1008 for
						// the weight text. The row's lines and the bottom divider at 1088 are
						// measured from i1.
						int i1=i;
						i+=96;
						drawText2(zp, 352, i+16, "Weight", 2,0, 0, false, false);
						drawText2(zp, 352,  i+48, weight+"KG", 2, 0, 0, false, false);
						drawText2(zp, 472, i+24, siteCode, 2, 0, 0, false, false);
						zp.drawLine(1, 448, i1+96, 448,i1+176,true );
						drawText2(zp, 448,  i1+160, "Receiver's Copy", 1,0, 0, true, false);
						i1+=176;
						zp.drawLine(1, 0, i1, 568,i1 , true);//底线
						//结算
						zp.drawGraphic(16,  i1+4, 0, 0, NoImg);
						drawText2(zp, 48,  i1+4, "CASH", 2, 0, 0, false, false);
						zp.drawGraphic(120,  i1+4, 0, 0, YesImg);
						drawText2(zp, 152,  i1+4, "MONTHLY", 2, 0, 0, false, false);
						zp.drawGraphic(264,  i1+4, 0, 0, NoImg);
						drawText2(zp, 296, i1+4, "DFOD", 2, 0, 0, false, false);
						drawText2(zp, 360,  i1+4, "TOTAL:RM"+"***", 2, 0, 0, false, false);
						i1+=32;
						zp.drawLine(1, 0, i1, 568,i1 , true);//底线
						//第三联
						i1=i1+112+24;
						// i1 is now 1256, computed as 1120 + 112 + 24. The barcode goes 104 above
						// it, at 1152, and its digits sit at 1232.
						zp.drawBarCode(160,  i1-104,billcode, 1, false, 4, 75);
						drawText2(zp, 264,  i1-24, billcode, 2, 0, 0, false, false);
						zp.drawLine(1, 0, i1, 568,i1, true);//底线
						zp.drawLine(1, 80, i1, 80,i1+176, true);
						drawText2(zp, 8,i1+8, "To", 2, 0, 0, false, false);
						drawText2(zp, 2,  i1+56, receivermail, 2,0, 1, false, false);
						drawText2(zp, 88, i1+8, receivername, 2, 0, 0, false, false);
						drawText2(zp, 400,i1+8, receivermobile, 2, 0, 0, false, false);
						drawText2(zp, 84,i1+36, receiveraddress.length()>temp?receiveraddress.substring(0, temp):receiveraddress, 2, 0, 0, false, false);
						if(receiveraddress.length()>temp){
							drawText2(zp, 84,i1+  60, receiveraddress.substring(temp, (receiveraddress.length()>(temp*2))?(temp*2):receiveraddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i1+88, 568,i1+88 , true);//底线
						drawText2(zp, 8,i1+  96, "From", 2, 0, 0, false, false);
						drawText2(zp, 2,  i1+144, sendermail, 2, 0, 1, false, false);
						drawText2(zp, 88,i1+  96, sendername, 2, 0, 0, false, false);
						drawText2(zp, 400, i1+96, sendermobile, 2,0, 0, false, false);
						drawText2(zp, 84,i1+  124, senderaddress.length()>temp?senderaddress.substring(0, temp):senderaddress, 2, 0, 0, false, false);
						if(senderaddress.length()>temp){
							drawText2(zp, 84,i1+  148, senderaddress.substring(temp, (senderaddress.length()>(temp*2))?(temp*2):senderaddress.length()), 2, 0, 0, false, false);
						}
						zp.drawLine(1, 0, i1+176, 568,i1+176 , true);//底线
						zp.drawLine(1, 136, i1+176,136,i1+256 , true);
						drawText2(zp, 32,i1+  184, "Parcel", 2, 0, 0, false, false);
						drawText2(zp, 4,  i1+216, "Information", 2,0, 0, false, false);
						drawText2(zp, 144,i1+  184, itemname.length()>14?itemname.substring(0,14):itemname, 2, 0, 0, false, false);
						if(itemname.length()>14){
							drawText2(zp, 144,i1+  208, itemname.substring(14,(itemname.length()>28)?28:itemname.length()), 2, 0, 0, false, false);
						}
						if(itemname.length()>28){
							drawText2(zp, 144,i1+  232, itemname.substring(28,(itemname.length()>42)?42:itemname.length()), 2,0, 0, false, false);
						}
						zp.drawLine(1, 328, i1+176,328,i1+256 , true);

						drawText2(zp, 328,i1+  192, dispatchtime, 2, 0, 0, false, false);
						drawText2(zp, 480, i1+192, siteCode, 2, 0, 0, false, false);
						drawText2(zp, 328,i1+232," "+"  Sender's"+" "+" Copy"+"   ", 2, 0, 0, true, false);
						zp.drawLine(1, 0, i1+256, 568,i1+256 , true);//底线
						drawText2(zp, 4,i1+  264, "Ins.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 208,i1+  264, "SST:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 4,i1+  304, "Ship.:"+"***", 2, 0, 0, false, false);
						drawText2(zp, 208,i1+  304, "Total:RM"+"***", 2, 0, 0, false, false);
						zp.drawLine(1, 448, i1+256, 448,i1+336 , true);

						drawText2(zp, 472,i1+  264, "Weight", 2, 0, 0, false, false);
						drawText2(zp, 472,i1+  304, weight+"KG", 2, 0, 0, false, false);
						// This divider lands at 1592 and the tick boxes at 1600. Both stay inside
						// the 1624 frame and the 1644-high page set by pageSetup.
						zp.drawLine(1, 0, i1+336, 568,i1+336 , true);//底线
						zp.drawGraphic(72,i1+  344, 0, 0, NoImg);
						drawText2(zp, 104,  i1+344,"CASH", 2, 0, 0, false, false);
						zp.drawGraphic(224,i1+344, 0, 0, YesImg);
						drawText2(zp, 256, i1+344, "MONTHLY", 2, 0, 0, false, false);
						zp.drawGraphic(408,i1+344, 0, 0, NoImg);
						drawText2(zp, 440,i1+344, "DFOD", 2, 0, 0, false, false);
					} catch (JSONException e1) {e1.printStackTrace();}
					zp.print(0,3);
					zp.printerStatus();
					// GetStatus is mapped to the returned state as follows: -1 gives 4, 1 gives 2,
					// 2 gives 3, and 0 gives 1. Any other value leaves ret without state or mag.
					int prin = zp.GetStatus();
					if (prin == -1) {
						try {
							ret.put("state", 4);
							ret.put("mag","获取状态异常");
						} catch (JSONException e) {e.printStackTrace();}
					}
					if (prin == 1) {
						try {
							ret.put("state", 2);
							ret.put("mag","缺纸");
						} catch (JSONException e) {e.printStackTrace();}
					}
					if (prin == 2) {
						try {
							ret.put("state", 3);
							ret.put("mag","开盖");
						} catch (JSONException e) {e.printStackTrace();}
					}
					if (prin == 0) {
						try {
							ret.put("state", 1);
							ret.put("mag","打印机正常");
						} catch (JSONException e) {e.printStackTrace();}
					}
					zp.disconnect();
				}
			}
			return ret;
		}
}
