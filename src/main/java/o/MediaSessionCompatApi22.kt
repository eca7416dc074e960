package o

/**
 * The result of ContextCheck: TargetApi is the code found, SuppressLint the code expected.
 */
class MediaSessionCompatApi22(
    private val code: Int,
    private val expected: Int,
    private val description: String,
    private val evidence: String
) {
    fun TargetApi() = code
    fun SuppressLint() = expected
    fun getActivityToken() = description
    fun value() = evidence
}
