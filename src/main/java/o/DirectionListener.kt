/*
 * Single-method callback that receives a Direction through onDirectionChanged.
 */
package o

interface DirectionListener {
    fun onDirectionChanged(direction: Direction)
}
