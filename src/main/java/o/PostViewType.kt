package o

/** The kind of row a post screen's item is; a post's view model starts as the header row. */
enum class PostViewType {
    HEADER
}
