package common

/**
 * The live screens' layout mode: SIMPLE (0) or ADVANCE (1), as the bls_streaming_view_mode attribute gives it. The pre-live mode
 * picker's pages (o.PreLiveModeAdapter) and tabs (BlsPreLiveScreen) run the other way: advance at position 0, simple at 1.
 */
enum class StreamingMode(val value: Int) {
    SIMPLE(0),
    ADVANCE(1);

    companion object {
        fun fromValue(value: Int, default: StreamingMode): StreamingMode = values().firstOrNull { it.value == value } ?: default

        fun fromPosition(position: Int, default: StreamingMode): StreamingMode = when (position) {
            0 -> ADVANCE
            1 -> SIMPLE
            else -> default
        }
    }
}
