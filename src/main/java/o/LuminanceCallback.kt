/*
 * Single-method listener that receives a SrgbState through onLuminance.
 */
package o

interface LuminanceCallback {
    fun onLuminance(state: SrgbState)
}
