package o

object ScreenNavigator {

    enum class Screen(val value: Int) {
        HOME_SCREEN(0),
        EXPLORE_SCREEN(1),
        DISCOVER_SCREEN(2),
        PROFILE_SCREEN(3)
    }

    /**
     * The value is passed through unchanged, and Screen defines values 0 to 3.
     */
    fun navigate(i: Int) {
        ScreenSelector().select(i)
    }

}
