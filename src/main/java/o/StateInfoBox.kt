package o

/**
 * Wraps an incomplete job state, so it can be told apart from a result that is one.
 */
internal class StateInfoBox(@JvmField val info: StateInfo)
