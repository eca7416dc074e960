package o

/**
 * The grocery aisle's debug log as its code reaches it (`setOnItemClickListener.SuppressLint.TargetApi().TargetApi(tag,
 * message)`): the app's logger.
 */
object setOnItemClickListener {
    object SuppressLint {
        fun TargetApi(): Log = Log
    }

    object Log {
        fun TargetApi(tag: String, message: String) = AppLogger.d(tag, message)
    }
}
