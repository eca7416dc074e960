/*
 * Listener with one onEvent method taking no arguments, returning nothing.
 */
package o

interface Callback {
    fun onEvent()
}
