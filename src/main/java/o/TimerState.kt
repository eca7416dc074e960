package o

/** The states of the picker's recording timer (LinearTimer). */
enum class TimerState {
    INITIALIZED,
    ACTIVE,
    PAUSED,
    FINISHED
}
