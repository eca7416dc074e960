package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import databinding.LiveLayoutViewerTopPanelBinding

/**
 * The viewer's top pager: page 0 is empty (the overlays swiped away), page 1 the streamer's panel
 * (name, follow, live badge, rating, viewers, share where the page shares, and close; on a multi-guest stream also the
 * host's info, joining as a cohost, the pending request and the cohost's mute).
 */
class TopPagerAdapter(private val userInfoCallback: UserInfoCallback? = null) : PagerAdapter() {

    private var panel: LiveLayoutViewerTopPanelBinding? = null
    private var streamerInfo: StreamerInfo? = null
    private var totalRating = 0.0
    private var viewerCount = 0
    private var onFollowClick: () -> Unit = {}
    private var onShareClick: () -> Unit = {}
    private var onCloseClick: () -> Unit = {}
    private var onInfoClick: () -> Unit = {}
    private var onJoinClick: () -> Unit = {}
    private var onMuteToggle: (Boolean) -> Unit = {}
    private val shown = mutableMapOf<Int, Boolean>()

    fun getCurrentPageBinding(): LiveLayoutViewerTopPanelBinding? = panel

    fun setOnFollowClickListener(listener: () -> Unit) { onFollowClick = listener }

    /** Only a page that shares sets this: the share button shows from then on. */
    fun setOnShareClickListener(listener: () -> Unit) {
        onShareClick = listener
        show(R.id.shareView, true)
    }

    fun setOnCloseClickListener(listener: () -> Unit) { onCloseClick = listener }

    fun setOnInfoClick(listener: () -> Unit) {
        onInfoClick = listener
        show(R.id.infoView, true)
    }

    /** Only a page that takes join requests sets this: the join button shows from then on. */
    fun setOnJoinClick(listener: () -> Unit) {
        onJoinClick = listener
        show(R.id.joinTextView, true)
    }

    fun setOnMuteToggle(listener: (Boolean) -> Unit) { onMuteToggle = listener }

    fun setJoinButtonVisible(visible: Boolean) = show(R.id.joinTextView, visible)

    fun setJoinRequestPending(pending: Boolean) = show(R.id.joinPendingTextView, pending)

    fun setJoiningIndicatorVisible(visible: Boolean) = show(R.id.joiningProgressBar, visible)

    fun setViewerControlsVisible(visible: Boolean) = show(R.id.actionFrameLayout, visible)

    fun setCohostControlsVisible(visible: Boolean) = show(R.id.muteCheckBox, visible)

    /** Kept so a panel inflated again shows the same controls. */
    private fun show(id: Int, visible: Boolean) {
        shown[id] = visible
        panel?.root?.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStreamerInfo(info: StreamerInfo) {
        streamerInfo = info
        bind()
    }

    fun setTotalRating(rating: Double) {
        totalRating = rating
        panel?.ratingView?.text = common.formatCount(rating, "")
    }

    fun setViewerCount(count: Int) {
        viewerCount = count
        panel?.viewerCountView?.text = count.toString()
    }

    private fun bind() {
        val panel = panel ?: return
        val info = streamerInfo
        Glide.with(panel.avatar.context).load(info?.avatarUrl).placeholder(R.drawable.bls_img_circular_avatar_default)
            .error(R.drawable.bls_img_circular_avatar_default).into(panel.avatar)
        panel.nameView.text = info?.userDisplay
        panel.ratingView.text = common.formatCount(totalRating, "")
        panel.viewerCountView.text = viewerCount.toString()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = if (position == 0) {
            LayoutInflater.from(container.context).inflate(R.layout.live_layout_streamer_top_panel_empty, container, false)
        } else {
            panel = DataBindingUtil.inflate(LayoutInflater.from(container.context), R.layout.live_layout_viewer_top_panel, container, false)
            panel!!.followTextView.setOnClickListener { onFollowClick() }
            panel!!.shareView.setOnClickListener { onShareClick() }
            panel!!.closeView.setOnClickListener { onCloseClick() }
            panel!!.infoView.setOnClickListener { onInfoClick() }
            panel!!.joinTextView.setOnClickListener { onJoinClick() }
            panel!!.muteCheckBox.setOnCheckedChangeListener { _, isChecked -> onMuteToggle(isChecked) }
            shown.forEach { (id, visible) -> show(id, visible) }
            panel!!.nameView.setOnClickListener {
                streamerInfo?.let { userInfoCallback?.onUserInfo(UserInfo(it.username)) }
            }
            bind()
            panel!!.root
        }
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(root)
        return root
    }

    override fun getCount(): Int = 2
}
