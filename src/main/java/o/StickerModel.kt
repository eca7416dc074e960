/*
 * Holds one sticker's string fields plus a nullable bitmap that can be set later.
 */
package o

import android.graphics.Bitmap

/**
 * Generated equals and copy also cover the mutable bitmap.
 */
data class StickerModel(
    val sticker: String = "",
    val stickerPath: String = "",
    var stickerBitmap: Bitmap? = null,
    val emoji: String = "",
    val lottiePath: String = "",
    val type: String = "sticker"
)
