// Stand-in for ExoPlayer 2.11's DefaultTimeBar (not served by the registry): a bar showing position and buffer over duration.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {
    private final Paint paint = new Paint();
    private long position;
    private long bufferedPosition;
    private long duration;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4);
        paint.setColor(Color.argb(0x33, 0xFF, 0xFF, 0xFF));
        canvas.drawLine(0, y, getWidth(), y, paint);
        if (duration <= 0) return;
        paint.setColor(Color.argb(0xCC, 0xFF, 0xFF, 0xFF));
        canvas.drawLine(0, y, getWidth() * Math.min(1f, (float) bufferedPosition / duration), y, paint);
        paint.setColor(isEnabled() ? Color.WHITE : Color.GRAY);
        canvas.drawLine(0, y, getWidth() * Math.min(1f, (float) position / duration), y, paint);
    }
}
