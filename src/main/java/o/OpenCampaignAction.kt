/*
 * Forwards the stored value to CampaignActions.onOpenCampaign; does nothing while that handler is
 * null.
 */
package o

class OpenCampaignAction(private val value: Long) : () -> Unit {
    override fun invoke() {
        CampaignActions.onOpenCampaign?.invoke(value)
    }
}
