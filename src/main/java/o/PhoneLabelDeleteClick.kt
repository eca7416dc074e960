/*
 * Delete tap: takes the holder's label, removes it from the adapter, then notifies the listener.
 */
package o

class PhoneLabelDeleteClick(private val adapter: PhoneLabelAdapter, private val holder: PhoneLabelAdapter.LabelViewHolder) : () -> Unit {
    override fun invoke() {
        val label = adapter.labels[holder.adapterPosition]
        adapter.removeItem(label)
        adapter.listener.onDelete(label)
    }
}
