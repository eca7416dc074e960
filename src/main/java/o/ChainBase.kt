package o

/**
 * Type tag of a constraint chain; it declares no members.
 */
interface ChainBase
