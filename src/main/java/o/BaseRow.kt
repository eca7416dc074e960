package o

/** The base ChildRow extends. */
abstract class BaseRow
