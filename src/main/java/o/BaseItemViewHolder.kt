/*
 * A RecyclerView holder that keeps the last model given to bind, so subclasses can read it or
 * react to it when the holder is recycled.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder<Model : ItemState<out ItemDetail>>(view: View) :
    RecyclerView.ViewHolder(view),
    ItemListener<Model> {
    private var item: Model? = null

    fun currentItem(): Model? {
        return item
    }

    override fun bind(item: Model) {
        this.item = item
        super.bind(item)
    }

    override fun recycle() {
        // Skipped when nothing was ever bound.
        item?.let { onStateChanged(it) }
        super.recycle()
    }

    open fun onChildItem(childItem: Any) = Unit

    open fun onStateChanged(cachedItem: Model) = Unit
}
