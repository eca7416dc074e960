package common

/** One row of an options sheet (OptionsBottomSheetDialog): its id, title and the icon and colours it is drawn with. */
class PopupMenuItem(val id: Int, val title: String) {
    var iconRes: Int = 0
        private set
    var iconTintRes: Int = 0
        private set
    var textColorRes: Int = 0
        private set

    fun setIcon(res: Int) {
        iconRes = res
    }

    fun setIconTint(colorRes: Int) {
        iconTintRes = colorRes
    }

    fun setTextColor(colorRes: Int) {
        textColorRes = colorRes
    }
}
