/*
 * Lists the screens reachable from the profile settings area, each as an enum constant that
 * implements TaggedScreen with a tab tag, a section tag and a display title. Every constant
 * returns the tag of MainTab.PROFILE and of ProfileSection.SETTINGS, so the constants differ only
 * in their titles. The titles are fixed English strings written into the code.
 */
package o

/**
 * A new option added here supplies its tags and title in its own body, like the entries below.
 */
enum class SettingsOption : TaggedScreen {
    /**
     * tabTag and sectionTag are computed on each call from the MainTab and ProfileSection
     * constants rather than stored.
     */
    TERMS_AND_CONDITIONS {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Terms and Conditions"
    },
    PRIVACY_POLICY {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Privacy Policy"
    },
    SETTINGS {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Settings"
    },
    CHANGE_PASSWORD {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Change Password"
    },
    REQUEST_CHANGE_PASSWORD {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Request Change Password"
    },
    POST_COMMENTS {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Post Comments"
    },
    BLOCKED_ACCOUNTS {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Blocked Accounts"
    },
    HIDDEN_POSTS {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Hidden Posts"
    },
    REPORTED_USERS {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Reported Users"
    },
    REPORTED_POSTS {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Reported Posts"
    },
    SHARE_THIS_APP {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "Share This App"
    },
    /**
     * This constant's title does not repeat its name, so code that matches on title() must use the
     * title string.
     */
    ABOUT_LYKA {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "About Zenora"
    },
    GENERAL_INFO {
        override fun tabTag(): String = MainTab.PROFILE.getTag()
        override fun sectionTag(): String = ProfileSection.SETTINGS.getTag()
        override fun title(): String = "General Information"
    };
}
