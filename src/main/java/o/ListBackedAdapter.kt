package o

/**
 * For adapters that manage their own lists
 */
open class ListBackedAdapter<T: List<*>> : ListAdapterBase<T>() {

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount(): Int = items?.size ?: 0
}
