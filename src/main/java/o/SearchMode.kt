package o

/** What a search page lists: the results of a keyword, or (with none) the suggested and recent entries. */
object SearchMode {
    enum class Mode { SEARCH, SUGGEST_AND_RECENT }
}
