/*
 * Tests two rects for touching on an opposite edge coordinate, or for overlap through
 * Rect.intersects.
 */
package o

import android.graphics.Rect

fun Rect.isAdjacentTo(rect: Rect) =
    bottom == rect.top || top == rect.bottom || right == rect.left || left == rect.right

fun Rect.intersectsWith(rect: Rect) =
    intersects(rect.left, rect.top, rect.right, rect.bottom)
