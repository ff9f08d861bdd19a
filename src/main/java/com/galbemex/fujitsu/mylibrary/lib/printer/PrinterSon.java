/*
 * Exposes an NFCP-named printing API on top of Printer. It converts the integer coordinates it
 * receives into Printer's units by dividing them by 8. Every call goes to the separate mPrinter
 * instance created in the constructor. Page calls map onto page_creat, the draw methods and
 * page_print. sendCommand and readCommand share the printer's _waitResponse flag and _bufReceive
 * buffer: the flag is set before sending, and if it is still set after the wait, no answer
 * arrived.
 */
package com.galbemex.fujitsu.mylibrary.lib.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;

public class PrinterSon extends Printer {

    /**
     * Every method here uses this instance, not the Printer state this class inherits.
     */
    private Printer mPrinter;

    public PrinterSon(Context context) {
        super(context);
        mPrinter = new Printer(context);
    }

    public int openDevice(String DeviceAddr) {
        // Maps the boolean result to 1 on success and -1 on failure.
        return  mPrinter.open(DeviceAddr) ? 1 : -1;
    }

    public boolean closeDevice() {
        return  mPrinter.close();
    }


    public boolean NFCP_createPage(int x, int y) {
        // The sizes are divided by 8, so 384 by 240 becomes 48.0 by 30.0, with a count of 1; the
        // method returns true whatever the printer does.
        double width = x*1.0 / 8;
        double height = y*1.0 / 8;
        mPrinter.page_creat(width,height,1);
        return true;
    }

    public boolean NFCP_printPage(int horizontal, int skip) {
        // Only a skip of 1 gives mark 1; every other value gives mark 0.
        int mark = 0;
        if (skip == 0)
            mark = 0;

        if (skip == 1)
            mark = 1;

        mPrinter.page_print(mark);
        return true;
    }

    public void NFCP_Page_setText(int x, int y, String text, int fontSize, int rotate, int bold, boolean underline, boolean reverse) {
        // rotate counts quarter turns, so 1 becomes 90.
        rotate *= 90;
        // A bold of 0 selects the normal style and any other value selects the bold style.
        int fontStyle = bold == 0 ? Printer.StyleNormal : Printer.StyleBlod;
        // Size 1 selects the 16x16 font and size 2 the 24x24 font; any other size uses the default
        // font in normal style, ignoring bold.
        switch (fontSize) {
            case 1:
                mPrinter.set_font_style(Printer.FontName.FontLocal_GBK16x16,fontStyle);
                break;
            case 2:
                mPrinter.set_font_style(Printer.FontName.FontLocal_GBK24x24,fontStyle);
                break;
            default:
                mPrinter.set_font_style(Printer.FontName.FontDefault,Printer.StyleNormal);
                break;
        }
        // The size becomes (n + 1) * 8, so 1 gives 16, 2 gives 24 and 0 gives 8.
        fontSize = (fontSize+1)*8;
        mPrinter.draw_text(x*1.0 / 8,y*1.0 / 8,fontSize,text,rotate);
    }

    public void NFCP_Page_drawBar(int x, int y, String text, int barcodetype, int rotate, int width, int height) {

        String type = null;
        // Maps codes 0 to 8 to type names; any other code falls back to "128".
        switch (barcodetype) {
            case 0:
                type = "39";
                break;
            case 1:
                type = "128";
                break;
            case 2:
                type = "93";
                break;
            case 3:
                type = "CODABAR";
                break;
            case 4:
                type = "EAN8";
                break;
            case 5:
                type = "EAN13";
                break;
            case 6:
                type = "UPCA";
                break;
            case 7:
                type = "UPCE";
                break;
            case 8:
                type = "ITF";
                break;
            default:
                type = "128";
                break;
        }

        // Any nonzero rotate means rotated; no angle is passed on.
        boolean isRotate = false;
        if (rotate != 0)
            isRotate = true;

        mPrinter.draw_barcode1d(x*1.0 / 8,y*1.0 / 8,type,width,height,text,isRotate);
    }

    public void NFCP_Page_printPDF417(int x, int y, int rotate, int pointWidth, String text) {
        // PDF417 is drawn with a point height of 6, 3 columns and error level 1, and the point
        // width is capped at 4.
        int pointHeight = 6;
        int columns = 3;
        int levelError = 1;

        if (pointWidth > 4)
            pointWidth = 4;

        if (pointHeight > 6)
            pointWidth = 6;

        boolean isRotate = false;
        if (rotate != 0)
            isRotate = true;
        mPrinter.draw_barcode_PDF417(x*1.0 / 8,y*1.0 / 8,pointWidth,pointHeight,columns,levelError,text,isRotate);
        return;
    }

