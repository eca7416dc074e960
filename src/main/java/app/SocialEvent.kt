package app

/**
 * Events that are reported in the social category
 */
enum class SocialEvent : TrackedEvent {

    /** Editing a post */
    EDIT_POST {
        // All four events share the social category and the edit post target; only value tells
        // them apart.
        override val category: String = EventCategory.SOCIAL.getTag()
        override val target: String? = EventTarget.EDIT_POST.getTag()
        // Value is the readable label reported for this event.
        override val value = "Edit Post"
    },

    /** Choosing post tags */
    CHOOSE_TAGS {
        // Choosing tags is reported against the edit post target.
        override val category: String = EventCategory.SOCIAL.getTag()
        override val target: String? = EventTarget.EDIT_POST.getTag()
        override val value = "Choose Tags"
    },

    /** Tagging people in a post */
    TAG_PEOPLE {
        override val category: String = EventCategory.SOCIAL.getTag()
        override val target: String? = EventTarget.EDIT_POST.getTag()
        override val value = "Tag People"
    },

    /** Add location to a post */
    ADD_LOCATION {
        override val category: String = EventCategory.SOCIAL.getTag()
        override val target: String? = EventTarget.EDIT_POST.getTag()
        override val value = "Add Location"
    }

}
