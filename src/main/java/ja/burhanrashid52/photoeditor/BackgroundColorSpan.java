package ja.burhanrashid52.photoeditor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a rounded box of one colour behind each line of the text it spans, widened by the padding
 * on both sides; updateColor recolours it in place.
 */
public class BackgroundColorSpan implements LineBackgroundSpan {
    private int color;
    private final float padding;
    private final float radius;
    private final RectF rect = new RectF();

    public BackgroundColorSpan(int color, float padding, int radius) {
        this.color = color;
        this.padding = padding;
        this.radius = radius;
    }

    public void updateColor(int color) {
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        float width = paint.measureText(text, start, end);
        if (width <= 0f) return;
        float center = (left + right) / 2f;
        int old = paint.getColor();
        paint.setColor(color);
        rect.set(center - width / 2f - padding, top, center + width / 2f + padding, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(old);
    }
}
