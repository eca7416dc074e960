/*
 * Contract for objects that carry a mutable index and action holder.
 */
package o

interface ActionSource {

    var index: Int

    var action: ActionHolder<*>
}
