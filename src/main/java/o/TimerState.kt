package o

/** The picker's recording timer (LinearTimer) reports its state as the first commit's TimerStatus. */
typealias TimerState = TimerStatus
