/*
 * Renders a follow button for one User in one of three looks: a plain or promoted "follow" state,
 * a "following" state, or a non-interactive preview. setUser is the single entry point: it stores
 * the user, works out whether promotion applies and picks the look. The follow and following looks
 * each install their own click handler. Those handlers check wallet activation, then open the
 * promoted popup, the follow dialog, the options sheet or the unfollow flow. Dialog results call
 * setUser again with the returned user and usually notify OnFollowCallback, so the button redraws
 * from fresh data.
 */
package com.belsarel.lib.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.AppSettings
import app.FollowUserButtonBinding
import app.FollowUserDialogFragment
import app.Navigator
import app.WalletActivationFlow
import app.loadCountryFlag
import app.toDisplayText
import com.belsarel.R
import com.belsarel.core_lib.model.User
import common.AppLogger
import o.FollowPromotedProfileDialog
import common.OptionsBottomSheetDialog
import common.PopupMenuItem
import common.UnfollowUserHelper
import common.isFollowPromotionEnabled
import lib.setOnSingleClickListener
import o.CampaignPrefs
import o.FollowRewardReceivedDialog
import o.UserSession
import o.hasCampaignSummary
import o.summaryRewardPerEngagement

class LykaFollowUserButton : FrameLayout {
    companion object {
        private const val TAG = "LykaFollowUserButton"
    }

    /**
     * Inflated straight into this frame at construction, so the child views exist before any
     * setUser call.
     */
    private val binding: FollowUserButtonBinding = FollowUserButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Required by every dialog path; showFollowDialog, showAssignGroupDialog, showFollowingOptions
     * and unfollowUser return without doing anything while this is null.
     */
    private var fragmentManager: FragmentManager? = null
    private var onFollowCallback: OnFollowCallback? = null

    private var userDataModel: User? = null
    private var fromProfilePage: Boolean = false
    /**
     * Recomputed on every non-null setUser, so it always reflects the latest user and the current
     * app setting.
     */
    private var isPromoted: Boolean = false
    /**
     * Set to true for the length of an unfollow request and cleared in its result callback before
     * redrawing. The follow label reads "Following..." only if showFollowState runs while a
     * request is pending.
     */
    private var isPromotedFollowing: Boolean = false

    private var isFollowingShown: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun getOnFollowCallback(): OnFollowCallback? {
        return this.onFollowCallback
    }

    fun setOnFollowCallback(onNavigationEvent: OnFollowCallback?) {
        this.onFollowCallback = onNavigationEvent
    }

    fun getFragmentManager(): FragmentManager? {
        return fragmentManager
    }

    fun setFragmentManager(manager: FragmentManager?) {
        this.fragmentManager = manager
    }

    fun setFromProfilePage(onMessageChannelReady: Boolean) {
        this.fromProfilePage = onMessageChannelReady
    }

    fun isFromProfilePage(): Boolean {
        return this.fromProfilePage
    }

    /**
     * A null user only hides the view; the previously stored user stays in place. Promotion needs
     * both the app-wide switch and a campaign summary on the user, and a null AppSettings counts
     * as not promoted.
     */
    fun setUser(userDataModel: User?, isPreview: Boolean = false) {
        if (userDataModel == null) {
            visibility = View.GONE
            return
        }
        this.userDataModel = userDataModel
        isPromoted = AppSettings.get()?.isFollowPromotionEnabled() == true && userDataModel.hasCampaignSummary()
        AppLogger.getInstance().debug(TAG, "isPromoted: $isPromoted")
        this.showButtonState(isPreview)
    }

    /**
     * Preview wins over follow status, so a followed user in preview still shows the reward look.
     */
    private fun showButtonState(isPreview: Boolean) {
        if (isPreview) {
            showPreviewState()
        } else {
            if (userDataModel?.isFollowing == true) showFollowingState() else showFollowState()
        }
    }

    /**
     * Shows the gem amount and flag whatever isPromoted is, and turns off clicking and focus so
     * the preview cannot start any flow.
     */
    private fun showPreviewState() {
        isFollowingShown = false
        visibility = View.VISIBLE
        isClickable = false
        isFocusable = false

        binding.gemAmountTextView.visibility = View.VISIBLE
        binding.gemWithFlagFrameLayout.visibility = View.VISIBLE
        binding.countryFlagImageView.loadCountryFlag()
        val value = userDataModel.summaryRewardPerEngagement()

        binding.gemAmountTextView.text = value.toDisplayText()
    }

