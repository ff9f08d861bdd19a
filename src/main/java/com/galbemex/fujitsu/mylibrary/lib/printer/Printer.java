/*
 * Drives a Bluetooth printer over a serial-port-profile link by sending text commands and raw dot
 * data. A caller opens the link with open, starts a page with page_creat, adds drawing calls, then
 * ends with page_print; millimetre positions are multiplied by eight to give printer dots. Text in
 * an Android typeface, text boxes and bitmaps are rendered to monochrome bitmaps and packed one
 * bit per dot, while the two local fonts are sent as text commands. Connection events, received
 * data and timeouts are posted as messages to handlerDialog, which closes the waiting dialogs and
 * sets _printerState and MessageError. Every send passes through send_str or send_byte, which add
 * to CountBTData and drop data once it passes 35 KB.
 */
package com.galbemex.fujitsu.mylibrary.lib.printer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Toast;

import com.galbemex.fujitsu.mylibrary.lib.bt.BluetoothSPP;

import java.io.UnsupportedEncodingException;

public class Printer {

  public static final String Version = "";

  /**
   * Mark values select the positioning mode in page_print; any value above zero also makes it send
   * FORM.
   */
  public static int MarkNone = 0;
  public static int MarkLabel = 1;
  public static int MarkLeft = 2;
  public static int MarkRight = 3;
  /**
   * These alias the Typeface style constants, so set_font_style can pass them straight to
   * Typeface.create.
   */
  public static int StyleBlod = Typeface.BOLD;
  public static int StyleItalic = Typeface.ITALIC;
  public static int StyleNormal = Typeface.NORMAL;
  public static int StyleBlodItalic = Typeface.BOLD_ITALIC;

  /**
   * The two FontLocal entries use printer-resident fonts drawn by command; all other entries
   * render text through _paint as a bitmap.
   */
  public enum FontName {
    FontLocal_GBK24x24,
    FontLocal_GBK16x16,
    FontDefault,
    FontCustom,
    FontSerif,
    FontSans,
    FontMonospace,
  }

  /**
   * Barcode names are formatted into the draw_barcode1d command as its type argument.
   */
  public static final String BarcodeEAN8 = "";
  public static final String BarcodeEAN13 = "";
  public static final String BarcodeUPCA = "UPCA";
  public static final String BarcodeUPCE = "UPCE";
  public static final String BarcodeCODE39 = "39";
  public static final String BarcodeCODE93 = "93";
  public static final String BarcodeCODE128 = "128";
  public static final String BarcodeITF = "";
  public static final String BarcodeCODABAR = "CODABAR";
  public static final String BarcodePDF417 = "PDF417";
  public static final String BarcodeQRCODE = "QRCODE";
  public static final String BarcodeDATAMATRIX = "DATAMATRIX";


  /**
   * Error is set by a status timeout, a connection failure or nonzero status bits read in
   * get_state.
   */
  public enum PrinterState {
    Nomal,
    Error,
  }

  protected Context _context;
  /**
   * Each dialog is closed by handlerDialog when its matching message arrives: connect, disconnect
   * or status wait.
   */
  protected BlockDialog _dialogConnect;
  protected BlockDialog _dialogClose;
  protected BlockDialog _dialogWait;
  protected Paint _paint;
  /**
   * -1 means text goes through the bitmap path; set_font_style sets 55 or 56 for the local fonts,
   * and draw_text picks its magnification formula from that value.
   */
  protected int _fontID;
  protected int _fontSizeMax;
  protected PrinterState _printerState;
  protected String PrinterAddress;
  protected BluetoothSPP _btSpp;
  /**
   * Running count of bytes passed to the send methods since page_creat; once above 35 * 1024,
   * later sends are dropped.
   */
  public int CountBTData = 0;
  public String MessageError = "";
  /**
   * Holds the latest reply received while _waitResponse is true; get_state reads its byte at index
   * 2.
   */
  protected byte[] _bufReceive;
  /**
   * True from a status request until a reply or connection failure; it decides whether the timeout
   * runnable posts _msgError or _msgWait.
   */
  protected boolean _waitResponse;

  /**
   * Message codes handled by handlerDialog.
   */
  protected final int _msgConnect = 0;
  protected final int _msgClose = 1;
  protected final int _msgWait = 2;
  protected final int _msgError = 3;

