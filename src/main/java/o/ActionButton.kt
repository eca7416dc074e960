/*
 * Exposes a plain enabled field and passes its Creator companion to ActionButtonBase.
 */
package o

class ActionButton : ActionButtonBase(Creator) {

    @JvmField
    var enabled: Boolean = false

    companion object Creator : ActionButtonCreator<ActionButton>
}
