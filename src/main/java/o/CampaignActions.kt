package o

/** The shared handlers the campaign cards' open, join and share actions call with a campaign id (none set: nothing happens). */
object CampaignActions {
    var onOpenCampaign: ((Long) -> Unit)? = null
    var onJoinCampaign: ((Long) -> Unit)? = null
    var onShareCampaign: ((Long) -> Unit)? = null
}
