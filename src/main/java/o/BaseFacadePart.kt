package o

/**
 * Base of the multifile facade parts; it declares no members.
 */
internal open class BaseFacadePart
