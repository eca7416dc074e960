package o

/** An activity with a bottom bar, toolbar and floating button that the campaign start screen hides. */
interface NavigationHost {
    fun setBottomBarVisible(visible: Boolean)
    fun setToolbarVisible(visible: Boolean)
    fun setFabVisible(visible: Boolean)
}
