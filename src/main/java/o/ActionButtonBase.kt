package o

/** The base ActionButton extends, made with its companion creator. */
abstract class ActionButtonBase(val creator: ActionButtonCreator<*>)
