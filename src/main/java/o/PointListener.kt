/*
 * Single-method callback that receives an x and y coordinate pair as floats.
 */
package o

interface PointListener {
    fun onPoint(x: Float, y: Float)
}
