package o

/**
 * Base of the array helpers; it declares no members.
 */
open class ArraysSupport
