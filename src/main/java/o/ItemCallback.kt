/*
 * Declares one callback that receives a ListItem to bind.
 */
package o

interface ItemCallback {
    fun onBind(item: ListItem)
}
