/*
 * Open, mutable holder for a single Int that starts at zero.
 */
package o

open class IntHolder {

    private var number: Int = 0

    fun storeNumber(number: Int) {
        this.number = number
    }

    fun readNumber(): Int {
        return number
    }
}