  public Printer(Context context)
  {
    // The context is cast to Activity for the dialogs, so passing any other Context type throws
    // ClassCastException here.
    _context = context;
    _waitResponse = false;
    _dialogConnect = new BlockDialog((Activity) context);
    _dialogClose = new BlockDialog((Activity) context);
    _dialogWait = new BlockDialog((Activity) context);
    _paint = new Paint();
    _paint.setColor(Color.BLACK);
    _paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    _fontID = -1;
    _bufReceive = new byte[128];
    // Listeners are registered and the service started last, after the buffer and dialogs they use
    // already exist.
    spp_create();
  }

  public void destroy(){
    // onDestroy is an empty hook here; subclasses can override it to release their own resources.
    if (_btSpp != null){
      _btSpp.stopService();
    }
    onDestroy();
  }

  /**
   * This Handler and handlerDialog bind to the thread that constructs the Printer.
   */
  Handler timerHandler = new Handler();
  Runnable runnable = new Runnable() {
    @Override
    public void run() {
      Message msg = new Message();
      // If no reply came the timeout posts _msgError, closing every dialog; otherwise _msgWait,
      // whose handling resets the state to Nomal.
      msg.what = _waitResponse ? _msgError : _msgWait;
      _printerState = PrinterState.Error;
      MessageError = "";
      handlerDialog.sendMessage(msg);
    }
  };

