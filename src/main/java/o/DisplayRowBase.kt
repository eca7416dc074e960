package o

/** The base DisplayRow extends. */
abstract class DisplayRowBase
