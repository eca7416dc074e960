/*
 * Updates the details fragment's progress on size changes, then shows the argument campaign if the
 * view model reports it ready. Errors open a dialog.
 */
package o

class RelationshipCallback internal constructor(private val fragment: CampaignDetailsFragment) :
    Callbacks.AutoSizeCallback() {
    override fun onSizeChanged(height: Double) {
        fragment.updateProgress(height)
        // Comparing with true treats a null readiness result as not ready.
        if (fragment.viewModel.isCampaignReady() == true) {
            fragment.args.campaign?.let { fragment.showCampaign(it) }
        }
    }

    override fun onError(message: String?) {
        Dialogs.showError(fragmentManager = fragment.fragmentManager, message = message)
    }
}
