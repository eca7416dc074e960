/*
 * Defines contracts for recycler item events: a listener supplies a view id, may override the
 * event id and holder type, and is called with the view, event id and position.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.manneohlund.smartrecycleradapter.R
import kotlin.reflect.KClass

interface ViewEventListener {

    val viewEventId: Int
        get() = R.id.undefined

    val viewHolderType: KClass<out BaseViewHolder<*>>
        get() = BaseViewHolder::class

    val viewId: Int

    fun onViewEvent(view: View, viewEventId: Int, position: Int)
}

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view), Bindable<T>

interface ItemCallback<T : CallbackItem> {
    fun onItem(item: T)
}

interface SmartRecyclerAdapterAware {
    var smartRecyclerAdapter: SmartRecyclerAdapter?
}
