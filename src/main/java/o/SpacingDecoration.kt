/*
 * Gives each item the same inset on all four sides, scaled down by 1.5. An item whose adapter
 * position is listed in positions gets no offset. When positions is null, every item gets the
 * offset.
 */
package o

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(inset: Int) : RecyclerView.ItemDecoration() {

    private val left: Int
    private val top: Int
    private val right: Int
    private val bottom: Int
    private var positions: IntArray? = null

    init {
        this.left = inset
        this.right = inset
        this.bottom = inset
        this.top = inset
    }

    override fun getItemOffsets(rect: Rect,
                                view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent
                .getChildAdapterPosition(view)

        if (!containsPosition(position)) {
            // Each side is inset / 1.5 cut toward zero: an inset of 10 gives 6.666, so 6 pixels.
            rect.left = (left / 1.5).toInt()
            rect.right = (right / 1.5).toInt()
            rect.bottom = (bottom / 1.5).toInt()

            rect.top = (top / 1.5).toInt()
        }
    }

    private fun containsPosition(position: Int): Boolean {
        // Scans positions in order and returns false when the array is null.
        return positions != null && positions!!.any { it == position }
    }
}
