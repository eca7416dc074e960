package o

/**
 * Base of the file facade parts; it declares no members.
 */
internal open class UtilsBase
