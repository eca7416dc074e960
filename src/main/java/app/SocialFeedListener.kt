package app

/** The home feed's listener (SocialFeedAdapter): the moments strip's callbacks, a sent ultra rate, and the social tab row's buttons. */
interface SocialFeedListener : HomeMomentListener {
    fun onPostRated()

    fun onClipsClicked()

    fun onForYouClicked()

    fun onLiveClicked()
}
