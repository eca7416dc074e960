package o

/**
 * Type tag of work that can be cancelled; it declares no members.
 */
interface CancellableWork
