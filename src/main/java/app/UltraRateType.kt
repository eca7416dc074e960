package app

/** What the send sheet rates: a post (by its id) or a live stream (by its stream id). */
enum class UltraRateType {
    TYPE_POST,
    TYPE_LIVE
}
