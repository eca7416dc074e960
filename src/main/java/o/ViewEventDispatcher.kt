/*
 * Wires view listeners on list item views according to an event type id. dispatch looks up a
 * binder registered for that id and lets it attach click or long click listeners. Each listener
 * forwards the view, the event type and the holder's adapter position to the ViewEventListener.
 * The selection binder also toggles entries in the listener's selection state before forwarding.
 */
package o

import android.util.SparseArray
import android.view.View

import io.github.manneohlund.smartrecycleradapter.R

class ViewEventDispatcher {
    /**
     * Keyed by event resource id, with one binder per supported event type.
     */
    private val binders: SparseArray<Binder> = SparseArray()

    init {
        binders.append(R.id.event_on_click, ClickBinder())
        binders.append(R.id.event_on_long_click, LongClickBinder())
        binders.append(R.id.event_on_item_selected, SelectionBinder())
    }

    fun dispatch(smartViewHolder: BaseViewHolder<*>, targetView: View, viewEventListener: ViewEventListener, listenerType: Int) {
        // An event type with no registered binder is ignored and no listener is attached.
        if (binders.indexOfKey(listenerType) >= 0) {
            binders.get(listenerType).bind(smartViewHolder, targetView, viewEventListener, listenerType)
        }
    }

    interface Binder {
        fun bind(smartViewHolder: BaseViewHolder<*>, targetView: View, viewEventListener: ViewEventListener, listenerType: Int)
    }

    class ClickBinder : Binder {
        override fun bind(smartViewHolder: BaseViewHolder<*>, targetView: View, viewEventListener: ViewEventListener, listenerType: Int) {

            // adapterPosition is read when the click happens, not when the listener is bound, so
            // it follows items that have moved.
            targetView.setOnClickListener {
                viewEventListener.onViewEvent(it, listenerType, smartViewHolder.adapterPosition)
            }

        }
    }

    class LongClickBinder : Binder {
        override fun bind(smartViewHolder: BaseViewHolder<*>, targetView: View, viewEventListener: ViewEventListener, listenerType: Int) {

            targetView.setOnLongClickListener {
                viewEventListener.onViewEvent(it, listenerType, smartViewHolder.adapterPosition)
                // Returning true consumes the long click.
                true

            }

        }
    }

    class SelectionBinder : Binder {
        override fun bind(smartViewHolder: BaseViewHolder<*>, targetView: View, viewEventListener: ViewEventListener, listenerType: Int) {
            // Selection state is pushed to the holder only when both the holder and the listener
            // support selection.
            if (smartViewHolder is SelectableEventViewHolder && viewEventListener is SelectionListener) {
                    (smartViewHolder as? SelectableEventViewHolder)?.bindSelectionState(viewEventListener.selectionState())
            }

            // In multi-select mode a long click toggles the item, which can start a selection.
            if ((viewEventListener as SelectionListener).isMultiSelect) {
                targetView.setOnLongClickListener {
                    viewEventListener.selectionState().toggle(smartViewHolder.adapterPosition)
                    viewEventListener.onViewEvent(it, listenerType, smartViewHolder.adapterPosition)
                    true
                }

            }
            targetView.setOnClickListener {
                // In single mode every tap toggles. In multi-select mode a tap toggles only when
                // something is already selected; for example, with 0 selected a tap just fires the
                // event.
                if (!viewEventListener.isMultiSelect || (viewEventListener.isMultiSelect && viewEventListener.selectionState().selectedCount() > 0)) {
                    viewEventListener.selectionState().toggle(smartViewHolder.adapterPosition)
                }
                viewEventListener.onViewEvent(it, listenerType, smartViewHolder.adapterPosition)

            }
        }

    }

}
