package o

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Subclasses reach the binding only through getBinding, which returns the instance passed to the
 * constructor.
 */
abstract class BaseBindingViewHolder<ItemT, BindingT : ViewBinding>(
    private val viewBinding: BindingT
) : RecyclerView.ViewHolder(viewBinding.root) {

    protected fun getBinding(): BindingT {
        return viewBinding
    }

    abstract fun bind(item: ItemT)

    /**
     * This does nothing by default. Subclasses override it to release what bind set up.
     */
    open fun onUnbind() {}
}
