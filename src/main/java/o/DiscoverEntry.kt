/*
 * Lists the entries of the Discover sub-section under Social, each carrying a parent tag, a
 * section tag and a label.
 */
package o

enum class DiscoverEntry : TaggedItem {
    DISCOVER {
        override val parentTag = NavSection.SOCIAL.tag
        override val sectionTag = NavSubSection.DISCOVER.tag
        override val label = "Discover"
    },
    NEED_HELP {
        override val parentTag = NavSection.SOCIAL.tag
        override val sectionTag = NavSubSection.DISCOVER.tag
        override val label = "Need Help"
    };
}
