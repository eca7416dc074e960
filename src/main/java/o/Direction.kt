/*
 * Two-valued vertical direction, UP or DOWN, used by DirectionListener.
 */
package o

enum class Direction {
    UP,
    DOWN
}
