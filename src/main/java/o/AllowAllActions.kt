/*
 * An ActionPolicy that allows every action; the checks are final so subclasses cannot narrow them.
 */
package o

open class AllowAllActions<E>(onClick: (E) -> Unit) : ActionPolicy<E>(onClick) {
  final override fun canSelect(): Boolean = true

  final override fun canDelete(): Boolean = true

  final override fun canMove(): Boolean = true

  final override fun canEdit(): Boolean = true
}
