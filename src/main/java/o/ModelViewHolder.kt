/*
 * Base RecyclerView holder that keeps the last item passed to bind and exposes it read-only as
 * model; attach, navigate and bind otherwise defer to the ModelBinding defaults.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ModelViewHolder that supports instance-level model binding
 */
abstract class ModelViewHolder<Model : Any>(view: View) : RecyclerView.ViewHolder(view),
    ModelBinding<Model> {

    val model: Model? get() = boundModel
    private var boundModel: Model? = null

    override fun attach() {
        super.attach()
    }

    override fun navigate() {
        super.navigate()
    }

    override fun bind(item: Model) {
        // The item is stored first, so model already returns it while the inherited bind runs.
        boundModel = item
        super.bind(item)
    }
}
