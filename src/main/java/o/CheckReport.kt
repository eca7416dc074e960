package o

/**
 * A failed check: the code it found, the code it expected, what it checked and what it saw.
 */
class CheckReport @JvmOverloads constructor(
    private val code: Int,
    private val expected: Int,
    private val type: CheckType,
    private val details: List<String> = emptyList()
) {

    /**
     * The check type in the high word and the two codes below it, so one id names one failure.
     */
    fun reportId(): Long =
        ((type.ordinal + 1).toLong() shl 48) or ((code.toLong() and 0xffffL) shl 32) or
                (expected.toLong() and 0xffffffffL)

    fun details(): List<String> = ArrayList(details)
}
