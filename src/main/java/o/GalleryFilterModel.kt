/*
 * Holds one gallery filter choice, which is a preview bitmap, its photofilters Filter, a name and
 * a mutable selected flag.
 */
package o

import android.graphics.Bitmap
import com.zomato.photofilters.imageprocessors.Filter

data class GalleryFilterModel(
    var image: Bitmap? = null,
    var filter: Filter? = null,
    var name: String? = null,
    var selected: Boolean = false
)
