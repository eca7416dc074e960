package o

import android.app.Application
import app.BaseCampaignViewModel

/** The campaign flow's view model shared by its screens through the host activity. */
open class CampaignViewModel(application: Application) : BaseCampaignViewModel(application)
