package o

/** The type GenericTypeProvider extends. */
interface HasBaseline