    public void NFCP_Page_printQrCode(int x, int y, int rotate, int Ver, int lel, String text) {
        boolean isRotate = false;
        if (rotate != 0)
            isRotate = true;
        // The QR code is drawn with a point size of 2 and is rotated for any nonzero rotate.
        mPrinter.draw_barcode_QRcode(x*1.0 / 8,y*1.0 / 8,2,text,isRotate);
    }

    public void NFCP_Page_printBitmap(int x, int y, Bitmap bitmap) {
        // Bitmaps are never rotated.
        mPrinter.draw_bitmap(x*1.0 / 8,y*1.0 / 8,bitmap,false);
    }

    public boolean NFCP_Page_drawLine(int x0, int y0, int x1, int y1, int width) {
        // The endpoints are divided by 8, while the line width is passed on unchanged.
        mPrinter.draw_line(x0*1.0 / 8,y0*1.0 / 8,x1*1.0 / 8,y1*1.0 / 8,width);
        return true;
    }

    public boolean NFCP_Page_drawLine(int x0, int y0, int x1, int y1) {
        // This overload uses a line width of 2.
        mPrinter.draw_line(x0*1.0 / 8,y0*1.0 / 8,x1*1.0 / 8,y1*1.0 / 8,2);
        return true;
    }

    /**
     * Wakes a sleeping printer with a few empty bytes before the page.
     */
    public void NFCP_printerWake() {
        mPrinter.send_byte(new byte[8], 8);
    }

    /**
     * Text wrapped within a box width wide, each line set as NFCP_Page_setText sets it, with
     * half-width characters (8 dots at size 1, 12 at size 2); lines below height are left out.
     */
    public void NFCP_Page_setTextBox(int x, int y, int width, int height, String text, int fontSize, int rotate,
                                     int bold, boolean underline, boolean reverse) throws UnsupportedEncodingException {
        // Splits the text by character count, not by words. For example, size 1 with a width of
        // 160 gives a line height of 16 and 160 / 8 = 20 characters per line; a height of 40 fits
        // lines at y and y + 16, but not at y + 32, since y + 48 exceeds y + 40.
        int lineHeight = (fontSize + 1) * 8;
        int perLine = Math.max(1, width / (lineHeight / 2));
        for (int start = 0, top = y; start < text.length() && top + lineHeight <= y + height; start += perLine, top += lineHeight) {
            NFCP_Page_setText(x, top, text.substring(start, Math.min(text.length(), start + perLine)), fontSize, rotate,
                    bold, underline, reverse);
        }
    }

    /**
     * 0 ready, 1 print head too hot, 2 no paper, 3 cover open, -1 no answer within timeout ms.
     */
    public byte NFCP_printerState(int timeout) {
        // The returned state is ignored; the answer is read from the shared flag and buffer.
        mPrinter.get_state(timeout);
        if (mPrinter._waitResponse) {
            mPrinter._waitResponse = false;
            return -1;
        }
        // Checks the third received byte in priority order: heat first, then paper, then cover.
        // For example, 0x15 & 0x44 = 0x04, so the result is 1 even though the paper bits are also
        // set.
        int bits = mPrinter._bufReceive[2];
        if ((bits & 0x44) != 0)
            return 1;
        if ((bits & 0x11) != 0)
            return 2;
        if ((bits & 0x22) != 0)
            return 3;
        return 0;
    }

    /**
     * Inverts the area from (x0, y0) to (x1, y1) when reverse is true.
     */
    public void NFCP_Page_Area_Reverse(int x0, int y0, int x1, int y1, boolean reverse)
            throws UnsupportedEncodingException {
        if (reverse) {
            mPrinter.send_str(String.format("INVERSE-LINE %d %d %d %d %d\r\n", x0, y0, x1, y0, y1 - y0));
        }
    }

    /**
     * The printer's answer to the command is kept for readCommand.
     */
    public void sendCommand(byte[] command) {
        // The flag is set before sending, so the answer can clear it.
        mPrinter._waitResponse = true;
        mPrinter.send_byte(command, command.length);
    }

    /**
     * Copies length bytes of the printer's answer into buffer; false when none came within
     * timeout ms.
     */
    public boolean readCommand(byte[] buffer, int length, int timeout) {
        if (mPrinter._waitResponse) {
            // Waits only while no answer has arrived yet; the timer runnable is posted before the
            // dialog wait and removed after it.
            mPrinter.timerHandler.postDelayed(mPrinter.runnable, timeout);
            mPrinter._dialogWait.show_dialog();
            mPrinter.timerHandler.removeCallbacks(mPrinter.runnable);
        }
        // The flag is cleared here so the next exchange starts fresh.
        if (mPrinter._waitResponse) {
            mPrinter._waitResponse = false;
            return false;
        }
        // length must not exceed the size of buffer or of _bufReceive.
        System.arraycopy(mPrinter._bufReceive, 0, buffer, 0, length);
        return true;
    }
}
