/*
 * Names the profile screens as TabDescriptor values; all 22 constants report the profile category
 * tag and the profile section tag, so the label is the only returned value that varies between
 * them. The labels are all distinct, so a label maps back to exactly one constant here.
 */
package o

/**
 * Each constant repeats all three overrides, so moving the shared tags, for example to a different
 * section, means editing every constant.
 */
enum class ProfileScreen : TabDescriptor {
    /**
     * The first four constants split own and visiting profiles by user and merchant; all four
     * return identical tags, so only the label separates an own profile from a visited one.
     */
    USER_PROFILE {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "User Profile"
    },
    MERCHANT_PROFILE {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Merchant Profile"
    },
    VISITING_USER_PROFILE {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Visiting User Profile"
    },
    VISITING_MERCHANT_PROFILE {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Visiting Merchant Profile"
    },
    /**
     * Here the label departs from the constant name: it adds "QR Code" and writes GEMs in mixed
     * case, so searching for the constant name will not find this label text.
     */
    RECEIVE_GEMS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Receive GEMs QR Code"
    },
    /**
     * The label "Add Friend/Follow Me" is again wider than the constant name, and the slash is
     * part of the label text.
     */
    FOLLOW_ME {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Add Friend/Follow Me"
    },
    FOLLOWERS_FOLLOWING {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Followers/Following"
    },
    /**
     * MOMENTS through VIDEOS label content tabs with single words that match their constant names.
     */
    MOMENTS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Moments"
    },
    TAGS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Tags"
    },
    HIGHLIGHTS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Highlights"
    },
    PHOTOS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Photos"
    },
    VIDEOS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Videos"
    },
    /**
     * The label "All" carries no context of its own; it is still distinct among this enum's
     * labels.
     */
    ALL {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "All"
    },
    BADGE_LEGENDS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Badge Legends"
    },
    POST_LIST {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Post List"
    },
    /**
     * The seven EDIT_ constants share the same tags as the viewing screens, so the tags alone
     * cannot separate editing from viewing.
     */
    EDIT_USER_PROFILE {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Edit User Profile"
    },
    EDIT_MERCHANT_PROFILE {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Edit Merchant Profile"
    },
    EDIT_BIRTHDAY {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Edit Birthday"
    },
    EDIT_EMAIL_ADDRESS {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Edit Email Address"
    },
    EDIT_PHONE_NUMBER {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Edit Phone Number"
    },
    EDIT_GENDER {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Edit Gender"
    },
    /**
     * Last constant; appending new ones after it keeps the ordinals of the existing constants
     * unchanged.
     */
    EDIT_LOCATION {
        override fun primaryTag() = TagCategory.PROFILE.tag
        override fun secondaryTag() = ProfileTagSection.PROFILE.tag
        override fun label() = "Edit Location"
    }
}
