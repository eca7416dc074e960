package o

/** The middle part of a Golden Gem code: the current time in base 36, upper case. */
object GoldCodeSource {
    fun segment(): String = System.currentTimeMillis().toString(36).uppercase()
}
