package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Media area of the campaign post preview (campaign_preview_post's mediaView). */
class CampaignPostMediaView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(ctx, attrs, defStyle)
