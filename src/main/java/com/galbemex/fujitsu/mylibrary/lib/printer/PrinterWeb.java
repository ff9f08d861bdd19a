package com.galbemex.fujitsu.mylibrary.lib.printer;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One Printer per instance. Every method forwards its arguments unchanged, with none of
 * PrinterSon's divide-by-8 conversion.
 */
public class PrinterWeb {

    private Printer _printer;
    private Context _context;
    public PrinterWeb(Context context) {

        _context=context;
        _printer=new Printer(_context);
    }

    public void destroy(){
        _printer.destroy();
    }

    /**
     * 打开设备
     * @param addr
     */
    public boolean open(String addr){
        // Returns open's boolean as is, whereas PrinterSon maps it to 1 or -1.
        return _printer.open(addr);
    }
    public boolean close(){
        return _printer.close();
    }



    /**
     * 用来设置喷头输出的有效位置
     * @param index ->请参考Printer.PrintHead
     */
    public void set_head_active(int index){
        _printer.set_head_active(index);
    }


    /**
     * 纸张大小
     * @param width
     * @param height
     * @param count
     */
    public void page_creat(double width,double height,int count){
        // Sizes pass through unscaled. PrinterSon sends pixel values divided by 8 here, so 400
        // becomes 50.0.
        _printer.page_creat(width,height,count);
    }
    /**
     * 打印页面
     * @param mark
     */
    public void page_print(int mark){
        // PrinterSon sends only 0 or 1 as mark.
        _printer.page_print(mark);
    }

    /**
     * 设置字库文件。
     * @param fontName 字库
     * @param fontPath 字库文件路径
     */
    public void set_font_file(Printer.FontName fontName, String fontPath){
        _printer.set_font_file(fontName,fontPath);
    }

    /**
     * 选择文本显示字库，常规或粗体
     * @param fontName
     * @param style
     */
    public void set_font_style(Printer.FontName fontName, int style){
        _printer.set_font_style(fontName,style);
    }


    /**
     * 画文字
     * @param x
     * @param y
     * @param fontSize 字体大小
     */
    public void draw_text(double x, double y, int fontSize, String text, int rotate){
        // rotate is passed as given. PrinterSon supplies degrees, the quarter-turn count times 90.
        _printer.draw_text(x,y,fontSize,text,rotate);
    }

    /**
     *
     * @param x
     * @param y
     * @param fontSize 字符高度
     * @param lineSpace 行间距，同fontSize
     * @param boxWidthMM 最大长度 mm
     * @param text
     */
    public void draw_text_box(double x, double y, int fontSize, int lineSpace, int boxWidthMM, String text){
        // boxWidthMM is in millimetres. fontSize and lineSpace share their own unit.
        _printer.draw_text_box(x,y,fontSize,lineSpace,boxWidthMM,text);
    }

    /**
     * 画一维条码
     * @param x
     * @param y
     * @param type
     * @param width
     * @param height
     * @param text
     * @param rotate
     */
    public void draw_barcode1d(double x, double y, String type, int width, int height, String text, boolean rotate){
        // type is a symbology name string such as "128" or "EAN13", as PrinterSon supplies.
        _printer.draw_barcode1d(x,y,type,width,height,text,rotate);
    }


    /**
     * 画PDF417条码
     * @param x
     * @param y
     * @param pointWidth
     * @param pointHeight
     * @param columns
     * @param levelError
     * @param text
     * @param rotate
     */
    public void draw_barcode_PDF417(double x, double y, int pointWidth, int pointHeight, int columns, int levelError,
                                    String text, boolean rotate){
        _printer.draw_barcode_PDF417(x,y,pointWidth,pointHeight,columns,levelError,text,rotate);
    }


    /**
     * 画二维码
     *
     * @param x
     * @param y
     * @param pointSize
     * @param text
     * @param rotate
     */
    public void draw_barcode_QRcode(double x, double y, int pointSize, String text, boolean rotate){
        _printer.draw_barcode_QRcode(x,y,pointSize,text,rotate);
    }

    public void draw_bitmap(double x, double y, Bitmap bmpSrc, boolean rotate){
        _printer.draw_bitmap(x,y,bmpSrc,rotate);
    }

    public void draw_line(double x0, double y0, double x1, double y1, int width){
        _printer.draw_line(x0,y0,x1,y1,width);
    }

    public void draw_box(double x0, double y0, double x1, double y1, int width){
        _printer.draw_box(x0,y0,x1,y1,width);
    }


    public void goto_mark_left(){
        _printer.goto_mark_left();
    }

    public void goto_mark_right(){
        _printer.goto_mark_right();
    }

    public void goto_mark_label(){
        _printer.goto_mark_label();
    }

    public void print_self(){
        _printer.print_self();
    }


    /**
     * The timeout is in milliseconds and is passed through unchanged.
     */
    public Printer.PrinterState get_state(int timeOutMs){
        return _printer.get_state(timeOutMs);
    }


    /** * 得到多行文本显示的高度
     * @param fontSizePix 字体大小(in Pixel)
     * @param lineSpacePix 两行之间的距离（in Pixel）
     * @param boxWidthMM 显示的文字长度 （in mm ）
     * @param text 显示的文本内容
     * @return 多行文本显示的高度
     */
    public int get_text_box_height(int fontSizePix, int lineSpacePix, int boxWidthMM, String text){
        // Takes the same font size, line space, width and text as draw_text_box, so a box's height
        // can be known before drawing it.
        return _printer.get_text_box_height(fontSizePix,lineSpacePix,boxWidthMM,text);
    }
}
