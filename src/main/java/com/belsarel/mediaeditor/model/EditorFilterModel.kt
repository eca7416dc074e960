/*
 * Pairs a nullable Bitmap with a PhotoFilter in one mutable data class.
 */
package com.belsarel.mediaeditor.model

import android.graphics.Bitmap
import com.belsarel.mediaeditor.util.PhotoFilter

data class EditorFilterModel(
    var bitmap: Bitmap?,
    var photoFilter: PhotoFilter
)
