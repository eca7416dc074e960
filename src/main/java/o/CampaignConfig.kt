/*
 * Holds campaign-wide settings in one process-wide singleton that initialize fills in a single
 * call. It then starts FirestoreEngine with the same context. Every field is null until then,
 * except ready, which starts as false.
 */
package o

import android.content.Context
import app.CampaignSettings
import app.CampaignUserConfig

object CampaignConfig {

    var context: Context? = null
        private set

    var messageSink: MessageSink? = null
        private set

    var menu: CampaignMenu? = null
        private set

    var contextCallbacks: ContextCallbacks? = null
        private set

    /**
     * Unlike the other fields, this one and ready keep public setters, so other code can replace
     * them after initialize.
     */
    var campaignSettings: CampaignSettings? = null

    var campaignUserConfig: CampaignUserConfig? = null
        private set

    var ready: Boolean? = false

    var state: CampaignState? = null
        private set

    var callback: CampaignCallback? = null
        private set

    fun initialize(
        context: Context,
        messageSink: MessageSink?,
        menu: CampaignMenu?,
        contextCallbacks: ContextCallbacks?,
        campaignSettings: CampaignSettings,
        campaignUserConfig: CampaignUserConfig,
        ready: Boolean,
        state: CampaignState?,
        callback: CampaignCallback?
    ) {
        this.context = context
        this.messageSink = messageSink
        this.menu = menu
        this.contextCallbacks = contextCallbacks
        this.campaignSettings = campaignSettings
        this.campaignUserConfig = campaignUserConfig
        this.ready = ready
        this.state = state
        this.callback = callback
        // Runs last, after every field has been assigned.
        FirestoreEngine.initialize(context)
    }
}
