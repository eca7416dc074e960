/*
 * Fixed-size array that push fills in order and pop reads back in that same order, both advancing
 * one index; reset rewinds it.
 */
package common

internal class ValueBuffer(

    val owner: Pool,
    capacity: Int

) {

    private var index: Int = 0
    private var values: Array<Any?>

    init {
        values = arrayOfNulls(capacity)
    }

    fun push(t: Any?) {
        values[index++] = t
    }

    fun pop(): Any? {
        val ind:Int
        ind = index
        index = index + 1
        return values[ind]
    }

    fun reset() {
        index = 0
    }
}
