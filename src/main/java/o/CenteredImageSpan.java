/*
 * Image span that draws its drawable on a text line, shifted toward the line bottom. getSize and
 * draw share one drawable, held through a weak reference and fetched again with getDrawable once
 * it has been collected. getSize reports the drawable's right edge as the width and copies the
 * paint's font metrics, so the image does not change the line height.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    private WeakReference<Drawable> mDrawableRef;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable bounds = getCachedDrawable();
        Rect rect = bounds.getBounds();
        // fontMetricsInt can be null when only the width is wanted, and then only the width is
        // returned.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt properties = paint.getFontMetricsInt();
            fontMetricsInt.ascent = properties.ascent;
            fontMetricsInt.descent = properties.descent;

            fontMetricsInt.top = properties.top;
            fontMetricsInt.bottom = properties.bottom;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The drawable's bottom is aligned with the line bottom and then lifted by half the
        // descent. For example, bottom 100, drawable bottom 40 and descent 10 give transY 55.
        int transY = bottom - d.getBounds().bottom ;
        transY -= fm.descent / 2 ;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

    protected CenteredImageSpan() {
        super((Bitmap) null);
    }
}
