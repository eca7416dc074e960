/*
 * Supplies a two-page pager for a streamer's top bar, where page 0 is an empty placeholder and
 * page 1 is the panel, inflated with data binding and kept in panel. Until page 1 is instantiated,
 * panel is null, so the setters only store their value; instantiateItem then binds the current
 * streamer and reapplies the stored flags. Clicks call the lambda fields at click time, so the
 * setOn methods can replace a handler after inflation without a rebind. viewerCount and rating
 * come from the constructor, and setStreamDetails later replaces the streamer and the count text.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import common.StreamDetailsData

/** The panel's views (its binding). */
typealias PanelViews = databinding.LiveLayoutStreamerTopPanelBinding

class StreamerPanelAdapter(
    private val viewerCount: Int = 0,
    private val rating: Double = 0.0,
    val userInfoCallback : UserInfoCallback?= null
) : PagerAdapter() {

    /**
     * Assigned only when page 1 is instantiated, and each new instantiation replaces the earlier
     * binding.
     */
    var panel: PanelViews? = null
        private set

    /**
     * Rebinds avatar, name and click at once when the panel exists; a null avatarUrl still ends on
     * the default avatar because placeholder and error share that drawable.
     */
    var streamer: StreamerInfo? = null
        set(value) {
            field = value

            panel?.avatar?.let {
                Glide.with(it.context).load(value?.avatarUrl).placeholder(R.drawable.bls_img_circular_avatar_default).error(R.drawable.bls_img_circular_avatar_default).into(it)
            }
            panel?.nameView?.text = value?.userDisplay
            panel?.extraLayout?.let {
                ViewClicks.setOnClick(it){
                    // This click captures value from the moment of assignment, and a null streamer
                    // yields a UserInfo built from "".
                    userInfoCallback?.onUserInfo(UserInfo(value?.userDisplay ?: ""))
                }
            }
        }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are keyed by the view itself, since instantiateItem returns the view it added.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // The first page is an empty placeholder
        if (position == 0) {
            val view = LayoutInflater.from(container.context).inflate(R.layout.live_layout_streamer_top_panel_empty, container, false)
            // Replaces the inflated params so the placeholder fills the pager.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.addView(view)
            return view
        }

        panel = DataBindingUtil.inflate(LayoutInflater.from(container.context), R.layout.live_layout_streamer_top_panel, container, false)

        panel?.avatar?.let {
            Glide.with(it.context).load(streamer?.avatarUrl).placeholder(R.drawable.bls_img_circular_avatar_default).error(R.drawable.bls_img_circular_avatar_default).into(it)
        }
        panel?.nameView?.text = streamer?.userDisplay
        panel?.extraLayout?.let {
            ViewClicks.setOnClick(it){
                userInfoCallback?.onUserInfo(UserInfo(streamer?.userDisplay ?: ""))
            }
        }

        // The rating comes only from the constructor and nothing here updates it later.
        panel?.ratingView?.text = common.formatCount(rating, "")
        panel?.viewerCountView?.text = viewerCount.toString()

        panel?.primaryLayout?.let {
            ViewClicks.setOnClick(it){
                // Reads the current onPrimaryClick when clicked, so a listener assigned after
                // inflation still fires.
                onPrimaryClick.invoke()
            }
        }
        panel?.secondaryLayout?.let {
            ViewClicks.setOnClick(it){
                onSecondaryClick.invoke()
            }
        }
        panel?.actionView?.let {
            ViewClicks.setOnClick(it){
                onExtraClick.invoke()
            }
        }
        panel?.badge?.let {
            ViewClicks.setOnClick(it){
                onBadgeClick.invoke()
            }
        }
        panel?.joinRequestLayout?.let {
            ViewClicks.setOnClick(it){
                onInviteClick.invoke()
            }
        }



        // The stored hide flags are reapplied here because their setters cannot reach views that
        // did not exist yet.
        panel?.badge?.visibility = if (hideBadge) View.GONE else View.VISIBLE

        panel?.checkBox?.visibility = if (hideCheckBox) View.GONE else View.VISIBLE
        panel?.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange.invoke(isChecked)
        }

        // Reapplies the stored visibility state for the action view, the go-live text and the
        // secondary layout.
        setObsStreamInfoVisible(obsStreamInfoVisible)
        setGoLiveAndSwitchHidden(goLiveAndSwitchHidden)
        panel?.root?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(panel?.root)
        return panel?.root ?: Any()
    }

    override fun getCount(): Int {
        // The count is fixed at two: the placeholder, then the panel.
        return 2
    }

    /**
     * The default handlers do nothing, so a click before a listener is set has no effect.
     */
    var onPrimaryClick: () -> Unit = {}
    var onSecondaryClick: () -> Unit = {}
    var onBadgeClick: () -> Unit = {}
    var onExtraClick: () -> Unit = {}
    var onCheckedChange: (Boolean) -> Unit = {}

    var hideBadge: Boolean = false
        set(value) {
            field = value
            panel?.badge?.visibility = if (value) View.GONE else View.VISIBLE
        }

    var hideCheckBox: Boolean = false
        set(value) {
            field = value
            panel?.checkBox?.visibility = if (value) View.GONE else View.VISIBLE
        }

    // The solo host's names for the same panel (StreamerHostActivity): end live is the primary
    // action, switching the camera the secondary, the viewers the badge, the game switch the check
    // box, the OBS stream info the action view.
    private var obsStreamInfoVisible = false
    /**
     * When true, it hides both the go-live text and the secondary layout.
     */
    private var goLiveAndSwitchHidden = false

    /**
     * Returns the same binding as panel, which is null before page 1 exists.
     */
    fun getStreamerPanel(): PanelViews? = panel

    fun setOnEndLiveClickListener(listener: () -> Unit) { onPrimaryClick = listener }

    fun setOnSwitchCameraClickListener(listener: () -> Unit) { onSecondaryClick = listener }

    fun setOnViewersClickListener(listener: () -> Unit) { onBadgeClick = listener }

    fun setOnGameStreamSwitchListener(listener: (Boolean) -> Unit) { onCheckedChange = listener }

    // The multi-guest host's invite: its join-request count opens the list of viewers asking to join.
    var onInviteClick: () -> Unit = {}

    fun setOnInviteClickListener(listener: () -> Unit) { onInviteClick = listener }

    /**
     * The streamer id is set to 0. The new count is not stored, so a panel inflated after this
     * call shows the constructor's viewerCount instead.
     */
    fun setStreamDetails(details: StreamDetailsData) {
        streamer = StreamerInfo(0, details.username, details.displayName, details.profilePicture)
        panel?.viewerCountView?.text = details.viewerCount.toString()
    }

    fun setObsStreamInfoVisible(visible: Boolean) {
        obsStreamInfoVisible = visible
        // Unlike the hide flags, true shows the view, and the default false leaves the action view
        // gone after inflation.
        panel?.actionView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setGoLiveAndSwitchHidden(hidden: Boolean) {
        goLiveAndSwitchHidden = hidden
        // The go-live text and the secondary layout switch together from the same flag.
        panel?.goLiveTextView?.visibility = if (hidden) View.GONE else View.VISIBLE
        panel?.secondaryLayout?.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
