package o

/**
 * Base of the layout widgets; it declares no members.
 */
internal open class BaseWidget
