package o

import android.graphics.Bitmap
import com.zomato.photofilters.imageprocessors.Filter

/**
 * A filter the editors offer: a camera filter by name, number and asset image (CameraFilterConfig;
 * "Normal" is -1 with no image), or a photo filter with its rendered thumbnail (ThumbnailGenerator).
 */
class FilterItem(
    var name: String = "",
    var id: Int = -1,
    var imagePath: String = ""
) {
    var filter: Filter? = null
    var image: Bitmap? = null
    var filterName: String? = null
}
