/*
 * Runs a two-page pager whose first page is an empty placeholder and whose second page is a viewer
 * top panel showing a user's avatar, name, score and viewer count, plus join, more and avatar
 * buttons and a checkbox. Each property setter stores its value and pushes it into the panel views
 * if the panel already exists. When the pager creates the panel, instantiateItem applies the
 * stored values and hooks the clicks. Values set before that are therefore kept, not lost.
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

class LiveTopPanelAdapter(
    val userInfoCallback: UserInfoCallback? = null
) : PagerAdapter() {

    /**
     * The click handlers below are called through these properties when a click happens, so
     * reassigning one after the panel exists still takes effect.
     */
    var onServiceLayoutClick: () -> Unit = { }

    var onPanelClick: () -> Unit = { }

    var onFrameClick: () -> Unit = { }

    var onAvatarClick: () -> Unit = { }

    var onCheckedChange: (Boolean) -> Unit = { }

    var user: PanelUser? = null
        set(value) {
            field = value
            binding?.avatar?.let {
                Glide.with(it.context)
                    .load(value?.avatarUrl)
                    .placeholder(R.drawable.bls_img_circular_avatar_default)
                    .error(R.drawable.bls_img_circular_avatar_default)
                    .into(it)
            }
            binding?.nameText?.text = value?.name
            // This listener captures the value just set. A null user or id sends an empty id.
            binding?.userLayout?.bindClick {
                userInfoCallback?.value(UserInfo(value?.id ?: ""))
            }
        }

    var checkboxHidden = true
        set(value) {
            field = value
            binding?.checkbox?.visibility = if (value) View.GONE else View.VISIBLE
            // Unchecks each time the flag is set, whether hiding or showing. If the box was
            // checked, this also fires onCheckedChange with false through the listener added in
            // instantiateItem.
            binding?.checkbox?.isChecked = false
        }

    var avatarHidden = false
        set(value) {
            field = value
            binding?.avatarButton?.visibility = if (value) View.GONE else View.VISIBLE
        }

    var isHost = false
        set(value) {
            field = value
            binding?.guestIcon?.visibility = if (value) View.GONE else View.VISIBLE
            binding?.hostIcon?.visibility = if (value) View.VISIBLE else View.GONE
        }

    var score = 0.0
        set(value) {
            field = value
            binding?.scoreText?.text = value.formatScore("")
        }

    var viewerCount = 0
        set(value) {
            field = value
            binding?.viewerCountText?.text = value.toString()
        }

    /**
     * Stays null until the pager creates page 1, so setters before then only store their values.
     * Only instantiateItem assigns it.
     */
    var binding: TopPanelBinding? = null
        private set

    /**
     * Also makes the content visible. A non-joinable state dims it to half opacity and shows the
     * already-requested text.
     */
    fun showJoinState(isJoinable: Boolean) {
        setContentVisible(true)
        binding?.contentLayout?.alpha = if (isJoinable) 1f else 0.5f
        binding?.actionText?.text = binding?.root?.context?.getString(if (isJoinable) {
            R.string.live_viewer_join_live
        } else {
            R.string.live_viewer_join_live_requested
        })
    }

    fun setContentVisible(visible: Boolean) {
        binding?.contentLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getCount() = 2

    /**
     * Each page's object is its root view, so identity comparison matches a page to its view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The first page is an empty placeholder
        if (position == 0) {
            val emptyView = LayoutInflater.from(container.context).inflate(
                R.layout.live_layout_streamer_top_panel_empty, container, false
            )
            // -1 is MATCH_PARENT for both width and height.
            emptyView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            container.addView(emptyView)
            return emptyView
        }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container.context),
            R.layout.live_layout_viewer_top_panel,
            container,
            false
        )
        binding?.avatar?.let {
            Glide.with(it.context)
                .load(user?.avatarUrl)
                .placeholder(R.drawable.bls_img_circular_avatar_default)
                .error(R.drawable.bls_img_circular_avatar_default)
                .into(it)
        }
        // Shows the user name, the same as the user setter does.
        binding?.nameText?.text = user?.name
        binding?.userLayout?.bindClick {
            // Reads user at click time, so a later user change is used without rebinding.
            userInfoCallback?.value(UserInfo(user?.id ?: ""))
        }
        binding?.scoreText?.text = score.formatScore("")
        binding?.viewerCountText?.text = viewerCount.toString()
        binding?.joinLayout?.bindClick {
            onServiceLayoutClick()
        }
        binding?.contentLayout?.bindClick {
            onPanelClick()
        }
        binding?.moreLayout?.bindClick {
            onFrameClick()
        }
        binding?.avatarButton?.bindClick {
            onAvatarClick()
        }
        binding?.avatarButton?.visibility = if (avatarHidden) View.GONE else View.VISIBLE
        binding?.checkbox?.visibility = if (checkboxHidden) View.GONE else View.VISIBLE
        binding?.checkbox?.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange(isChecked)
        }
        binding?.root?.layoutParams = ViewGroup.LayoutParams(-1, -1)
        container.addView(binding?.root)
        // The returned root is the key that isViewFromObject compares against.
        return binding?.root ?: Any()
    }
}
