package com.belsarel.mediaeditor.util

/**
 * The editor's photo filters (the filter strip and the editor model name one of these).
 */
enum class PhotoFilter {
    NONE, AUTO_FIX, BLACK_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, DUE_TONE, FILL_LIGHT, FISH_EYE,
    FLIP_VERTICAL, FLIP_HORIZONTAL, GRAIN, GRAY_SCALE, LOMISH, NEGATIVE, POSTERIZE, ROTATE, SATURATE, SEPIA, SHARPEN,
    TEMPERATURE, TINT, VIGNETTE
}
