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
 * Module that lays out a two-section waybill on a Bluetooth printer from the order held in
 * ordermx, prints it, and reports the printer status.
 */
public class PrintDemo extends UZModule {

    /**
     * Must be set before Print6 is called. Print6 reads every field from it with getString.
     */
    public JSONObject ordermx;

    /**
     * Returns a JSON object with "state" and "mag". The states are -1 when no address is given, 0
     * when the connection fails, 1 normal, 2 out of paper, 3 cover open, and 4 when the status
     * query fails.
     */
    public JSONObject Print6(String  BDAddress) {

        JSONObject ret = new JSONObject();
        System.out.println("开始了");
        System.out.println(BDAddress);

        // An empty address returns state -1 at once, without connecting or printing.
        if (BDAddress.equals("")) {

            try {
                ret.put("state", -1);
                ret.put("mag", "请先选择设备");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            zpBluetoothPrinter zpSDK1;
            zpSDK1 = new MainActivity().zpblue();
            // If the connection fails, nothing is drawn or printed and only state 0 is returned.
            if (!zpSDK1.connect(BDAddress)) {

                try {
                    ret.put("state", 0);
                    ret.put("mag", "连接失败");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                Resources res = getContext().getResources();
                InputStream is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("mybg"));
                Bitmap bmp = new BitmapDrawable(is).getBitmap();
                // The layout's last rule lands at y 1632, which has to stay within this 1644 page
                // height.
                zpSDK1.pageSetup(668,1644);
                try {
                    // Every key read here must exist in ordermx. getString throws JSONException on
                    // the first missing key, and the catch below skips all remaining drawing.
                    String userName = ordermx.getString("userName");
                    String billCode = ordermx.getString("billcode");
                    String orderid = ordermx.getString("orderid");
                    String expressType=ordermx.getString("expresstype");
                    String senderName=ordermx.getString("sendername");
                    String sendMobile=ordermx.getString("sendermobile");
                    String senderProv=ordermx.getString("senderprov");
                    String senderCity=ordermx.getString("sendercity");
                    String senderArea=ordermx.getString("senderarea");
                    String senderAdress=ordermx.getString("senderaddress");
                    String senderMail=ordermx.getString("sendermail");

                    String receiverName=ordermx.getString("receivername");
                    String receiverMobile=ordermx.getString("receivermobile");
                    String receiverProv=ordermx.getString("receiverprov");
                    String receiverCity=ordermx.getString("receivercity");
                    String receiverArea=ordermx.getString("receiverarea");
                    String receiverAdress=ordermx.getString("receiveraddress");
                    String receiverMail=ordermx.getString("receivermail");
                    String weight = ordermx.getString("weight");

                    String yfee = ordermx.getString("receivablefee");
                    String offerfee = ordermx.getString("offerfee");
                    String otherfee = ordermx.getString("otherfee");
                    String cargoname = ordermx.getString("itemname");
                    String sixcode = ordermx.getString("sixcode");
                    String OrderTime = ordermx.getString("dispatchtime");

                    String ordersrc = ordermx.getString("orderSource");
                    String paytype = ordermx.getString("paytype");
                    String orderTime = ordermx.getString("orderTime");
                    String ysyfmoney = ordermx.getString("ysyfmoney");
                    String porp = ordermx.getString("porp");
                    String allmoney = ordermx.getString("allmoney");
                    String jjr_allmoney = ordermx.getString("jjr_allmoney");
                    String COD = ordermx.getString("COD");
                    String QrCodeUrl = ordermx.getString("QrCodeUrl");
                    String hasbjf = ordermx.getString("hasbjf");
                    String tip = ordermx.getString("remark");
                    String taxfee = ordermx.getString("taxfee");
                    String subtotal = ordermx.getString("subtotal");
                    String taxrate = ordermx.getString("taxrate");
                    String sqzmoney = ordermx.getString("sqzmoney");
                    String qz_allmoney = ordermx.getString("qz_allmoney");//舍去后总金额
                    String allqz_allmoney=ordermx.getString("allqz_allmoney");//Grand.TOTAL:
                    String sitearea=ordermx.getString("sitearea");
                    int start_y;
                    start_y=1;
                    // start_y tracks the bottom edge of the row being built. Each vertical divider
                    // runs from start_y minus the row height to start_y. The text y values below
                    // are fixed literals, though, so changing a row height means moving every
                    // later literal by hand. Running total: 1, 56, 168, 280, 392, 472, 552, 632,
                    // 680, 872, 928, 968, 1000, 1032, 1088, 1248, 1336, 1424, 1512, 1592, 1632.
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    start_y=start_y+55;
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    zpSDK1.drawBarCode(16,68,billCode,128,false,3,60);

                    start_y=start_y+112;
                    // Centres billCode in a 384-wide area by treating each character as 12 wide. A
                    // 12-character code gives (384 - 144) / 2 = 120.
                    drawText2(zpSDK1,(384-billCode.length()*12)/2,136,billCode,2,0,0,false,false);
                    // Separates the barcode area on the left from the userName block on the right,
                    // across the 56 to 168 row.
                    zpSDK1.drawLine(1,416,start_y-112,416,start_y,true);

                    drawText2(zpSDK1,424,96,288,64,userName,3,0,0,false,false);

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,12,176,"To",2,0,1,false,false);
                    drawText2(zpSDK1,10,228,receiverMail,2,0,1,false,false);

                    start_y=start_y+112;
                    zpSDK1.drawLine(1,80,start_y-112,80,start_y,true);
                    drawText2(zpSDK1,88,182,receiverName+' '+receiverMobile,1,0,0,false,false);
                    String t_adress=receiverAdress+' '+receiverArea+' '+receiverCity+' '+receiverProv;
                    drawText2(zpSDK1,88,202,960,64,t_adress,1,0,0,false,false);

                    //收件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,12,288,"From",2,0,1,false,false);
                    drawText2(zpSDK1,10,340,senderMail,2,0,1,false,false);

                    start_y=start_y+112;
                    zpSDK1.drawLine(1,80,start_y-112,80,start_y,true);
                    drawText2(zpSDK1,88,294,senderName+' '+sendMobile,1,0,0,false,false);  //发货人是谁
                    t_adress=senderAdress+' '+senderArea+' '+senderCity+' '+senderProv;
                    drawText2(zpSDK1,88,314,960,64,t_adress,1,0,0,false,false);
                    //发件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    t_adress="Ship Fee:"+yfee;
                    drawText2(zpSDK1,8,402,t_adress,2,0,0,false,false);
                    t_adress="Insurance:"+offerfee;
                    drawText2(zpSDK1,224,402,t_adress,2,0,0,false,false);
                    t_adress="Tax Fee:"+taxfee;
                    drawText2(zpSDK1,8,436,t_adress,2,0,0,false,false);
                    t_adress="TOTAL:"+allmoney;
                    drawText2(zpSDK1,224,436,t_adress,2,0,0,false,false);
                    //运费部分写完
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,448,start_y-80,448,start_y,true);
                    drawText2(zpSDK1,452,420,OrderTime,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    //发货日期写完
                    drawText2(zpSDK1,8,488,"Parcel",2,0,0,false,false);
                    drawText2(zpSDK1,8,512,"Information",2,0,0,false,false);
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,144,start_y-80,144,start_y,true);
                    drawText2(zpSDK1,152,480,352,64,cargoname,1,0,0,false,false);
                    zpSDK1.drawLine(1,336,start_y-80,336,start_y,true);
                    drawText2(zpSDK1,344,476,"Sender",2,0,0,false,false);
                    // This divider stops at 528 instead of start_y (552) so it leaves room for the
                    // inverted band below. 528 + 24 = 552, so the band ends exactly on the row's
                    // bottom rule.
                    zpSDK1.drawLine(1,456,start_y-80,456,528,true);
                    drawText2(zpSDK1,464,476,"Receiver",2,0,0,false,false);
                    zpSDK1.drawINVERSE(336,528,576,528,24);
                    drawText2(zpSDK1,336,528,"  Dispatcher's copy ",2,0,0,true,false);
                    drawText2(zpSDK1,336,528,"  Dispatcher's copy ",2,0,0,true,false);

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,8,568,"Remarks",2,0,0,false,false);
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,144,start_y-80,144,start_y,true);
                    drawText2(zpSDK1,152,560,352,64,tip,1,0,0,false,false);
                    zpSDK1.drawLine(1,336,start_y-80,336,start_y,true);
                    drawText2(zpSDK1,360,560,"Weight",2,0,0,false,false);
                    // Centres weight in the 120-wide cell between dividers 336 and 456. "2.5"
                    // gives 336 + (120 - 36) / 2 = 378. A value longer than 10 characters gives a
                    // negative offset and starts left of the cell.
                    drawText2(zpSDK1,336+(120-weight.length()*12)/2,594,weight,2,0,0,false,false);
                    zpSDK1.drawLine(1,456,start_y-80,456,start_y,true);
                    drawText2(zpSDK1,462,560,"Signature",2,0,0,false,false);


                    start_y=start_y+48;
                    // The bitmap loaded from "mybg" is placed at the top of the signature row, y
                    // 632.
                    zpSDK1.drawGraphic(0,start_y-48,0,0,bmp);
                    //签名那一块写完
                    start_y=start_y+192;
                    zpSDK1.drawBarCode(192,752,billCode,128,false,3,80);
                    drawText2(zpSDK1,192+(384-billCode.length()*12)/2,840,billCode,2,0,0,false,false);
                    //条码写完

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,10,888,"Waybill No.",2,0,0,false,false);

