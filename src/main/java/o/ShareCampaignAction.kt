/*
 * Forwards the stored value to CampaignActions.onShareCampaign; does nothing while that handler is
 * null.
 */
package o

class ShareCampaignAction(private val value: Long) : () -> Unit {
    override fun invoke() {
        CampaignActions.onShareCampaign?.invoke(value)
    }
}
