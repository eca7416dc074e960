package app

/**
 * Base of the variable descriptors; it declares no members of its own.
 */
open class BaseVariable