                    start_y=start_y+56;
                    zpSDK1.drawLine(1,152,start_y-56,152,start_y,true);
                    drawText2(zpSDK1,154,876,"Sub Total",2,0,0,false,false);
                    drawText2(zpSDK1,184,900,"(RM)",2,0,0,false,false);
                    zpSDK1.drawLine(1,264,start_y-56,264,start_y,true);
                    drawText2(zpSDK1,266,888,"Service",2,0,0,false,false);

                    zpSDK1.drawLine(1,352,start_y-56,352,start_y,true);
                    drawText2(zpSDK1,372,884,"Service Tax",1,0,0,false,false);
                    drawText2(zpSDK1,376,900,"Amount(RM)",1,0,0,false,false);
                    zpSDK1.drawLine(1,480,start_y-56,480,start_y,true);
                    drawText2(zpSDK1,498,876,"Total",2,0,0,false,false);
                    drawText2(zpSDK1,504,900,"(RM)",2,0,0,false,false);

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    start_y=start_y+40;
                    drawText2(zpSDK1,(152-billCode.length()*12)/2,936,billCode,2,0,0,false,false);
                    zpSDK1.drawLine(1,152,start_y-40,152,start_y,true);

                    // The column widths in these centring formulas (112, 88, 128, 96) must equal
                    // the gaps between the dividers at 152, 264, 352, 480 and 576. Otherwise the
                    // values drift off-centre.
                    drawText2(zpSDK1,152+(112-subtotal.length()*12)/2,936,subtotal,2,0,0,false,false);
                    zpSDK1.drawLine(1,264,start_y-40,264,start_y,true);

