/*
 * A text view styled as a follow/following button that mirrors a User's follow status and turns
 * taps into profile navigation, follow dialogs, a reward alert or an options sheet. setUser stores
 * the user and calls updateState, which hides the button for the session's own account or picks
 * the follow or following look, and each look installs its own click action. The host sets
 * fragmentManager and fromProfilePage before taps matter, and the fragment-based dialogs return
 * silently without a fragment manager. Dialog and unfollow results come back through setUser,
 * which reruns the same state choice, and are passed on to onFollowCallback.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.FollowUserDialogFragment
import app.Navigator
import com.belsarel.R
import com.belsarel.core_lib.model.User
import common.OptionsBottomSheetDialog
import core.SessionManager
import o.FollowRewardReceivedDialog
import common.PopupMenuItem
import common.UnfollowUserHelper
import common.setOnClickAction
import o.setTextColorRes

class FollowUserButton : AppCompatTextView {
    private val followText = "Follow"
    private val followingText = "Following"
    private val pendingText = "Following..."
    private var currentUser: User? = null
    var fragmentManager: FragmentManager? = null
    /**
     * True only while an unfollow request from showFollowDialog is running; setToFollow reads it
     * to show pendingText instead of followText.
     */
    private var pending = false
    private var followingShown = false
    lateinit var followMessagePromoted: SpannableString
    var onFollowCallback: OnFollowCallback? = null
    /**
     * Decides what taps do in both states: true opens dialogs or menus, false only opens the
     * user's profile.
     */
    var fromProfilePage: Boolean = false

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    /**
     * Shared by every constructor; ending in setToFollow gives a new button the Follow look and a
     * click action before any user is set. The 10dp padding becomes 20px on a display with density
     * 2.0.
     */
    private fun initialize() {
        gravity = Gravity.CENTER
        setPadding(dpToPx(10f), dpToPx(8f), dpToPx(10f), dpToPx(8f))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextAppearance(R.style.TextAppearance_FontBold)
        visibility = VISIBLE
        setToFollow()
        requestLayout()
    }

    // Converts a dp value to pixels for the current display
    private fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()


    fun setUser(user: User?) {
        if (user == null) visibility = GONE
        currentUser = user

        updateState()
    }


    private fun updateState() {
        // The session id is converted to Long before it is compared with the user's id; a match
        // hides the button so it never shows on the signed-in account.
        if (SessionManager.getSession()?.userInfo?.id?.toLong() == currentUser?.id) {
            hide()
        } else {
            // Set button state based on following status
            if (currentUser?.isFollowing == true) {
                setToFollowing()
            } else {
                setToFollow()
            }
        }
    }

    fun hide() {
        followingShown = true
        visibility = GONE
    }

    fun setToFollow() {
        followingShown = false
        text =
            if (pending) pendingText else followText
        setBackgroundResource(R.drawable.bg_follow_user)
        setTextColorRes(R.color.follow_color)
        visibility = VISIBLE

        // Each state change replaces the click action, so a tap always follows the state that was
        // set last.
        setOnClickAction {
            if (fromProfilePage) {
                showUnfollowPrompt()
            } else {
                currentUser?.let {
                    Navigator.openProfile(context, it)
                }
            }
        }
    }

    /**
     * Shows FollowUserDialogFragment for the current user. A follow result refreshes the button
     * through setUser and notifies the listener. A group assignment only notifies the listener and
     * shows the reward dialog, so the button keeps its current look.
     */
    fun showUnfollowPrompt() {
        val fm = fragmentManager
        val user = currentUser

        if (fm == null || user == null) return

        FollowUserDialogFragment
            .newInstance(user, object : FollowUserDialogFragment.OnFollowCallback {
                override fun onFollowed(userDataModel: User) {
                    setUser(userDataModel)
                    onFollowCallback?.onFollowChanged(userDataModel)
                }

                override fun onGroupAssigned(d: Double, userDataModel: User) {
                    onFollowCallback?.onFollowChanged(userDataModel)
                    // Reads the fragmentManager property again when the callback fires, not the fm
                    // captured above, and passes the amount as text with an empty name when
                    // username is null.
                    FollowRewardReceivedDialog.show(
                        fragmentManager,
                        d.toString(),
                        userDataModel.username ?: ""
                    )
                }
            }).show(fm, FollowUserDialogFragment.tag())
    }


    fun setToFollowing() {
        followingShown = true
        text =
            followingText
        setBackgroundResource(R.drawable.bg_following_user)
        setTextColorRes(R.color.white)
        visibility = VISIBLE
        setOnClickAction {
            showRewardDialog()
        }
    }

    /**
     * Three outcomes: on the profile page an incentivized user gets the reward alert and any other
     * user gets the options sheet; everywhere else the tap opens the profile.
     */
    private fun showRewardDialog() {
        if (fromProfilePage) {
            // expiryDays is both the plural selector and the format argument, and it falls back to
            // 0 when there is no campaign summary.
            if (currentUser?.isIncentivized == true) {
                // show reward dialog
                val campaignMessage =
                    context.resources.getQuantityString(
                        R.plurals.campaign_follow_incentivize_popup_message,
                        currentUser?.campaignSummary?.expiryDays ?: 0,
                        currentUser?.campaignSummary?.expiryDays ?: 0
                    )

                val alertDialog: AlertDialog.Builder = AlertDialog.Builder(context)
                alertDialog.setTitle(context.getString(R.string.campaign_follow_incentivized_simple_popup_title))
                alertDialog.setMessage(campaignMessage)
                alertDialog.setPositiveButton(
                    context.getString(R.string.campaign_follow_label_okay)
                ) { di, i -> dismissFollowReward(di, i) }
                val dialog: AlertDialog = alertDialog.create()
                // Tapping outside and pressing back are both turned off, so only the OK button
                // closes the alert.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()

            } else {
                showPopupMenu()
            }
        } else {
            currentUser?.let {
                Navigator.openProfile(context, it)
            }
        }
    }

    private fun dismissFollowReward(di: DialogInterface, i: Int) {

    }

    private fun showPopupMenu() {

        // Returns before building any items when there is no fragment manager to host the sheet.
        if (fragmentManager == null) return

        val items: MutableList<PopupMenuItem> = ArrayList()
        items.add(
            PopupMenuItem(
                1,
                context.getString(R.string.group_assign)
            ).apply {
                setIcon(R.drawable.icon_popup_assign)
                setIconTint(R.color.solid_black)
                setTextColor(R.color.solid_black)
            }
        )

        items.add(
            PopupMenuItem(
                2,
                context.getString(R.string.unfollow_ok)
            ).apply {
                setIcon(R.drawable.icon_popup_hide)
                setIconTint(R.color.red)
                setTextColor(R.color.red)
            }
        )

        // Reads the mutable property through let because Kotlin cannot smart-cast a var property
        // after the earlier null check.
        fragmentManager?.let {
            val popupMenu = OptionsBottomSheetDialog.newInstance()
            popupMenu.setItems(items)
            // A selected value of 1 opens the follow dialog and 2 starts the unfollow; any other
            // value does nothing.
            popupMenu.setOnItemSelectedListener { position ->
                when (position) {
                    1 -> {
                        showProfileDialog()
                    }
                    2 -> {
                        showFollowDialog()
                    }
                    else -> {}
                }

            }
            popupMenu.showDialog(it)
        }
    }

    private fun showFollowDialog() {
        val fm = fragmentManager ?: return
        val user = currentUser ?: return

        // Sets pending before the request. The callback clears it before setUser, so the button
        // shows Follow or Following rather than the pending text. The success flag and description
        // are not read: the returned user alone sets the state.
        pending = true
        UnfollowUserHelper
            .unfollow(context, fm, user, object : UnfollowUserHelper.Callback {
                override fun onResult(
                    success: Boolean,
                    description: String,
                    userDataModel: User
                ) {
                    pending = false
                    setUser(userDataModel)
                    onFollowCallback?.onFollowChanged(userDataModel)
                }
            })
    }

    /**
     * Uses the same dialog as showUnfollowPrompt, but a follow result only refreshes the button
     * without notifying onFollowCallback, and group assignment is ignored.
     */
    private fun showProfileDialog() {
        val fm = fragmentManager
        val user = currentUser

        if (fm == null || user == null) return

        FollowUserDialogFragment
            .newInstance(user, object : FollowUserDialogFragment.OnFollowCallback {
                override fun onFollowed(userDataModel: User) {
                    setUser(userDataModel)
                }

                override fun onGroupAssigned(d: Double, userDataModel: User) {

                }
            }).show(fm, FollowUserDialogFragment.tag())
    }


    /**
     * Implemented by the host to receive the updated user after showUnfollowPrompt or
     * showFollowDialog gets a result.
     */
    interface OnFollowCallback {
        fun onFollowChanged(user: User)
    }
}
