package o

/**
 * Something that hands out a text, such as TextValue.
 */
interface TextProvider {
    fun text(): String
}
