package o

/** What a campaign screen does after an error dialog: too few gems (with the amount needed), an existing follow ad, a retry. */
open class CampaignErrorCallback {
    open fun onInsufficientGems(amount: Double) {}
    open fun onExistingFollow(message: String?) {}
    open fun onRetry() {}
}
