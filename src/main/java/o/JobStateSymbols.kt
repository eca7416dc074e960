package o

/**
 * Sentinel symbols compared by identity, so they can never be mistaken for real state values.
 */
internal val completingAlreadySymbol = Symbol("COMPLETING_ALREADY")

@JvmField
internal val completingWaitingChildren = Symbol("COMPLETING_WAITING_CHILDREN")

internal val completingRetrySymbol = Symbol("COMPLETING_RETRY")

internal val tooLateToCancelSymbol = Symbol("TOO_LATE_TO_CANCEL")

internal val sealedSymbol = Symbol("SEALED")

/**
 * Shared boolean states, reused instead of allocating new ones.
 */
internal val flagFalse = BooleanState(false)

internal val flagTrue = BooleanState(true)

// Boxes a StateInfo so it can be stored and later told apart from a plain value.
internal fun wrapInfo(state: Any?): Any? = if (state is StateInfo) StateInfoBox(state) else state

// Reverses wrapInfo: returns the boxed StateInfo, or the value itself when it is not boxed.
internal fun unwrapInfo(state: Any?): Any? = (state as? StateInfoBox)?.info ?: state
