/*
 * Paints the scan overlay from CameraManager's framing rectangle each time it is invalidated, and
 * draws nothing until the camera has been opened.
 */
package com.dravedex.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dravedex.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: the area outside the frame is dimmed, the frame is outlined and
 * a scan line crosses its middle.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Null both when CameraManager.init has not run and before openDriver has set the
        // rectangle.
        Rect frame = CameraManager.get() == null ? null : CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Reset to FILL on every draw, because the previous draw left the shared paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four bands cover everything outside frame without overlapping: full-width strips above
        // and below, and side strips spanning only frame.top to frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(frame.left + 4, frame.centerY() - 1, frame.right - 4, frame.centerY() + 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
    }
}
