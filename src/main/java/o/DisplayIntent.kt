package o

/** What IntentHolder.atomicOp holds. */
class DisplayIntent<T>
