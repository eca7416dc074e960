/*
 * Describes the screens of the explore area. Each constant of this ScreenDescriptor enum supplies
 * a section tag, a feature tag and a screen name. All nine constants return the EXPLORE tags of
 * AppSection and AppFeature, so the only thing that tells them apart is their screen name.
 */
package o

/**
 * Each constant overrides all three methods in its own body rather than taking constructor
 * arguments, so a new screen needs all three overrides written out.
 */
enum class ExploreSection : ScreenDescriptor {
    EXPLORE_LIST {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Explore List"
    },

    TRENDING {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Trending"
    },

    /**
     * The screen names are spaced, capitalised words that follow the constant name, for example
     * SEARCH_PEOPLE returns "Search People".
     */
    SEARCH_PEOPLE {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Search People"
    },

    SEARCH_MERCHANT {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Search Merchant"
    },

    SEARCH_TAGS {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Search Tags"
    },

    SEARCH_PLACES {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Search Places"
    },

    TAGS_POST_LIST {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Tags Post List"
    },

    PLACES_POST_LIST {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Places Post List"
    },

    EXPLORE_POST_LIST {
        override fun sectionTag() = AppSection.EXPLORE.tag
        override fun featureTag() = AppFeature.EXPLORE.tag
        override fun screenName() = "Explore Post List"
    },
}
