/*
 * Process-wide holder keeping the last stored string, replacing any earlier one.
 */
package o

object SharedTextHolder {
    private var value: String? = null

    fun store(value: String) {
        this.value = value
    }
}
