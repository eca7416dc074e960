/*
 * Lists the tracked screens of the post-creation flow. Each one reports the social category as its
 * parent tag and the create-post flow as its screen tag, so only screenName tells them apart.
 */
package o

enum class PostScreen : TrackedScreen {

    /**
     * The shared tags group all seven steps under one flow in tracking, so a new step of this flow
     * keeps both tags and supplies its own display name.
     */
    CREATE_NEW_POST {
        override val parentTag: String = ScreenCategory.SOCIAL.tag
        override val screenTag: String = ScreenFlow.CREATE_POST.tag
        override val screenName: String = "Create New Post"
    },
    /**
     * The single and group filters are separate constants, so the two filter screens report
     * distinct names within the same flow.
     */
    SINGLE_IMAGE_FILTER {
        override val parentTag: String = ScreenCategory.SOCIAL.tag
        override val screenTag: String = ScreenFlow.CREATE_POST.tag
        override val screenName: String = "Single Image Filter"

    },
    GROUP_IMAGE_FILTER {
        override val parentTag: String = ScreenCategory.SOCIAL.tag
        override val screenTag: String = ScreenFlow.CREATE_POST.tag
        override val screenName: String = "Group Image Filter"
    },
    NEW_POST_DETAILS {
        override val parentTag: String = ScreenCategory.SOCIAL.tag
        override val screenTag: String = ScreenFlow.CREATE_POST.tag
        override val screenName: String = "New Post Details"
    },
    CHOOSE_TAGS {
        override val parentTag: String = ScreenCategory.SOCIAL.tag
        override val screenTag: String = ScreenFlow.CREATE_POST.tag
        override val screenName: String = "Choose Tags"
    },
    TAG_PEOPLE {
        override val parentTag: String = ScreenCategory.SOCIAL.tag
        override val screenTag: String = ScreenFlow.CREATE_POST.tag
        override val screenName: String = "Tag People"
    },
    ADD_LOCATION {
        override val parentTag: String = ScreenCategory.SOCIAL.tag
        override val screenTag: String = ScreenFlow.CREATE_POST.tag
        override val screenName: String = "Add Location"
    }
}
