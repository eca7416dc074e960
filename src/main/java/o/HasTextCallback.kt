/*
 * A callback with two onEvent overloads, one carrying text and one without.
 */
package o

interface HasTextCallback {
    fun onEvent(text: String)

    fun onEvent()
}
