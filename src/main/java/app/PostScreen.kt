/*
 * Lists the social post screens used for screen tracking. Every constant gives the same parent
 * section (social) and parent screen (home) tags and differs only in its title, so a new screen
 * needs a constant with those three values.
 */
package app

/**
 * Implements TrackedScreen by overriding parent, parentScreen and title in each constant's body.
 */
enum class PostScreen : TrackedScreen {

    POST_LIST{
        override val parent : String = AppSection.SOCIAL.getTag()
        override val parentScreen : String = AppPage.HOME.getTag()
        override val title : String = "Post List"
    },
    POST_REVIEW{
        override val parent : String = AppSection.SOCIAL.getTag()
        override val parentScreen : String = AppPage.HOME.getTag()
        override val title : String = "Post Preview"
    },
    POST_COMMENT{
        override val parent : String = AppSection.SOCIAL.getTag()
        override val parentScreen : String = AppPage.HOME.getTag()
        override val title : String = "Post Comment"
    },
    POST_RATER{
        override val parent : String = AppSection.SOCIAL.getTag()
        override val parentScreen : String = AppPage.HOME.getTag()
        override val title : String = "Post Rater"
    },
    /**
     * SHARE_POST and POST_SHARER are separate constants with distinct titles, "Share Post" and
     * "Post Sharer".
     */
    SHARE_POST{
        override val parent : String = AppSection.SOCIAL.getTag()
        override val parentScreen : String = AppPage.HOME.getTag()
        override val title : String = "Share Post"
    },
    POST_SHARER{
        override val parent : String = AppSection.SOCIAL.getTag()
        override val parentScreen : String = AppPage.HOME.getTag()
        override val title : String = "Post Sharer"
    },
    ULTRA_RATE_POST{
        override val parent : String = AppSection.SOCIAL.getTag()
        override val parentScreen : String = AppPage.HOME.getTag()
        override val title : String = "Ultra Rate Post"
    }

}
