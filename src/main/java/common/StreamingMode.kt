package common

/** The live screens' layout mode: SIMPLE (0) or ADVANCE (1), as the bls_streaming_view_mode attribute and the mode picker give it. */
enum class StreamingMode(val value: Int) {
    SIMPLE(0),
    ADVANCE(1);

    companion object {
        fun fromValue(value: Int, default: StreamingMode): StreamingMode = values().firstOrNull { it.value == value } ?: default

        fun fromPosition(position: Int, default: StreamingMode): StreamingMode = values().getOrNull(position) ?: default
    }
}
