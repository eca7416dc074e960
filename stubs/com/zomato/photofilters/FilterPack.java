// Stand-in for zomato's photofilters (native, not served by the registry): a small pack of colour-matrix filters.
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.ColorMatrix;
import com.zomato.photofilters.imageprocessors.Filter;
import java.util.ArrayList;
import java.util.List;

public class FilterPack {
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        ColorMatrix mono = new ColorMatrix();
        mono.setSaturation(0f);
        filters.add(new Filter("Mono", mono));
        filters.add(new Filter("Sepia", new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0})));
        ColorMatrix vivid = new ColorMatrix();
        vivid.setSaturation(1.6f);
        filters.add(new Filter("Vivid", vivid));
        ColorMatrix warm = new ColorMatrix();
        warm.setScale(1.1f, 1f, 0.85f, 1f);
        filters.add(new Filter("Warm", warm));
        ColorMatrix cool = new ColorMatrix();
        cool.setScale(0.9f, 1f, 1.15f, 1f);
        filters.add(new Filter("Cool", cool));
        return filters;
    }
}