  protected Handler handlerDialog = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // The first three cases set Nomal and close only their own dialog; _msgError closes all
      // three and leaves the state at Error.
      switch (msg.what)
      {
        case _msgConnect :
          _printerState = PrinterState.Nomal;
          if (_dialogConnect.isShowing()) {
            _dialogConnect.close();
          }
          break;
        case _msgClose:
          _printerState = PrinterState.Nomal;
          if (_dialogClose.isShowing()) {
            _dialogClose.close();
          }
          break;
        case  _msgWait:
          _printerState = PrinterState.Nomal;
          if (_dialogWait.isShowing()) {
            _dialogWait.close();
          }
          break;
        case  _msgError:
          if (_dialogConnect.isShowing()) {
            _dialogConnect.close();
          }
          if (_dialogClose.isShowing()) {
            _dialogClose.close();
          }
          if (_dialogWait.isShowing()) {
            _dialogWait.close();
          }
          _printerState = PrinterState.Error;
          MessageError = "";
          break;
      }
      super.handleMessage(msg);
    }
  };

  public void spp_create() {
    _btSpp = new BluetoothSPP(_context);
    _btSpp.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
      public void onDataReceived(byte[] data, String message) {
        // Data arriving when no status request is pending is discarded.
        if (_waitResponse) {
          // The buffer is zeroed first so a short reply leaves no stale bytes; a reply longer than
          // 128 bytes is not copied at all, so get_state then sees a zero status byte.
          for (int i=0; i <128; i++) {
            _bufReceive[i]=0;
          }
          if (data.length<=128)
            System.arraycopy(data, 0, _bufReceive, 0, data.length);
          // Clearing the flag before posting means a timeout that still fires afterwards posts
          // _msgWait rather than _msgError.
          _waitResponse = false;
          Message msg = new Message();
          msg.what = _msgWait;
          handlerDialog.sendMessage(msg);
        }
      }
    });

    _btSpp.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
      public void onDeviceConnected(String name, String address) {
        Log.d("long", "connect connected");
        Message msg = new Message();
        msg.what = _msgConnect;
        handlerDialog.sendMessage(msg);
      }
      public void onDeviceDisconnected() {
        Log.d("long", "connect disconnect");
        Message msg = new Message();
        msg.what = _msgClose;
        handlerDialog.sendMessage(msg);
      }
      public void onDeviceConnectionFailed() {
        // Clearing the flag here keeps a pending status timeout from reporting a second error.
        _waitResponse = false;
        Log.d("long", "connect error");
        Message msg = new Message();
        msg.what = _msgError;
        handlerDialog.sendMessage(msg);
      }
    });
    // The service is set up and started only once, when not already available.
    if(!_btSpp.isServiceAvailable()) {
      _btSpp.setupService();
      _btSpp.startService(false);
    }
  }

  public boolean open(String addr) {
    // The address is kept in PrinterAddress; the connect dialog is shown after each attempt and
    // the state is checked once it returns.
    PrinterAddress = addr;
    _btSpp.connect(PrinterAddress);
    _dialogConnect.show_dialog();
    if (_btSpp.getServiceState() == BluetoothSPP.STATE_CONNECTED) {
      return true;
    } else {
      // One retry after 500 ms; false is returned only if both attempts leave the link
      // unconnected.
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) { e.printStackTrace(); }
      _btSpp.connect(PrinterAddress);
      _dialogConnect.show_dialog();
      if (_btSpp.getServiceState() == BluetoothSPP.STATE_CONNECTED) {
        return true;
      } else {
        MessageError = "";
        return  false;
      }
    }
  }

  public boolean close() {
    // Disconnects only when connected; the result is true whenever the link is not connected
    // afterwards, including when it never was.
    if (_btSpp.getServiceState() == BluetoothSPP.STATE_CONNECTED){
      _btSpp.disconnect();
    }
    _dialogClose.show_dialog();
    if (_btSpp.getServiceState() == BluetoothSPP.STATE_CONNECTED){
      return false;
    }else {
      return true;
    }
  }

  public void set_head_active(int index) {
    // The index is reduced to 0 or 1 (for example 3 becomes 1), and three bytes are sent.
    index %= 2;
    byte[] buf = new byte[3];
    buf[0] = 0x1D;
    buf[1] = (byte)0x98;
    buf[2] = (byte)index;
    send_byte(buf, 3);
  }

  /**
   * @param width    纸宽，单位毫米
   * @param height   单张纸高，单位毫米
   * @param count    纸面张数
   */
  public void page_creat(double width, double height, int count) {
    // Resetting CountBTData makes the 35 KB limit apply per page.
    MessageError = "";
    CountBTData = 0;
    // Millimetres times eight give dots: a 40 mm page height becomes 320, a 75 mm width 600.
    send_str(String.format("", (int) (height * 8), count));
    send_str(String.format("PAGE-WIDTH %d\r\n", (int) (width * 8)));
  }

  /**
   * @param mark  定位类型
   */
  public  void page_print(int mark) {
    // Values other than the three marks send no sense command, though any value above zero still
    // sends FORM.
    if (mark == MarkLeft) {//左视
      send_str("BAR-SENSE-LEFT\r\n");
    }else if (mark == MarkRight) {//右视
      send_str("BAR-SENSE\r\n");
    }else if (mark == MarkLabel) { //正视
      send_str("GAP-SENSE\r\n");
    }
    if (mark > 0) {
      send_str("FORM\r\n");//走到标记
    }
    // PRINT is always sent last, whatever the mark.
    send_str("PRINT\r\n");
  }

  /**
   * @param fontName   FontDefault, Serif, Sans,etc
   * @param fontPath   字体路径
   */
  public void set_font_file(FontName fontName, String fontPath) {
    // Other font names are ignored; _fontID is left as it was, so after a local font the asset
    // typeface has no effect until an Android font is selected.
    if (fontName == FontName.FontCustom) {
      Typeface typeFace = Typeface.createFromAsset(_context.getAssets(), fontPath);
      _paint.setTypeface(typeFace);
    }
  }

  /**
   * @param fontName   FontDefault, Serif, Sans,etc
   * @param style      Typeface.NORMAL,Typeface.BOLD,etc
   */
  public void set_font_style(FontName fontName, int style) {
    // Local fonts only toggle bold on the printer, so StyleItalic sends SETBOLD 0; Android fonts
    // replace the _paint typeface and return to the bitmap path.
    switch (fontName) {
      case FontLocal_GBK24x24:
        _fontID = 56;
        _fontSizeMax = 1;
        if (StyleBlod==style || StyleBlodItalic==style)
          send_str("SETBOLD 1\r\n");
        else
          send_str("SETBOLD 0\r\n");
        break;
      case FontLocal_GBK16x16:
        _fontID = 55;
        _fontSizeMax = 1;
        if (StyleBlod==style || StyleBlodItalic==style)
          send_str("SETBOLD 1\r\n");
        else
          send_str("SETBOLD 0\r\n");
        break;
      case FontSerif:
        _paint.setTypeface(Typeface.create(Typeface.SERIF, style));
        _fontID = -1;
        break;
      case FontSans:
        _paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
        _fontID = -1;
        break;
      case FontMonospace:
        _paint.setTypeface(Typeface.create(Typeface.MONOSPACE, style));
        _fontID = -1;
        break;
      // FontDefault and FontCustom both land here, so calling this with FontCustom replaces a
      // typeface loaded by set_font_file.
      default:
        _paint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
        _fontID = -1;
        break;
    }
  }

  /**
   * @param x          X轴位置，单位毫米
   * @param y          y轴位置，单位毫米
   * @param fontSize   字号（dpi）
   * @param text       绘制文本
   * @param rotate     旋转角度，支持90、180、270
   */
  public void draw_text(double x, double y, int fontSize, String text, int rotate) {
    String str = "";
    // Any other angle, such as 45, leaves the rotation text empty.
    if (rotate == 90) {
      str = "90";
    } else if (rotate == 180) {
      str = "180";
    } else if (rotate == 270) {
      str = "270";
    }

    if (_fontID < 0) {
      if (rotate > 0) {
        str = "";
      } else {
        str = "";
      }
      // get_text_image already pads the width to a multiple of eight, so bw divides exactly:
      // bounds 101 wide give a 104-dot bitmap and bw 13.
      Bitmap bmp = get_text_image(fontSize, text);
      int bmpWidth = bmp.getWidth();
      int bmpHeight = bmp.getHeight();
      int bw = (bmpWidth + 7) / 8;
      send_str(String.format("", str, bw, bmpHeight, (int)(x*8), (int)(y*8)));
      // A single byte 32 goes after the header and before the dot data.
      send_byte((byte)32);
      //apply buffer
      byte[] buf = new byte[(bw * bmpHeight)+1];
      for (int i=0; i<(bw * bmpHeight)+1; i++) {
        buf[i] = 0;
      }
      int[] RowData = new int[bmpWidth * bmpHeight];

      bmp.getPixels(RowData, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
      int b, g, r, grey;

      for (int y0 = 0; y0 < bmpHeight; y0++) {
        for (int x0 = 0; x0 < bmpWidth; x0++) {
          int color = RowData[y0 * bmpWidth + x0];
          // Pixels are ARGB ints; the mean of red, green and blue below 128 prints a dot, so (200,
          // 100, 50) averaging 116 is black.
          b = (color >> 0) & 0xff;
          g = (color >> 8) & 0xff;
          r = (color >> 16) & 0xff;
          grey = (r + g + b) / 3;
          if (grey < 128) {
            // Each row starts at byte y0 * bw and the leftmost dot is the high bit: with bw 13,
            // pixel x0 10 in row 2 sets mask 0x20 in byte 27.
            buf[y0 * bw + x0 / 8] |= (byte) (1 << 7-x0 % 8);
          }
        }
      }

      send_byte(buf, bw * bmpHeight);
    } else {
      // Magnification comes from integer division: font 56 with size 48 gives 36 / 24 + 1 = 2;
      // font 55 with size 24 gives 16 / 16 = 1.
      int size = 0;
      if (_fontID == 56) {
        size = (fontSize -12) / 24 + 1;
        Log.d("long", String.format("fontSize %d: size %d ", fontSize, size));
      }else if (_fontID == 55) {
        size = (fontSize -8) / 16;
      }

    // Magnification is set before the text and reset to 0 0 after it, so it does not carry into
    // later commands.
    send_str(String.format("SETMAG %d %d\r\n", size, size));

      String temp = String.format("", str, _fontID, 0,
        (int) (x * 8), (int) (y * 8), text);

      send_str(temp);

      send_str(String.format("SETMAG %d %d\r\n", 0, 0));
    }
  }

  /**
   * @param x          X轴位置左上角，单位毫米
   * @param y          y轴左上角，单位毫米
   * @param fontSize   字号（dpi）
   * @param lineSpace  行间距
   * @param boxWidthMM 打印框宽度。单位：mm
   * @param text       绘制文本
   */
  public void draw_text_box(double x, double y, int fontSize, int lineSpace, int boxWidthMM, String text) {

    // A 50 mm box is 400 dots wide; this path always renders a bitmap, whatever _fontID holds,
    // using the _paint typeface.
    int boxWidth = boxWidthMM*8;
    Bitmap bmp = get_text_image_multi_line(fontSize, lineSpace, boxWidth, text);//获得位图
    int bmpWidth = bmp.getWidth();
    int bmpHeight = bmp.getHeight();
    // The bitmap is as wide as the box, so the byte width rounds up, for example 401 dots give 51
    // bytes.
    int bw = (bmpWidth + 7) / 8;
    int b, g, r, grey;
    int[] RowData = new int[bmpWidth * bmpHeight];

    bmp.getPixels(RowData, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
    send_str(String.format("", bw, bmpHeight, (int)(x*8), (int)(y*8)));
    send_byte((byte)32);
    //apply buffer
    byte[] buf = new byte[(bw * bmpHeight)+1];
    for (int i=0; i<(bw * bmpHeight)+1; i++) {
      buf[i] = 0;
    }

    for (int y0 = 0; y0 < bmpHeight; y0++) {
      for (int x0 = 0; x0 < bmpWidth; x0++) {
        int color = RowData[y0 * bmpWidth + x0];
        b = (color >> 0) & 0xff;
        g = (color >> 8) & 0xff;
        r = (color >> 16) & 0xff;

        grey = (r + g + b) / 3;

        if (grey < 128) {
          buf[y0 * bw + x0 / 8] |= (byte) (1 << 7-x0 % 8);
        }
      }
    }

    send_byte(buf, bw * bmpHeight);
  }

  /**
   * @param x          X轴位置，单位毫米
   * @param y          y轴位置，单位毫米
   * @param type       barcode type, ex. Printer.BarcodeCODABAR
   * @param width      粗线宽度，单位dpi
   * @param height     条码高度
   * @param text       绘制文本
   * @param rotate     false表示正向
   */
  public void draw_barcode1d(double x, double y, String type, int width, int height,
                             String text, boolean rotate) {
    String str = "";
    if (rotate) {
      str = "";
    }

    // Only x and y are scaled from millimetres; width and height go through as given.
    send_str(String.format("", str, type, width, height,
                           (int)(x*8), (int)(y*8), text));
  }

  /**
   * @param x           X轴位置左上角，单位毫米
   * @param y           y轴左上角，单位毫米
   * @param pointWidth  点宽，单位dpi
   * @param pointHeight 点高，单位dpi
   * @param columns     列数
   * @param levelError  误纠码级别
   * @param text        绘制文本
   * @param rotate      false表示正向
   */
  public void draw_barcode_PDF417(double x, double y, int pointWidth, int pointHeight, int columns,
                                  int levelError, String text, boolean rotate) {
    // Point sizes are capped at 4 wide and 6 high with no lower bound.
    if (pointWidth >4)
      pointWidth = 4;
    if (pointHeight >6)
      pointHeight = 6;

    String str = "";
    if (rotate) {
      str = "";
    }
    send_str(String.format("", str, (int)(x*8), (int)(y*8),
             pointWidth, pointHeight, columns, levelError));
    // The barcode text is sent as its own string between the header and the closing string.
    send_str(text);
    send_str("");
  }

  /**
   * @param x          X轴位置，单位毫米
   * @param y          y轴位置，单位毫米
   * @param pointSize  点宽，单位dpi
   * @param text       绘制文本
   * @param rotate     false表示正向
   */
  public void draw_barcode_QRcode(double x, double y, int pointSize, String text, boolean rotate) {
    // Point size is capped at 10; the constant 2 is formatted before it into the command.
    if (pointSize >10)
      pointSize = 10;

    String str = "";
    if (rotate) {
      str = "";
    }

    send_str(String.format("", str, (int)(x*8), (int)(y*8), 2, pointSize, text));
  }

  /**
   * @param x      X轴位置，单位毫米
   * @param y      y轴位置，单位毫米
   * @param bmpSrc 位图数据
   * @param rotate false表示正向
   */
  public void draw_bitmap(double x, double y, Bitmap bmpSrc, boolean rotate) {
    //宽度不超过一行
    if (bmpSrc.getWidth() <= 575) {
      // Bitmaps wider than 575 pixels send nothing and set no MessageError.
      String str = "";
      if (rotate) {
        str = "";
      }

      // bitmap_converter pads the width to a multiple of eight, so dividing by eight is exact: 570
      // becomes 576 and bw 72.
      Bitmap bmp = bitmap_converter(bmpSrc);
      int bw = bmp.getWidth() / 8;
      int height = bmp.getHeight();
      //send image data
    send_str(String.format("", str, bw, height, (int)(x*8), (int)(y*8)));
      send_byte((byte)32);
      //apply buffer
      byte[] buf = new byte[(bw * height)+1];
      for (int i = 0; i < (bw * height); i++) {
        buf[i] = 0;
      }

      for (int y0 = 0; y0 < height; y0++) {
        for (int x0 = 0; x0 < bmp.getWidth(); x0++) {
          // With alpha FF, comparing signed ARGB ints orders the grey levels, so any grey at or
          // below 0xCC prints and only near-white stays blank.
          if (bmp.getPixel(x0, y0) <= 0xFFCCCCCC) {
            buf[y0 * bw + x0 / 8] |= (byte) (1 << 7-x0 % 8);
          }
        }
      }

      send_byte(buf, bw * height);
    }
  }

  /**
   * @param x      X轴位置，单位毫米
   * @param y      y轴位置，单位毫米
   * @param bmpSrc 位图数据
   * @param rotate false表示正向
   */
  public void draw_2bitmap(double x, double y, Bitmap bmpSrc, boolean rotate) {
    //宽度不超过一行
    if (bmpSrc.getWidth() <= 575) {
      String str = "";
      if (rotate) {
        str = "";
      }

      Bitmap bmp = bitmap_converter(bmpSrc);
      int bw = bmp.getWidth() / 8;
      int height = bmp.getHeight();
      //send image data
      send_str(String.format("", str, bw, height,
        (int)(x*8), (int)(y*8)));
      send_byte((byte)32);
      //apply buffer
      byte[] buf = new byte[(bw * height)+1];
      for (int i =0; i <(bw * height); i++) {
        buf[i] = 0;
      }

      for (int y0 = 0; y0 < height; y0++) {
        for (int x0 = 0; x0 < bmp.getWidth(); x0++) {
          // Only pixels exactly opaque black print; any grey level is left blank.
          if (bmp.getPixel(x0, y0) == 0xFF000000) {
            buf[y0 * bw + x0 / 8] |= (byte) (1 << 7-x0 % 8);
          }
        }
      }

      send_byte(buf, bw * height);
    }
  }

  /**
   * @param x      X轴位置，单位毫米
   * @param y      y轴位置，单位毫米
   * @param bmpSrc 位图数据
   * @param rotate false表示正向
   */
public void draw_bitmap_eg(double x, double y, Bitmap bmpSrc, boolean rotate) {
//宽度不超过一行
        if (bmpSrc.getWidth() <= 575) {

        String str = "";
        if (rotate) {
        str = "";
        }

        Bitmap bmp = bitmap_converter(bmpSrc);
        int bw = bmp.getWidth() / 8;
        int height = bmp.getHeight();
        //send image data
        send_str(String.format("", str, bw, height,
        (int)(x*8), (int)(y*8)));
        send_byte((byte)32);
        //apply buffer
        byte[] buf = new byte[(bw * height)+1];
        for (int i =0; i <(bw * height); i++) {
        buf[i] = 0;
        }

        for (int y0 = 0; y0 < height; y0++) {
        for (int x0 = 0; x0 < bmp.getWidth(); x0++) {
        if (bmp.getPixel(x0, y0) == 0xFF000000) {
        buf[y0 * bw + x0 / 8] |= (byte) (1 << 7-x0 % 8);
        }
        }
        }

        // Each byte goes out as two ASCII hex digits, high nibble first: 0-9 add 48, 10-15 add 55,
        // so 0xA5 sends 'A' then '5', doubling what counts against CountBTData.
        for (int i =0; i <(bw * height); i++){
            byte tem = (byte) ((buf[i] & 0xf0)>>4);
            //new byte类型保存十六进制的前四位
            byte tem1 = (byte)(buf[i] & 0x0F);
            //后四位
            //基数
            tem = (byte) (tem + (tem < 10 ? 48 : 55));
            tem1 = (byte) (tem1 + (tem1 < 10 ? 48 : 55));
            send_byte(tem);
            send_byte(tem1);
        }
        // Carriage return and line feed end the hex data.
        send_byte((byte)13); //回车
        send_byte((byte)10); //换行

        }
        }

  /**
   * @param x0    起点x
   * @param y0    起点y
   * @param x1    终点x
   * @param y1    终点y
   * @param width 线宽，单位dpi
   */
  public void draw_line(double x0, double y0, double x1, double y1, int width) {
    // Endpoints are scaled from millimetres to dots; width is sent as given.
    send_str(String.format("LINE %d %d %d %d %d\r\n", (int)(x0*8), (int)(y0*8),
                                                           (int)(x1*8), (int)(y1*8), width));
  }

  /**
   * @param x0    起点x
   * @param y0    起点y
   * @param x1    终点x
   * @param y1    终点y
   * @param width 线宽，单位dpi
   */
  public void draw_box(double x0, double y0, double x1, double y1, int width) {
    send_str(String.format("BOX %d %d %d %d %d\r\n", (int)(x0*8), (int)(y0*8),
                                                          (int)(x1*8), (int)(y1*8), width));
  }

  /**
   * 走纸到左视定位
   */
  public void goto_mark_left() {
    // Sent as a single control byte through the one-byte send_byte.
    send_byte((byte) 0x0C);
  }

  /**
   * 走纸到右视定位
   */
  public void goto_mark_right() {
    send_byte((byte) 0x0E);
  }

  /**
   * 走纸到正视定位
   */
  public void goto_mark_label() {
    byte[] buf = new byte[0];
    send_byte(buf);
  }

  /**
   * 打印机自检
   */
  public void print_self() {
    byte[] buf = new byte[0];
    send_byte(buf);
  }

  /**
   * 获取打印机错误状态
   */
  public PrinterState get_state(int timeOutMs) {
    // The state is reset first so an Error from earlier does not decide this call.
    PrinterState pState = PrinterState.Nomal;
    _printerState = PrinterState.Nomal;

    byte[] buf = new byte[3];
    buf[0] = 0x1D;
    buf[1] = (byte)0x99;
    // The flag is set before sending so a fast reply is not discarded by the data listener.
    _waitResponse = true;
    send_byte(buf, 2);

    // The timeout is posted before the wait dialog is shown and removed after it returns, so a
    // reply that closes the dialog early stops it from firing later.
    timerHandler.postDelayed(runnable, timeOutMs);
    _dialogWait.show_dialog();
    timerHandler.removeCallbacks(runnable);

    // Error here means the timeout or a connection failure closed the wait dialog.
    if (_printerState == PrinterState.Error) {
      pState = _printerState;
    } else {
      // Byte 2 of the reply holds status bits; any bit above zero marks Error and each known bit
      // appends a line to MessageError.
      if (_bufReceive[2] > 0) {
        pState = PrinterState.Error;
        _printerState = PrinterState.Error;
        MessageError = "";
        if ((_bufReceive[2] & 0x01) > 0)
          MessageError += "";
        if ((_bufReceive[2] & 0x02) > 0)
          MessageError += "标签纸仓盖开\r\n";
        if ((_bufReceive[2] & 0x04) > 0)
          MessageError += "标签机芯过热\r\n";
        if ((_bufReceive[2] & 0x10) > 0)
          MessageError += "";
        if ((_bufReceive[2] & 0x20) > 0)
          MessageError += "票据纸仓盖开\r\n";
        if ((_bufReceive[2] & 0x40) > 0)
          MessageError += "票据机芯过热\r\n";
      }
    }
    return pState;
  }

  /**
   * 获取文本绘制高度
   * @param fontSizePix  字号
   * @param lineSpacePix 行间距，无计量单位
   * @param boxWidthMM   打印框宽度。单位：mm
   * @param text         文本内容
   */
  public int get_text_box_height(int fontSizePix, int lineSpacePix, int boxWidthMM, String text ) {
    // Uses the same rendering and millimetre-to-dot scaling as draw_text_box, so the height in
    // dots matches what that call would print.
    Bitmap bmp = get_text_image_multi_line(fontSizePix, lineSpacePix, boxWidthMM*8, text);
    return bmp.getHeight();
  }

  protected Bitmap get_text_image(int fontSize, String text) {
    _paint.setColor(Color.BLACK);
    _paint.setTextSize(fontSize);

    Rect rect = new Rect();
    _paint.getTextBounds(text, 0, text.length(), rect);
    // empty text still gives one blank row of eight dots
    int newWidth = Math.max(8, (rect.width() + 7) / 8 * 8);
    // Bounds top is negative above the baseline, so top -18 and bottom 5 give height 23 plus 18 =
    // 41.
    int newHeight = Math.max(1, rect.height()-rect.top);

    Bitmap bmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.WHITE);
    // The baseline sits at y = fontSize, starting at x 0.
    canvas.drawText(text, 0, fontSize, _paint);

    Bitmap bmpRes = Bitmap.createBitmap(bmp, 0, 0, newWidth, newHeight);

    return bmpRes;
  }

  protected Bitmap get_text_image_multi_line(int fontSizePix, int lineSpacePix, int boxWidthPix, String text) {
    TextPaint textPaint = new TextPaint();
    _paint.setColor(Color.BLACK);
    textPaint.setColor(Color.BLACK);
    textPaint.setTextSize(fontSizePix);
    textPaint.setStyle(_paint.getStyle());
    textPaint.setTypeface(_paint.getTypeface());

    // Lines wrap at the box width with spacing multiplier 1, and lineSpacePix is added between
    // lines; the typeface comes from _paint, so set_font_style applies here.
    StaticLayout layout= new StaticLayout(text, textPaint, boxWidthPix,
      Layout.Alignment.ALIGN_NORMAL, 1, lineSpacePix, true);

    Bitmap bmp = Bitmap.createBitmap(boxWidthPix, layout.getHeight(),  Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.WHITE);
    canvas.save();

    layout.draw(canvas);
    Bitmap bmpRes = Bitmap.createBitmap(bmp, 0, 0, boxWidthPix, layout.getHeight());
    return bmpRes;
  }

  protected Bitmap bitmap_converter (Bitmap bmpSrc) {
    //convert to monochrome
    int width = (bmpSrc.getWidth() + 7) / 8 * 8;

    Bitmap bmp = Bitmap.createBitmap(width, bmpSrc.getHeight(), Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.WHITE);
    Paint paint = new Paint();
    ColorMatrix colorMatrix = new ColorMatrix();
    // Zero saturation only makes the image grey; the draw methods apply their own black threshold.
    colorMatrix.setSaturation(0);
    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
    paint.setColorFilter(colorMatrixFilter);
    canvas.drawBitmap(bmpSrc, 0, 0, paint);

    return bmp;
  }

  public void send_str(String str) {
    try {
      // Bytes are counted in GBK before the limit check, so even a dropped string adds to
      // CountBTData until page_creat resets it.
      CountBTData += str.getBytes("GBK").length;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    if (CountBTData > 35 * 1024) {
      MessageError = "打印机缓存溢出";
    } else {
      try {
        _btSpp.send(str.getBytes("GBK"), false);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }

  public void send_byte(byte[] bytes, int len) {
    byte[] tem;
    int sendPos = 0;
    int countLeft = len;
    // The length is counted before the checks, so a rejected block still counts toward the page
    // limit; a single block over 15 KB is also rejected.
    CountBTData += len;
    if (CountBTData > 35 * 1024) {
      MessageError = "打印机缓存溢出";
    } else if (len > 15 * 1024) {
      MessageError = "指令数据溢出";
    } else {
      int maxSendLen = 1024;
      // Data goes out in 1024-byte chunks with a 100 ms pause, the remainder with 50 ms: 2500
      // bytes are sent as 1024, 1024 and 452, blocking the calling thread.
      while (countLeft >= maxSendLen) {
        tem = new byte[maxSendLen];
        System.arraycopy(bytes, sendPos, tem, 0, maxSendLen);
        _btSpp.send(tem, false);
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        sendPos += maxSendLen;
        countLeft -=maxSendLen;
      }
      if (countLeft > 0) {
        tem = new byte[countLeft];
        System.arraycopy(bytes, sendPos, tem, 0, countLeft);
        _btSpp.send(tem, false);
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  protected void send_byte(byte[] bytes) {
    // Sends the whole array in one call with no chunking or per-block limit.
    CountBTData += bytes.length;
    if (CountBTData > 35 * 1024) {
      MessageError = "打印机缓存溢出";
    } else {
      _btSpp.send(bytes, false);
    }
  }

  /**
   * One byte counts as one toward the page limit.
   */
  public void send_byte(byte bytes) {
    CountBTData += 1;
    if (CountBTData > 35 * 1024) {
      MessageError = "打印机缓存溢出";
    } else {
      byte[] tem = new byte[1];
      tem[0] = bytes;
      _btSpp.send(tem, false);
    }
  }
  public void wait_ms(int time) {
    try {
      // An interrupt is swallowed and the wait simply ends early.
      Thread.sleep(time);
    } catch (InterruptedException e) {
    }
  }

  public void printf_lcd(String str) {
    // Shows a short toast using the stored context.
    Toast.makeText(_context, str, Toast.LENGTH_SHORT).show();
  }

  /**
   * Empty hook called by destroy after the service stops.
   */
  public void onDestroy(){

  };


}
