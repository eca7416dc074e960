package app

/**
 * Base of the suspension markers holder; it declares no members.
 */
open class SuspendMarkersBase
