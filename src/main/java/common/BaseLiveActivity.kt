package common

import android.os.Bundle
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import o.BaseActivity

/**
 * The live hosts' base screen: a game (OBS) stream shows its stream info at the bottom, so once the
 * host's views are set the bottom pager is raised above it.
 */
abstract class BaseLiveActivity(layoutId: Int) : BaseActivity(layoutId) {

    abstract fun updateBottomPagerMargin(isGameStream: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = intent?.getParcelableExtra<LiveStreamConfiguration>("stream_config")
        updateBottomPagerMargin(configuration?.type == LiveStreamType.GAME)
    }
}
