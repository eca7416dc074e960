/*
 * Forwards size changes to the details fragment's progress display, and shows an error dialog when
 * sizing reports an error.
 */
package o

class PostMessageCallback internal constructor(private val fragment: CampaignDetailsFragment) :
    Callbacks.AutoSizeCallback() {
    override fun onSizeChanged(height: Double) {
        fragment.updateProgress(height)
    }

    override fun onError(message: String?) {
        Dialogs.showError(fragmentManager = fragment.fragmentManager, message = message)
    }
}
