package o

/** The picker's recording timer (LinearTimer) reports its state as TimerStatus. */
typealias TimerState = TimerStatus