                    drawText2(zpSDK1,264+(88-taxrate.length()*12)/2,936,taxrate,2,0,0,false,false);
                    zpSDK1.drawLine(1,352,start_y-40,352,start_y,true);

                    drawText2(zpSDK1,352+(128-taxfee.length()*12)/2,936,taxfee,2,0,0,false,false);
                    zpSDK1.drawLine(1,480,start_y-40,480,start_y,true);
                    drawText2(zpSDK1,480+(96-sqzmoney.length()*12)/2,936,sqzmoney,2,0,0,false,false);

                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    //四舍五入 总金额
                    drawText2(zpSDK1,8,972,"Rounding Adjustment(RM)",2,0,0,false,false);
                    start_y=start_y+32;
                    zpSDK1.drawLine(1,480,start_y-32,480,start_y,true);
                    drawText2(zpSDK1,480+(96-qz_allmoney.length()*12)/2,972,qz_allmoney,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    drawText2(zpSDK1,8,1004,"Grand Total(RM)",2,0,0,false,false);
                    start_y=start_y+32;
                    zpSDK1.drawLine(1,480,start_y-32,480,start_y,true);
                    drawText2(zpSDK1,480+(96-allqz_allmoney.length()*12)/2,1004,allqz_allmoney,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    //最多保留47个字符
                    t_adress="Branch Address:"+sitearea;
                    // The 47-character cap includes the 15-character "Branch Address:" prefix, so
                    // at most 32 characters of sitearea are printed.
                    if(t_adress.length()>47){
                        t_adress=t_adress.substring(0,47);
                    }
                    drawText2(zpSDK1,8,1048,t_adress,2,0,0,false,false);
                    start_y=start_y+56;
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);


                    zpSDK1.drawBarCode(192,1128,billCode,128,false,3,80);
                    start_y=start_y+160;
                    drawText2(zpSDK1,192+(384-billCode.length()*12)/2,1216,billCode,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,12,1256,"To",2,0,1,false,false);
                    drawText2(zpSDK1,10,1296,receiverMail,2,0,1,false,false);

                    start_y=start_y+88;
                    zpSDK1.drawLine(1,80,start_y-88,80,start_y,true);

                    drawText2(zpSDK1,88,1252,receiverName+' '+receiverMobile,1,0,0,false,false);
                    t_adress=receiverAdress+' '+receiverArea+' '+receiverCity+' '+receiverProv;
                    drawText2(zpSDK1,88,1270,960,64,t_adress,1,0,0,false,false);

                    //收件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,12,1344,"From",2,0,1,false,false);
                    drawText2(zpSDK1,10,1384,senderMail,2,0,1,false,false);
                    start_y=start_y+88;
                    zpSDK1.drawLine(1,80,start_y-88,80,start_y,true);
                    drawText2(zpSDK1,88,1340,senderName+' '+sendMobile,1,0,0,false,false);  //发货人是谁
                    t_adress=senderAdress+' '+senderArea+' '+senderCity+' '+senderProv;
                    drawText2(zpSDK1,88,1358,960,64,t_adress,1,0,0,false,false);

                    //发件人信息写完
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    drawText2(zpSDK1,32,1440,"Parcel",2,0,1,false,false);
                    drawText2(zpSDK1,2,1466,"Information",2,0,1,false,false);
                    start_y=start_y+88;
                    zpSDK1.drawLine(1,136,start_y-88,136,start_y,true);
                    drawText2(zpSDK1,144,1432,352,64,cargoname,1,0,0,false,false);
                    zpSDK1.drawLine(1,328,start_y-88,328,start_y,true);

                    // The band starts at 1488 with height 24, so it ends at 1512, the start_y of
                    // this row.
                    zpSDK1.drawINVERSE(328,1488,576,1488,24);
                    drawText2(zpSDK1,328,1488,"    Sender’s copy   ",2,0,0,true,false);
                    drawText2(zpSDK1,328,1488,"    Sender’s copy   ",2,0,0,true,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    t_adress="Ship Fee:"+yfee;
                    drawText2(zpSDK1,8,1522,t_adress,2,0,0,false,false);
                    t_adress="Insurance:"+offerfee;
                    drawText2(zpSDK1,224,1522,t_adress,2,0,0,false,false);
                    t_adress="Tax Fee:"+taxfee;
                    drawText2(zpSDK1,8,1556,t_adress,2,0,0,false,false);
                    t_adress="TOTAL:"+allmoney;
                    drawText2(zpSDK1,224,1556,t_adress,2,0,0,false,false);
                    //运费部分写完
                    start_y=start_y+80;
                    zpSDK1.drawLine(1,448,start_y-80,448,start_y,true);
                    drawText2(zpSDK1,476,1522,"Weight",2,0,0,false,false);
                    drawText2(zpSDK1,448+(128-weight.length()*12)/2,1556,weight,2,0,0,false,false);
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);

                    zpSDK1.drawBox(1,32,1600,56,1624);
                    drawText2(zpSDK1,60,1600,"CASH",2,0,0,false,false);
                    // Only one of the three boxes gets the two-line tick, and only when paytype
                    // matches its code exactly. Any other paytype leaves all three boxes empty.
                    if(paytype.equals("PP_CASH"))
                    {
                        zpSDK1.drawLine(1,32,1604,44,1620,true);
                        zpSDK1.drawLine(1,44,1620,60,1596,true);
                    }

                    zpSDK1.drawBox(1,144,1600,168,1624);
                    drawText2(zpSDK1,172,1600,"MONTHLY",2,0,0,false,false);
                    if(paytype.equals("PP_PM"))
                    {
                        zpSDK1.drawLine(1,144,1604,156,1620,true);
                        zpSDK1.drawLine(1,156,1620,172,1596,true);
                    }

                    zpSDK1.drawBox(1,288,1600,312,1624);
                    drawText2(zpSDK1,316,1600,"DFOD",2,0,0,false,false);
                    // The box labelled DFOD is ticked for the code "CC_CASH".
                    if(paytype.equals("CC_CASH"))
                    {
                        zpSDK1.drawLine(1,288,1604,300,1620,true);
                        zpSDK1.drawLine(1,300,1620,316,1596,true);
                    }

                    t_adress="TOTAL: "+allmoney;
                    drawText2(zpSDK1,400,1600,t_adress,2,0,1,false,false);

                    start_y=start_y+40;
                    zpSDK1.drawLine(1,0,start_y,576,start_y,true);
                    // Both side borders end at 1632, the final start_y, and the right one sits at
                    // 575 inside the 576-wide rules. If rows are added or resized, update these
                    // ends along with pageSetup.
                    zpSDK1.drawLine(1,0,0,0,1632,true);
                    zpSDK1.drawLine(1,575,0,575,1632,true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                zpSDK1.print(0, 3);

                //查询打印机状态
                zpSDK1.printerStatus();
                // This status is read after print, so it reflects the printer once the job is
                // sent. A value other than -1, 0, 1 or 2 leaves ret without a state.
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
                //打印完成之后记得一点要断开
                zpSDK1.disconnect();
            }

        }
        // Every path returns ret. After a successful connection it may be empty if the status
        // matched none of the checks above.
        return ret;
    }


}
