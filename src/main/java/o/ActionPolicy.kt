package o

/** Which actions an item allows ([AllowAllActions] allows all); [onClick] is called with the clicked item. */
abstract class ActionPolicy<E>(val onClick: (E) -> Unit) {
    abstract fun canSelect(): Boolean
    abstract fun canDelete(): Boolean
    abstract fun canMove(): Boolean
    abstract fun canEdit(): Boolean
}
