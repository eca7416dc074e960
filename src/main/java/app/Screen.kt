package app

/**
 * The screens the app names: where the splash sends the user, and the screens it tracks.
 */
enum class Screen {
    INTRO_SLIDE_SCREEN,
    LOGIN_SCREEN,
    HOME_SCREEN,
    FOLLOWERS_FOLLOWING,
    NEED_HELP,
    MOMENTS_NOTIFICATION_SETTINGS
}
