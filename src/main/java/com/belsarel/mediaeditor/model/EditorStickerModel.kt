/*
 * Describes one sticker entry through string fields, a nullable Bitmap, and type defaulting to
 * "sticker".
 */
package com.belsarel.mediaeditor.model

import android.graphics.Bitmap

data class EditorStickerModel(
    var sticker: String = "",
    var stickerPath: String = "",
    var stickerBitmap: Bitmap? = null,
    var emoji: String = "",
    var lottiePath: String = "",
    var type: String = "sticker"
)
