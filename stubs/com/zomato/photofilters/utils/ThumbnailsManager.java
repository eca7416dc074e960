// Stand-in for zomato's photofilters (not served by the registry): the queued thumbnails, each scaled down and filtered.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    private static final int SIZE = 200;
    private static final List<ThumbnailItem> queue = new ArrayList<>();
    private static final List<ThumbnailItem> processed = new ArrayList<>();

    public static void addThumb(ThumbnailItem item) {
        queue.add(item);
    }

    public static void clearThumbs() {
        queue.clear();
        processed.clear();
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem item : queue) {
            if (item.image != null) {
                item.image = Bitmap.createScaledBitmap(item.image, SIZE, SIZE, false);
                if (item.filter != null) item.image = item.filter.processFilter(item.image);
            }
            processed.add(item);
        }
        queue.clear();
        return processed;
    }
}
