package o

/** The notification settings screens as the analytics track them. */
enum class TrackedScreen {
    NOTIFICATION_SETTINGS
}
