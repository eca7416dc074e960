package o

/**
 * Both methods discard their arguments; calls here produce no output. The rest is the app's logger.
 */
object Logger : AppLogger() {

    fun info(tag:String, str: String) {
    }

    fun error(tag: String, e: String) {
    }

}
