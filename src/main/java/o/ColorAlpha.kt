package o

object ColorAlpha {
    // Keeps the RGB bits of the color and replaces its alpha byte.
    fun withAlpha(color: Int, alpha:Int): Int {
        return (color and 0x00FFFFFF) or (alpha shl 24)
    }
}
