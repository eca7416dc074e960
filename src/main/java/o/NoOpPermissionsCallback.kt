/*
 * Permission-list callback that does nothing; NoPostViewHolder passes it as the denial handler.
 */
package o

internal object NoOpPermissionsCallback : (List<String>) -> Unit {
    override fun invoke(it: List<String>) = Unit
}
