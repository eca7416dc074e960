package o

/**
 * The result of AssetCheck: value is the code found, ClientTransaction the code expected.
 */
class MediaSessionCompatApi21(private val code: Int, private val expected: Int, private val description: String) {
    fun value() = code
    fun ClientTransaction() = expected
    fun getActivityToken() = description
}
