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

public class PrintDemo extends UZModule {
    /**
     * Must hold the order before Print1 is called. Every key read below is required, and the field
     * is used without a null check.
     */
    public JSONObject ordermx;

    /**
     * Prints one waybill label for the order held in ordermx and returns a JSONObject with "state"
     * and "mag". State -1 means BDAddress is empty, 0 means the connect attempt failed, and 1 to 4
     * come from the printer status read after printing. BDAddress and ISC must not be null,
     * because equals is called on both.
     */
    public JSONObject Print1(String BDAddress, String ISC) {//打印
        JSONObject ret = new JSONObject();
        // Only the exact empty string counts as no device. Nothing is connected or drawn in that
        // case.
        if (BDAddress.equals("")) {
            try {
                ret.put("state", -1);
                ret.put("mag", "请先选择设备");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            MainActivity ma = new MainActivity();
            zpBluetoothPrinter zpSDK1 = ma.zpblue();
            // 只有 ISC 为 "false" 时才先连接打印机
            if (ISC.equals("false") && !zpSDK1.connect(BDAddress)) {
                try {
                    ret.put("state", 0);
                    ret.put("mag", "连接失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // This value is computed but never read. The page height passed to pageSetup is
                // set separately.
                int currentYtree = 0;
                currentYtree += 498;
                currentYtree += 894;
                Resources res = this.getContext().getResources();
                InputStream is = res.openRawResource(UZResourcesIDFinder.getResDrawableID("zuobiao1"));
                Bitmap bmp = new BitmapDrawable(is).getBitmap();
                InputStream is1 = res.openRawResource(UZResourcesIDFinder.getResDrawableID("vip"));
                Bitmap bmp1 = new BitmapDrawable(is1).getBitmap();
                // The label is 668 by 1404 dots. Every x and y below is an absolute dot position
                // within that area.
                zpSDK1.pageSetup(668, 1404);//设置打印标签大小
                try {
                    // Values that are read and then dropped still require their keys. A missing
                    // key throws JSONException, which stops the drawing at that point.
                    ordermx.getString("userName");
                    String billcode = ordermx.getString("billcode");//运单号
                    ordermx.getString("orderid");
                    String ExpressType = ordermx.getString("expresstype");
                    String SenderName = ordermx.getString("sendername");//寄件人名字
                    String Sendermobile = ordermx.getString("sendermobile");//寄件人电话
                    String SenderProv = ordermx.getString("senderprov");
                    String senderCity = ordermx.getString("sendercity");
                    String senderArea = ordermx.getString("senderarea");
                    String SenderAddress = ordermx.getString("senderaddress");
                    String ReceiverName = ordermx.getString("receivername");
                    String Receivermobile = ordermx.getString("receivermobile");
                    String ReceiverProv = ordermx.getString("receiverprov");
                    String ReceiverCity = ordermx.getString("receivercity");
                    String ReceiverAreaArea = ordermx.getString("receiverarea");
                    String ReceiverAddress = ordermx.getString("receiveraddress");
                    String Weight = ordermx.getString("weight");
                    String ReceivableFee = ordermx.getString("receivablefee");
                    String OfferFee = ordermx.getString("offerfee");
                    String OtherFee = ordermx.getString("otherfee");
                    String ItemName = ordermx.getString("itemname");
                    String SixCode = ordermx.getString("sixcode");
                    ordermx.getString("dispatchtime");
                    ordermx.getString("orderSource");
                    String PayType = ordermx.getString("paytype");
                    String OrderTime = ordermx.getString("orderTime");

                    ordermx.getString("ysyfmoney");
                    ordermx.getString("porp");
                    String AllMoney = ordermx.getString("allmoney");
                    ordermx.getString("jjr_allmoney");
                    String COD = ordermx.getString("COD");
                    String KHR = ordermx.getString("KHR");
                    String QrCodeUrl = ordermx.getString("QrCodeUrl");
                    ordermx.getString("hasbjf");
                    ordermx.getString("remark");
                    String Thispcs = ordermx.getString("thispcs");
                    String pcs = ordermx.getString("pcs");
                    String CustomerVip = ordermx.getString("customervip");
                    // y1 tracks where the separator lines go and starts at 88. Most text rows use
                    // fixed y values instead, so changing a y1 step moves the lines but not the
                    // text next to them.
                    int y1 = 0;
                    y1 += 8;
                    y1 += 80;
                    int x1 = 192;
                    int wbar = 2;
                    // A 12-character billcode starts at x 248 and any other length starts at 208.
                    // The same 12-versus-other split appears at the two other barcodes and at the
                    // QR size.
                    if (billcode.length() == 12) {
                        x1 += 56;
                    } else {
                        x1 += 16;
                    }
                    zpSDK1.drawBarCode(x1, 8, billcode, 128, false, wbar, 40);//绘制条形码
                    // Centers the number under the barcode in the 384-dot span that begins at x
                    // 192. Font size 2 is taken as 12 dots per character, so a 12-character code
                    // gives 192 + (384 - 144) / 2 = 312.
                    x1 = 192 + (384 - billcode.length() * 12) / 2;
                    int FontSize2 = 2;//运单号数字大小
                    drawText2(zpSDK1, x1, 56, billcode, FontSize2, 0, 0, false, false);
                    drawText2(zpSDK1, 8, 56, OrderTime, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);
                    zpSDK1.drawGraphic(24, 96, 0, 0, bmp);
                    String str = "\u17a2\u17d2\u1793\u1780\u1795\u17d2\u1789\u17be:";
                    zpSDK1.DrawVietnamText(56, 90, str, 16, false, false, false);
                    String hebingzichuan;

                    hebingzichuan = SenderName + "," + Sendermobile;
                    str = hebingzichuan;
                    // Sender name and phone are cut to 56 characters and the address line to 65,
                    // so long values are silently cut short.
                    if (hebingzichuan.length() > 56) {
                        str = str.substring(0, 56);
                    }
                    zpSDK1.DrawVietnamText(130, 90, str, 16, false, false, false);
                    hebingzichuan = SenderAddress + "," + senderArea + "," + senderCity + "," + SenderProv;
                    str = hebingzichuan;
                    if (hebingzichuan.length() > 65) {
                        str = str.substring(0, 65);
                    }
                    zpSDK1.DrawVietnamText(56, 108, str, 16, false, false, false);
                    str = "\u17a2\u17d2\u1793\u1780\u1791\u1791\u17bd\u179b:";//អ្នកទទួល
                    zpSDK1.DrawVietnamText(56, 128, str, 16, false, false, false);
                    hebingzichuan = ReceiverName + "," + Receivermobile;
                    str = hebingzichuan;
                    if (hebingzichuan.length() > 56) {
                        str = str.substring(0, 56);
                    }
                    zpSDK1.DrawVietnamText(130, 128, str, 16, false, false, false);
                    hebingzichuan = ReceiverAddress + "," + ReceiverAreaArea + "," + ReceiverCity + "," + ReceiverProv;
                    str = hebingzichuan;
                    if (hebingzichuan.length() > 65) {
                        str = str.substring(0, 65);
                    }
                    zpSDK1.DrawVietnamText(56, 146, str, 16, false, false, false);
                    y1 += 76;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    y1 += 40;
                    int x = 0;
                    str = Weight + "KG";
                    // Centers the weight in the 96-dot first column. For example, "1.5KG" is 5
                    // characters, so x = (96 - 60) / 2 = 18. Text wider than the column gives a
                    // negative offset.
                    x += (96 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 172, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 96, y1 - 40, 96, y1, true);
                    str = ExpressType;
                    x = 96;
                    x += (88 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 172, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 184, y1 - 40, 184, y1, true);
                    x = 184;
                    x += (116 - PayType.length() * 12) / 2;
                    drawText2(zpSDK1, x, 172, PayType, 2, 0, 1, false, false);//付款方式
                    zpSDK1.drawLine(1, 300, y1 - 40, 300, y1, true);
                    // A KHR of exactly "0" shows only the COD amount. Any other value adds a "$"
                    // and the KHR amount to the same string.
                    if (KHR.equals("0")) {
                        str = "COD" + ":" + COD;
                    } else {
                        str = "COD" + ":" + COD + "$" + " " + "KHR" + ":" + KHR;//COD代收款
                    }
                    x = 300;
                    // Centers in the 276-dot column from x 300 to 576. For example, "COD:10" gives
                    // 300 + (276 - 72) / 2 = 402.
                    x += (276 - str.length() * 12) / 2;

                    drawText2(zpSDK1, x, 172, str, 2, 0, 1, false, false);//COD代收款
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    int ysf = 8;
                    zpSDK1.DrawVietnamText(ysf, 212, "\u178f\u1798\u17d2\u179b\u17c3\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793:" + ReceivableFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 244, "\u178f\u1798\u17d2\u179b\u17c3\u1792\u17b6\u1793\u17b6\u179a\u17c9\u17b6\u1794\u17cb\u179a\u1784:" + OfferFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 276, "\u178f\u1798\u17d2\u179b\u17c3\u179c\u17c1\u1785\u1781\u17d2\u1785\u1794\u17cb:" + OtherFee, 24, false, false, false);


                    zpSDK1.drawLine(1, 232, y1, 232, 324, true);//竖着的线
                    str = "\u178f\u1798\u17d2\u179b\u17c3\u179f\u179a\u17bb\u1794";
                    x = 232;
                    // Centers in the 192-dot cell from x 232 to 424. For example, a 5-character
                    // AllMoney gives 232 + 96 - 30 = 298.
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    zpSDK1.DrawVietnamText(x, 228, str, 24, false, true, false);//合计费用
                    str = AllMoney;
                    x = 232;
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 264, str, 2, 0, 1, false, false);//合计费用

                    zpSDK1.drawLine(1, 424, y1, 424, y1 + 142, true);//竖着的线
                    zpSDK1.drawQrCode(444, y1 + 16, QrCodeUrl, 0, 3, 0);
                    // Inverts a 22-dot band across the top 424 dots at y 324, under the caption
                    // drawn on the next line.
                    zpSDK1.drawINVERSE(0, 324, 424, 324, 22);
                    zpSDK1.DrawVietnamText(152, 326, "Pick Up Page", 16, false, false, true);

                    y1 += 142;
                    drawText2(zpSDK1, 8, 402, OrderTime, 2, 0, 0, false, false);//下单时间

                    zpSDK1.drawLine(1, 432, y1, 432, y1 + 88, true);//竖着的线
                    zpSDK1.drawLine(1, 296, y1, 296, y1 + 88, true);//竖着的线


                    //包裹数
                    //pcs 和 Thispcs 都不为 "0" 时才打印包裹数
                    if (!pcs.equals("0") && !Thispcs.equals("0")) {
                        str = Thispcs + "/" + pcs;
                        x = 194;
                        x += (98 - str.length() * 16) / 2;


                        drawText2(zpSDK1, x, 374, str, 3, 0, 1, false, false);

                    }
                    // The VIP image is drawn only when customervip is exactly "1".
                    if (CustomerVip.equals("1")) {
                        zpSDK1.drawGraphic(332, 358, 0, 0, bmp1);//VIP 标志
                    }


                    str = ExpressType;
                    x = 432;
                    x += 144 / 2;
                    // Font size 6 is taken as 36 dots per character, centered in the 144-dot cell
                    // from x 432. For example, a 2-character type gives 432 + 72 - 36 = 468.
                    x -= (str.length() * 36) / 2;
                    drawText2(zpSDK1, x, 358, ExpressType, 6, 0, 1, false, false);

                    y1 += 88;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);


                    x = 0;
                    // Centers across the full 576-dot width. For example, a 6-character code gives
                    // (576 - 216) / 2 = 72.
                    x += (576 - SixCode.length() * 36) / 2;

                    drawText2(zpSDK1, x, 442, SixCode, 6, 0, 1, false, false);
                    y1 += 88;


                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    wbar = 2;
                    x1 = 8;
                    if (billcode.length() == 12) {
                        x1 += 56;
                    } else {
                        x1 += 8;
                    }
                    // The tall barcode on the middle part is 100 dots high. Its digits below are
                    // centered in the 420 dots left of the divider at x 420: 12 characters give
                    // (420 - 144) / 2 = 138.
                    zpSDK1.drawBarCode(x1, 538, billcode, 128, false, wbar, 100);//绘制条形码
                    x1 = 0;
                    x1 += (420 - billcode.length() * 12) / 2;

                    drawText2(zpSDK1, x1, 650, billcode, 2, 0, 1, false, false);

                    str = PayType;
                    x1 = 420;
                    x1 += (156) / 2;
                    x1 -= str.length() * 16 / 2;
                    drawText2(zpSDK1, x1, 546, str, 3, 0, 1, false, false);

                    str = AllMoney;
                    x1 = 420;
                    x1 += (156) / 2;
                    x1 -= str.length() * 12 / 2;
                    drawText2(zpSDK1, x1, 582, str, 2, 0, 1, false, false);


                    zpSDK1.drawLine(1, 420, 630, 576, 630, true);

                    // With KHR "0", one COD line is printed at y 662. Otherwise the KHR amount
                    // goes at y 634 and the COD amount with "$" at y 662.
                    if (KHR.equals("0")) {
                        str = "COD" + ":" + COD;
                    } else {
                        str = "KHR" + ":" + KHR;//COD代收款
                        x1 = 420;
                        x1 += (156) / 2;
                        x1 -= str.length() * 12 / 2;
                        drawText2(zpSDK1, x1, 634, str, 2, 0, 1, false, false);
                        str = "COD" + ":" + COD + "$";//COD代收款
                    }
                    x1 = 420;
                    x1 += (156) / 2;
                    x1 -= str.length() * 12 / 2;
                    drawText2(zpSDK1, x1, 662, str, 2, 0, 1, false, false);

                    // The divider at x 420 covers the whole 168-dot block that ends at the new y1,
                    // which is 690.
                    y1 += 168;
                    zpSDK1.drawLine(1, 420, y1 - 168, 420, y1, true);//竖着的线
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);
                    str = "\u1780\u17b6\u179a\u1785\u17bb\u17c7\u17a0\u178f\u17d2\u1790\u179b\u17c1\u1781\u17b6\u179b\u17be\u1780\u1789\u17d2\u1785\u1794\u17cb\u1793\u17c1\u17c7 \u1798\u17b6\u1793\u1793\u17d0\u1799\u1790\u17b6\u17a2\u17d2\u1793\u1780";
                    zpSDK1.DrawVietnamText(8, 725, str, 20, false, false, false);
                    str = "\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1794\u1789\u17d2\u1787\u17b6\u1780\u17cb\u1790\u17b6\u1796\u178f\u17cc\u1798\u17b6\u1793\u1793\u17c5\u179b\u17be\u179c\u17b7\u1780\u17d0\u1799\u1794\u17d0\u178f\u17d2\u179a\u178a\u17b9\u1780";
                    zpSDK1.DrawVietnamText(8, 747, str, 20, false, false, false);
                    str = "\u1787\u1789\u17d2\u1787\u17bc\u1793\u1793\u17b7\u1784\u1791\u17c6\u1793\u17b7\u1789\u1782\u17ba\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c \u1796\u17d2\u179a\u1798\u1791\u17b6\u17c6\u1784\u1799\u179b\u17cb";
                    zpSDK1.DrawVietnamText(8, 769, str, 20, false, false, false);
                    str = "\u179f\u17d2\u179a\u1794\u1791\u17c5\u1793\u17b9\u1784\u179b\u1780\u17d2\u1781\u1781\u178e\u17d2\u178c\u1793\u17c3 J&T Express\u17d4";//J&T Express的相关规定
                    zpSDK1.DrawVietnamText(8, 791, str, 20, false, false, false);


                    zpSDK1.drawINVERSE(0, 872, 368, 872, 22);
                    zpSDK1.DrawVietnamText(124, 874, "Delivery Page", 16, false, false, true);


                    x1 = 392;
                    y1 += 18;
                    wbar = 6;//二维码大小
                    // A 12-character billcode uses QR module size 7 and any other length uses 6.
                    // The QR is placed at y 708.
                    if (billcode.length() == 12) {
                        wbar = 7;
                    }
                    zpSDK1.drawQrCode(x1, y1, billcode, 0, wbar, 0);//绘制二维码
                    y1 += 186;


                    wbar = 2;
                    x1 = 8;
                    if (billcode.length() == 12) {
                        x1 += 56;
                    } else {
                        x1 += 8;
                    }
                    zpSDK1.drawBarCode(x1, 910, billcode, 128, false, wbar, 40);//绘制条形码
                    x1 = 0;
                    x1 += (384 - billcode.length() * 12) / 2;
                    drawText2(zpSDK1, x1, 958, billcode, 2, 0, 0, false, false);
                    y1 += 88;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);
                    str = "\u17a2\u17d2\u1793\u1780\u1791\u1791\u17bd\u179b:" + ReceiverName + "," + Receivermobile;
                    zpSDK1.DrawVietnamText(8, 990, str.length() > 56 ? str.substring(0, 56) : str, 24, false, true, false);
                    int endsb;
                    // The receiver address wraps at 46 characters per line for at most four lines.
                    // Anything past character 184 is not printed.
                    str = ReceiverAddress + ',' + ReceiverAreaArea + "," + ReceiverCity + ',' + ReceiverProv;
                    zpSDK1.DrawVietnamText(8, 1018, str.length() > 46 ? str.substring(0, 46) : str, 24, false, true, false);

                    // 收件地址超出一行时每行续打 46 个字符
                    if (str.length() > 46) {
                        endsb = str.length() > 92 ? 92 : str.length();
                        zpSDK1.DrawVietnamText(8, 1042, str.substring(46, endsb), 24, false, true, false);

                    }
                    if (str.length() > 92) {
                        endsb = str.length() > 138 ? 138 : str.length();
                        zpSDK1.DrawVietnamText(8, 1066, str.substring(92, endsb), 24, false, true, false);

                    }
                    if (str.length() > 138) {
                        endsb = str.length() > 184 ? 184 : str.length();
                        zpSDK1.DrawVietnamText(8, 1090, str.substring(138, endsb), 24, false, true, false);
                    }

                    str = "\u17a2\u17d2\u1793\u1780\u1795\u17d2\u1789\u17be:" + SenderName + "," + Sendermobile;
                    zpSDK1.DrawVietnamText(8, 1118, str.length() > 62 ? str.substring(0, 62) : str, 20, false, false, false);
                    str = SenderAddress + "," + senderArea + "," + senderCity + "," + SenderProv;
                    zpSDK1.DrawVietnamText(8, 1140, str.length() > 62 ? str.substring(0, 62) : str, 20, false, false, false);
                    // The sender address wraps at 62 characters per line for at most three lines.
                    // Anything past character 186 is not printed.
                    if (str.length() > 62) {
                        endsb = str.length() > 124 ? 124 : str.length();
                        zpSDK1.DrawVietnamText(8, 1162, str.substring(62, endsb), 20, false, false, false);
                    }
                    if (str.length() > 124) {
                        endsb = str.length() > 186 ? 186 : str.length();
                        zpSDK1.DrawVietnamText(8, 1184, str.substring(124, endsb), 20, false, false, false);
                    }

                    str = "\u1788\u17d2\u1798\u17c4\u17c7\u1792\u17b6\u178f:" + ItemName;
                    zpSDK1.DrawVietnamText(8, 1206, str.length() > 47 ? str.substring(0, 47) : str, 24, false, false, false);


                    // The watermark and the large "COD" mark are skipped only when COD is exactly
                    // "Non COD". Any other text, including an empty string, gets them.
                    if (!COD.equals("Non COD")) {
                        zpSDK1.DrawWatermarkText("COD", 108, 1022, 70, 8);
                    }


                    y1 += 248;
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);


                    // This row repeats the weight, type, payment and COD row from the top part,
                    // 1066 dots lower.
                    y1 += 40;
                    x = 0;
                    str = Weight + "KG";
                    x += (96 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 96, y1 - 40, 96, y1, true);
                    str = ExpressType;
                    x = 96;
                    x += (88 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, str, 2, 0, 0, false, false);
                    zpSDK1.drawLine(1, 184, y1 - 40, 184, y1, true);
                    x = 184;
                    x += (116 - PayType.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, PayType, 2, 0, 1, false, false);//付款方式
                    zpSDK1.drawLine(1, 300, y1 - 40, 300, y1, true);
                    if (KHR.equals("0")) {
                        str = "COD" + ":" + COD;
                    } else {
                        str = "COD" + ":" + COD + "$" + " " + "KHR" + ":" + KHR;//COD代收款
                    }
                    x = 300;
                    x += (276 - str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1238, str, 2, 0, 1, false, false);//COD代收款
                    zpSDK1.drawLine(1, 0, y1, 576, y1, true);

                    ysf = 8;
                    zpSDK1.DrawVietnamText(ysf, 1278, "\u178f\u1798\u17d2\u179b\u17c3\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793:" + ReceivableFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 1310, "\u178f\u1798\u17d2\u179b\u17c3\u1792\u17b6\u1793\u17b6\u179a\u17c9\u17b6\u1794\u17cb\u179a\u1784:" + OfferFee, 24, false, false, false);
                    zpSDK1.DrawVietnamText(8, 1342, "\u178f\u1798\u17d2\u179b\u17c3\u179c\u17c1\u1785\u1781\u17d2\u1785\u1794\u17cb:" + OtherFee, 24, false, false, false);


                    zpSDK1.drawLine(1, 232, y1, 232, 1370, true);//竖着的线
                    str = "\u178f\u1798\u17d2\u179b\u17c3\u179f\u179a\u17bb\u1794";
                    x = 232;
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    zpSDK1.DrawVietnamText(x, 1290, str, 24, false, true, false);//合计费用
                    str = AllMoney;
                    x = 232;
                    x += 192 / 2;
                    x -= (str.length() * 12) / 2;
                    drawText2(zpSDK1, x, 1326, str, 2, 0, 1, false, false);//合计费用
                    zpSDK1.drawLine(1, 424, y1, 424, y1 + 122, true);//竖着的线
                    str = "\u1780\u17c6\u178e\u178f\u17cb\u1785\u17c6\u178e\u17b6";//备注
                    x1 = 424;
                    x1 += 152 / 2;
                    // This text is taken as 8 dots per character when centering in the 152-dot
                    // cell from x 424.
                    x1 -= (str.length() * 8) / 2;
                    zpSDK1.DrawVietnamText(x1, 1278, str, 18, false, false, false);
                    if (!COD.equals("Non COD")) {
                        drawText2(zpSDK1, 446, 1306, "COD", 6, 0, 0, false, false);
                    }
                    zpSDK1.drawINVERSE(0, 1370, 424, 1370, 22);
                    zpSDK1.DrawVietnamText(152, 1372, "Receiver Page", 16, false, false, true);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a JSONException, so a label drawn only partway is still
                // printed.
                zpSDK1.print(0, 3);
                zpSDK1.printerStatus();
                // GetStatus maps -1 to state 4, 1 to state 2, 2 to state 3 and 0 to state 1. Any
                // other value leaves ret without a state.
                int a = zpSDK1.GetStatus();
                if (a == -1) {
                    try {
                        ret.put("state", 4);
                        ret.put("mag", "获取状态异常");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (a == 1) {
                    try {
                        ret.put("state", 2);
                        ret.put("mag", "缺纸");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (a == 2) {
                    try {
                        ret.put("state", 3);
                        ret.put("mag", "开盖");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (a == 0) {
                    try {
                        ret.put("state", 1);
                        ret.put("mag", "打印机正常");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }
}
