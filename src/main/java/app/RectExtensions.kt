package app

import android.graphics.Rect

/**
 * Represents whether one rectangle is adjacent to another (sides are touching)
 * @return Whether one rect is adjacent to another
 */
fun Rect.isAdjacent(rect: Rect): Boolean = right == rect.left || top == rect.bottom || left == rect.right || bottom == rect.top

/**
 * Represents whether one rectangle is overlapping another
 * @return Whether one rect is overlapping another
 */
fun Rect.overlaps(rect: Rect): Boolean = intersects(rect.left, rect.top, rect.right, rect.bottom)
