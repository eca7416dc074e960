/*
 * Select tap: passes the label at the holder's current position to the listener.
 */
package o

class PhoneLabelSelectClick(private val adapter: PhoneLabelAdapter, private val holder: PhoneLabelAdapter.LabelViewHolder) : () -> Unit {
    override fun invoke() {
        val label = adapter.labels[holder.adapterPosition]
        adapter.listener.onSelect(label)
    }
}
