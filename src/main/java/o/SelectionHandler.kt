package o

/**
 * The selection-state type SelectionTracker is; nothing reads a member of it.
 */
interface SelectionHandler
