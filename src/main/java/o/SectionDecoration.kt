package o

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of a search page's list drawn over it while its rows scroll by; the next section's
 * header pushes it up. The adapter ([Provider]) says which positions are headers.
 */
class SectionDecoration(private val parent: RecyclerView, private val provider: Provider) : RecyclerView.ItemDecoration() {

    interface Provider {
        fun isHeader(position: Int): Boolean
    }

    private val headers = HashMap<Int, RecyclerView.ViewHolder>()

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = (position downTo 0).firstOrNull { provider.isHeader(it) } ?: return

        val type = adapter.getItemViewType(headerPosition)
        val holder = headers.getOrPut(type) { adapter.createViewHolder(parent, type) }
        adapter.bindViewHolder(holder, headerPosition)
        val header = holder.itemView
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        // The next header, once it reaches the drawn one, pushes it up.
        val next = (1 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            it.top in 1 until header.height && provider.isHeader(parent.getChildAdapterPosition(it))
        }
        canvas.save()
        canvas.translate(0f, (next?.let { it.top - header.height } ?: 0).toFloat())
        header.draw(canvas)
        canvas.restore()
    }
}