    private fun showFollowingState() {
        isFollowingShown = true
        visibility = View.VISIBLE

        binding.gemWithFlagFrameLayout.visibility = View.GONE

        binding.gemAmountTextView.visibility = View.GONE

        binding.followBackgroundLinearLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_following_user)
        binding.followLabelTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        binding.followLabelTextView.text = context.getString(R.string.social_following_label)

        // With an inactive wallet every tap starts wallet activation. Incentivized users get the
        // notice dialog instead of the following options.
        setOnSingleClickListener {
            val user = this.userDataModel
            if (UserSession.getUser().isWalletActivated) {
                if (user?.isIncentivized == true) showIncentiveDialog(false, user?.incentivizedFollowMessage()) else showFollowingOptions()
            } else {
                showWalletActivation()
            }
        }
    }

    /**
     * The flag only chooses the title. A null message falls back to the default incentive text.
     * The dialog cannot be cancelled by back or an outside tap, so only the OK button closes it.
     */
    private fun showIncentiveDialog(hasGoldenGemInMessage: Boolean, message: String?) {
        val title: String = if (hasGoldenGemInMessage) context.getString(R.string.campaign_unfollow_golden_gem_title) else context.getString(R.string.campaign_follow_incentivized_simple_popup_title)
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message ?: context.resources.getString(R.string.campaign_follow_incentivize_message))
        builder.setPositiveButton(context.getString(R.string.campaign_follow_label_okay)) { dialog, which -> onPositiveButtonClick(dialog, which) }
        val create = builder.create()
        create.setCanceledOnTouchOutside(false)
        create.setCancelable(false)
        create.show()
    }

    /**
     * Item ids 1 and 2 are the only ones the selection listener acts on; any other id is ignored.
     */
    private fun showFollowingOptions() {
        val manager = this.fragmentManager ?: return
        val arrayList = ArrayList<PopupMenuItem>()
        val assignItem = PopupMenuItem(1, context.getString(R.string.group_assign))
        assignItem.setIcon(R.drawable.icon_popup_assign)
        assignItem.setIconTint(R.color.solid_black)
        assignItem.setTextColor(R.color.solid_black)
        arrayList.add(assignItem)
        val unfollowItem = PopupMenuItem(2, context.getString(R.string.unfollow_ok))
        unfollowItem.setIcon(R.drawable.icon_popup_hide)
        unfollowItem.setIconTint(R.color.red)
        unfollowItem.setTextColor(R.color.red)
        arrayList.add(unfollowItem)
        val optionsDialog = OptionsBottomSheetDialog.newInstance()
        optionsDialog.setItems(arrayList)
        optionsDialog.setOnItemSelectedListener { num: Int ->
            when (num) {
                1 -> showAssignGroupDialog()
                2 -> unfollowUser()
                else -> {
                }
            }
        }
        optionsDialog.showDialog(manager)
    }

    private fun showFollowState() {
        visibility = View.VISIBLE
        isFollowingShown = false
        if (isPromoted) {

            binding.gemAmountTextView.visibility = View.VISIBLE

            binding.gemWithFlagFrameLayout.visibility = View.VISIBLE
            binding.gemAmountTextView.text = userDataModel.summaryRewardPerEngagement().toDisplayText()
            binding.countryFlagImageView.loadCountryFlag()
        } else {
            binding.gemAmountTextView.visibility = View.GONE
            binding.gemWithFlagFrameLayout.visibility = View.GONE
        }
        binding.followBackgroundLinearLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_follow_user)
        binding.followLabelTextView.setTextColor(ContextCompat.getColor(context, R.color.follow_color))
        // The ellipsis form only shows while an unfollow request is pending (see
        // isPromotedFollowing).
        binding.followLabelTextView.text = if (isPromotedFollowing) ("${context.getString(R.string.social_following_label)}...") else context.getString(R.string.social_follow_label)
        setOnSingleClickListener {
            // A null user counts as id 0, so taps are ignored unless the id is at least 1; for
            // example, id 0 does nothing and id 1 goes on to the wallet check.
            if (userDataModel?.id ?: 0L >= 1) {
                if (UserSession.getUser().isWalletActivated) {
                    // Promoted users followed from the profile page may first see the promoted
                    // popup. Ticking its checkbox stores false, which stops later popups, and the
                    // follow dialog then opens either way. Outside the profile page a promoted
                    // button opens the profile instead of following.
                    if (isPromoted) {
                        if (this.isFromProfilePage()) {
                            if (CampaignPrefs.canShowFollowPromotedPopup()) {
                                val gemAmount = userDataModel.summaryRewardPerEngagement()
                                FollowPromotedProfileDialog.show(this.getFragmentManager(), gemAmount.toDisplayText(), userDataModel?.username
                                        ?: "") { isChecked ->
                                    CampaignPrefs.setCanShowFollowPromotedPopup(!isChecked)
                                    showFollowDialog()
                                }
                            } else showFollowDialog()
                        } else {
                            val userDataModel = this.userDataModel ?: return@setOnSingleClickListener
                            Navigator.openProfile(context, userDataModel)
                        }
                    } else showFollowDialog()
                } else showWalletActivation()
            }
        }
    }

    /**
     * Both results redraw through setUser, which is never preview, and notify the outer callback.
     * A group assignment also shows the reward dialog with the gem amount it received.
     */
    private fun showFollowDialog() {
        val context = this.fragmentManager ?: return
        val user = this.userDataModel ?: return
        FollowUserDialogFragment.newInstance(user, object : FollowUserDialogFragment.OnFollowCallback {
            override fun onFollowed(user: User) {
                setUser(user)
                onFollowCallback?.onFollowChanged(user)
            }

            override fun onGroupAssigned(gemAmount: Double, user: User) {
                setUser(user)
                onFollowCallback?.onFollowChanged(user)
                FollowRewardReceivedDialog.show(getFragmentManager(), gemAmount.toDisplayText(), user.username
                        ?: "")
            }
        }).show(context, FollowUserDialogFragment.tag())
    }

    /**
     * Reached from the following options. Only onFollowed redraws the button, and neither result
     * notifies OnFollowCallback.
     */
    private fun showAssignGroupDialog() {
        val context = this.fragmentManager ?: return
        val user = this.userDataModel ?: return
        FollowUserDialogFragment.newInstance(user, object : FollowUserDialogFragment.OnFollowCallback {
            override fun onFollowed(user: User) {
                setUser(user)
            }

            override fun onGroupAssigned(gemAmount: Double, user: User) {
            }
        }).show(context, FollowUserDialogFragment.tag())
    }

    /**
     * On success the button redraws with the returned user and the outer callback is told.
     */
    private fun unfollowUser() {
        val manager = this.fragmentManager ?: return
        val userDataModel = this.userDataModel ?: return
        this.isPromotedFollowing = true
        UnfollowUserHelper.unfollow(context, manager, userDataModel, object : UnfollowUserHelper.Callback {
            override fun onResult(success: Boolean, message: String, user: User) {

                isPromotedFollowing = false
                if (success) {
                    setUser(userDataModel = user)
                    onFollowCallback?.onFollowChanged(user)
                    return
                }

                // A non-empty message opens the golden-gem dialog only if it contains "golden
                // gems", ignoring case; any other non-empty message shows nothing. An empty
                // message opens the incentive dialog when the user stored at that moment is
                // incentivized.
                if (message.length > 0) {
                    if (message.contains("golden gems", true)) showIncentiveDialog(true, message)
                } else if (this@LykaFollowUserButton.userDataModel?.isIncentivized == true) showIncentiveDialog(false, this@LykaFollowUserButton.userDataModel?.incentivizedFollowMessage()) else Unit
            }
        })
    }

    interface OnFollowCallback {
        fun onFollowChanged(user: User)
    }

    fun showWalletActivation() {
        // Walks down the ContextWrapper chain from the view's context until it reaches an
        // Activity. first throws NoSuchElementException if the chain ends without one.
        WalletActivationFlow.start(generateSequence(context) { (it as? ContextWrapper)?.baseContext }.first { it is Activity } as Activity)
    }

    private fun onPositiveButtonClick(dialog: DialogInterface?, which: Int) {
        // Nothing to do; the dialog closes itself.
    }
}
