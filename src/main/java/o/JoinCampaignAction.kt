/*
 * Forwards the stored value to CampaignActions.onJoinCampaign; does nothing while that handler is
 * null.
 */
package o

class JoinCampaignAction(private val value: Long) : () -> Unit {
    override fun invoke() {
        CampaignActions.onJoinCampaign?.invoke(value)
    }
}
