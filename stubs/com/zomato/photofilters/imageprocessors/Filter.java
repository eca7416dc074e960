// Stand-in for zomato's photofilters (native, not served by the registry): a named colour filter done with a colour matrix.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class Filter {
    private final String name;
    private final ColorMatrix matrix;

    public Filter(String name, ColorMatrix matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    /** Filters the bitmap in place when it is mutable, else a copy; null stays null. */
    public Bitmap processFilter(Bitmap input) {
        if (input == null) return null;
        Bitmap out = input.isMutable() ? input : input.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap source = out == input ? input.copy(Bitmap.Config.ARGB_8888, false) : input;
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
