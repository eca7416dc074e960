package o

/** Records which of the main screen's tabs is shown (ScreenNavigator.Screen's value), with the user's preferences. */
class ScreenSelector {
    fun select(screen: Int) = PreferenceCache().setMainCurrentScreen(screen)
}
