/*
 * Names the notification screens as TabDescriptor values; every constant reports the social
 * category tag and the notification section tag, so only its name and label tell the screens
 * apart.
 */
package o

/**
 * Each constant writes out all three overrides itself rather than sharing a body, so changing the
 * shared category or section means editing all seven constants.
 */
enum class NotificationScreen : TabDescriptor {
    NOTIFICATION_LIST {
        override fun primaryTag() = TagCategory.SOCIAL.tag
        override fun secondaryTag() = NotificationTagSection.NOTIFICATION.tag
        override fun label() = "Notification List"
    },
    NOTIFICATION_SETTINGS {
        override fun primaryTag() = TagCategory.SOCIAL.tag
        override fun secondaryTag() = NotificationTagSection.NOTIFICATION.tag
        override fun label() = "Notification Settings"
    },
    /**
     * This and the next four entries are per-area settings screens; their labels keep the
     * "Notification Settings" suffix used by the general settings entry above.
     */
    POST_NOTIFICATION_SETTINGS {
        override fun primaryTag() = TagCategory.SOCIAL.tag
        override fun secondaryTag() = NotificationTagSection.NOTIFICATION.tag
        override fun label() = "Post Notification Settings"
    },
    MOMENTS_NOTIFICATION_SETTINGS {
        override fun primaryTag() = TagCategory.SOCIAL.tag
        override fun secondaryTag() = NotificationTagSection.NOTIFICATION.tag
        override fun label() = "Moments Notification Settings"
    },
    FOLLOWERS_NOTIFICATION_SETTINGS {
        override fun primaryTag() = TagCategory.SOCIAL.tag
        override fun secondaryTag() = NotificationTagSection.NOTIFICATION.tag
        override fun label() = "Followers Notification Settings"
    },
    CHAT_NOTIFICATION_SETTINGS {
        override fun primaryTag() = TagCategory.SOCIAL.tag
        override fun secondaryTag() = NotificationTagSection.NOTIFICATION.tag
        override fun label() = "Chat Notification Settings"
    },
    WALLET_NOTIFICATION_SETTINGS {
        override fun primaryTag() = TagCategory.SOCIAL.tag
        override fun secondaryTag() = NotificationTagSection.NOTIFICATION.tag
        override fun label() = "Wallet Notification Settings"
    }
}
