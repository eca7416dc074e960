/*
 * Callback contract that lets implementers react to a start and a stop.
 */
package o

interface FutureHandler {

    fun onStart()

    fun onStop()

}
