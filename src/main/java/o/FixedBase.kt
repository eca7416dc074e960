package o

/** The base Fixed extends. */
internal abstract class FixedBase
