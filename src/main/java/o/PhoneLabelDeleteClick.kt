package o

class PhoneLabelDeleteClick(private val adapter: PhoneLabelAdapter, private val holder: PhoneLabelAdapter.ViewHolder) : () -> Unit {
    override fun invoke() {
        val label = adapter.labels[holder.adapterPosition]
        adapter.removeById(label.id)
        adapter.listener.onDeleteLabel(label)
    }
}
