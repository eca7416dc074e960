package o

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal-based values.
 */
enum class SectionType {
    CAROUSEL,
    MOMENTS,
    USERS,
    HORIZONTAL_LIST,
    TRENDING,
    CATEGORY,
    LIVE,
    ALL_EXPLORE,
    BILLBOARD
}

/** The explore screen's name for the section types. */
typealias ExploreType = SectionType
