package o

/**
 * Both methods discard their arguments; calls here produce no output.
 */
object Logger {

    fun info(tag:String, str: String) {
    }

    fun error(tag: String, e: String) {
    }

}
