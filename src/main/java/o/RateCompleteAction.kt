package o

/**
 * What follows a rate sent from the home feed's post row (SocialFeedPostViewHolder): nothing more, as the same row of
 * ProfilePostsAdapter passes `{}`; the row itself marks the post rated and, for a campaign post, locks its gems.
 */
class RateCompleteAction private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = RateCompleteAction()
    }
}

/** The same, after a campaign post's rate. */
class CampaignRateCompleteAction private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = CampaignRateCompleteAction()
    }
}
