package app

/**
 * Categories, each identified by a tag.
 */
enum class ContentCategory(val tag: String) {
    /**
     * The tag is the display string, not the enum name.
     */
    GAMES("Games")
}
