/*
 * Pairs a result with an optional callback taking a Throwable, and compares and hashes instances
 * by both fields together.
 */
package o

internal class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)?,
) {
    override fun equals(other: Any?): Boolean = this === other ||
            other is CompletedWithCancellation && result == other.result && onCancellation == other.onCancellation

    /**
     * A null result adds 0 and a null callback hashes to 0, so an instance holding (null, null)
     * hashes to 0.
     */
    override fun hashCode(): Int = (result?.hashCode() ?: 0) * 31 + onCancellation.hashCode()
    override fun toString(): String = "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
