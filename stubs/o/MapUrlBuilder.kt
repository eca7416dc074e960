package o

/**
 * Stand-in for the map picture a place page shows in its header: no map service can be reached here,
 * so there is no picture (an empty address shows the page's placeholder).
 */
object MapUrlBuilder {
    fun build(width: Int, height: Int): String = ""

    fun url(width: Int, height: Int): String = build(width, height)
}
