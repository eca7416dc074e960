package o

/**
 * Type tag of a handle; it declares no members.
 */
interface Handle
