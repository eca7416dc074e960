package o

/**
 * One entry a drawable cache listener is told of.
 */
class DrawableCacheEntry
