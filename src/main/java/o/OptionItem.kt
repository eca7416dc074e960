package o

import androidx.annotation.ColorRes

/**
 * One row of an OptionsDialog: its id (handed back when picked), its label and how the label is
 * drawn.
 */
class OptionItem(val id: Int, val label: String) {

    @ColorRes
    var textColorRes: Int = android.R.color.black
        private set

    @ColorRes
    var tintColorRes: Int = android.R.color.black
        private set

    var textSizePx: Float = 0f
        private set

    fun setTextColor(@ColorRes color: Int) {
        textColorRes = color
    }

    fun setTintColor(@ColorRes color: Int) {
        tintColorRes = color
    }

    fun setTextSize(size: Float) {
        textSizePx = size
    }
}
