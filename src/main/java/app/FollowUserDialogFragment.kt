package app

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.commons.repository.network.error.ErrorType
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView
import o.FollowUserViewModel
import o.GroupAdapter

/**
 * Bottom sheet that shows one user, lists groups page by page, and either follows that user or
 * reassigns them to a group. In this class, user and followCallback are only set in newInstance.
 */
class FollowUserDialogFragment : BaseBottomSheetFragment() {

    /**
     * Stays null when the fragment is not built through newInstance, and then bindUser dismisses
     * the sheet.
     */
    private var user: User? = null
    private var followCallback: OnFollowCallback? = null

    private val viewModel: FollowUserViewModel by viewModels()

    private var groupAdapter: GroupAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var scrollListener: EndlessScrollListener? = null

    /**
     * Group name taken from the user when the sheet binds. An empty value means the user has no
     * group, and it is handed to the adapter with the first page of groups.
     */
    private var selectedGroup: String = ""

    /**
     * The order matters: setupGroupList creates the lateinit layoutManager and the adapter before
     * setupScrollListener and observeGroups use them. The first loadGroups call uses the default
     * argument.
     */
    override fun initViews() {
        super.initViews()
        bindUser()
        setupGroupList()
        setupFollowButton()
        viewModel.loadGroups()
        setupScrollListener()
        observeGroups()
        observeFollow()
    }


    private fun bindUser() {

        // Without a user the sheet dismisses itself, but initViews still runs the remaining setup
        // steps after this return.
        val safeUser = user ?: run {
            dismiss()
            return
        }

        ImageLoader.loadUserAvatar(requireView().findViewById<CircleImageView>(R.id.civ_user_avatar), safeUser)


        requireView().findViewById<TextView>(R.id.tv_name).text = safeUser.fullName

        // A null groupName becomes "", so the sub-header text below depends only on whether a name
        // exists.
        selectedGroup = safeUser.groupName ?: ""

        Logger.d(TAG, "Preselected Group :: $selectedGroup")

        // For example, groupName "Friends" shows group_reassign, while a null groupName shows
        // group_assign.
        requireView().findViewById<TextView>(R.id.tv_sub_header).text =
            getString(if (selectedGroup.isNotEmpty()) R.string.group_reassign else R.string.group_assign)

        requireView().findViewById<TextView>(R.id.tv_follow).text =
            getString(if (safeUser.isFollowing) R.string.assign_label else R.string.follow)

    }

    private fun setupGroupList() {
        layoutManager = LinearLayoutManager(requireContext())
        groupAdapter = GroupAdapter(requireContext())

        requireView().findViewById<RecyclerView>(R.id.rv_group_list).apply {
            layoutManager = this@FollowUserDialogFragment.layoutManager
            adapter = groupAdapter
        }
    }

    private fun setupScrollListener() {
        // The listener is created once per fragment instance, but each call adds it to the
        // RecyclerView currently in the view.
        if (scrollListener == null) {
            scrollListener = object : EndlessScrollListener(layoutManager) {
                override fun onScrolled(dx: Int, dy: Int) {
                    // Passes false for later pages. The first load in initViews calls loadGroups
                    // without an argument.
                    viewModel.loadGroups(false)
                }
            }
        }
        scrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_group_list).addOnScrollListener(it)
        }
    }

    private fun setupFollowButton() {
        requireView().findViewById<TextView>(R.id.tv_follow).onClick {
            onFollowClicked()
        }
    }

    private fun onFollowClicked() {
        val user = user ?: return

        // The reward-claim path needs both checks to pass. Otherwise a plain follow is sent.
        val canUseTask = FeatureGate.isEnabled(AppConfig.features())
                && TabPolicy.isEligible(user)

        // A user who is not yet followed gets a follow request, and its result arrives through
        // observeFollow. A followed user is reassigned, and that result comes back in the lambda
        // below.
        if (!user.isFollowing) {
            Progress.show(
                requireContext(),
                "Following ${user.username}.", false
            )

            if (canUseTask) {
                // Falls back to an empty campaign id when the user has no campaign summary.
                val campaignId =
                    user.campaignSummary?.id.orEmpty()

                viewModel.claimRewardFromFollow(
                    campaignId = campaignId,
                    userId = user.id,
                    group = LabelFormatter.format(currentGroupId()).toString()
                )
            } else {
                viewModel.followUser(user.id, LabelFormatter.format(currentGroupId()).toString())
            }
        } else {
            Progress.showLoading(
                requireContext(),
                "Re-assigning to ${currentGroupId()}."
            )

            viewModel.reAssignToGroup(user.id, LabelFormatter.format(currentGroupId()).toString()) { isSuccess, message ->
                Progress.hide()

                if (isSuccess) {
                    dismiss()
                    Notifier.show(requireContext(), message, Notifier.Status.SUCCESS)
                } else {
                    Notifier.show(requireContext(), message, Notifier.Status.FAILED)
                }
            }

        }
    }

    private fun currentGroupId(): String {

        // A missing adapter or a null selection also yields an empty string.
        val id = groupAdapter?.selectedName().orEmpty()

        // "NONE" means no group is selected
        return if (id == "NONE") {
            ""
        } else {
            id
        }

    }

    private fun observeGroups() {
        // The first page replaces the list and marks selectedGroup. Later pages are appended after
        // the rows already shown.
        LiveDataUtils.observe(viewModel.getGroups(), viewLifecycleOwner) { groups ->
            if (!viewModel.isFirstPage())
                groupAdapter?.appendGroups(groups.orEmpty())
            else
                groupAdapter?.setGroups(selectedGroup, groups.orEmpty())
        }
    }

    private fun observeFollow() {
        // The progress dialog is hidden for every follow result, before the action type is
        // checked.
        LiveDataUtils.observe(viewModel.getFollow(), viewLifecycleOwner) { action, success, message, error ->
            Progress.hide()

            when (action) {
                is FollowUserViewModel.FollowState.FollowClaimRewardState -> {

                    if (success) {
                        // Changes the User object that was passed into newInstance in place, so
                        // the caller's copy also reads as followed.
                        user?.isFollowing = true

                        user?.campaignSummary?.apply {

                            isIncentivizedFollow = true
                        }


                        // Dismisses only a dialog that is still showing and not already being
                        // removed.
                        dialog?.takeIf { it.isShowing && !isRemoving }?.dismiss()
                        followCallback?.onGroupAssigned(action.reward, user!!)
                    } else {

                        // The error type is compared with enum names as strings. For example,
                        // "NETWORK_ERROR" shows the no-connection text, and any other type shows
                        // the server message, or the generic text when that message is null.
                        val type = error?.errorType


                        Notifier.show(
                            requireContext(),
                            when {
                                type == ErrorType.NETWORK_ERROR.name -> {
                                    getString(R.string.campaign_error_no_internet_connection)
                                }

                                type == ErrorType.NETWORK_TIMED_OUT_ERROR.name -> {
                                    getString(R.string.campaign_error_time_out_connection)
                                }

                                else -> {
                                    error?.errorMessage ?: getString(R.string.campaign_error_generic)
                                }
                            },
                            Notifier.Status.FAILED
                        )
                    }
                }

                is FollowUserViewModel.FollowState.Idle -> {
                    // In the Idle state, the result belongs to a plain follow with no reward
                    // claim.
                    if (success) {
                        user?.isFollowing = true
                        dialog?.takeIf { it.isShowing && !isRemoving }?.dismiss()
                        followCallback?.onFollowed(user!!)
                    } else {
                        Notifier.show(requireContext(), message, Notifier.Status.FAILED)
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "FollowUserDialogFragment"

        /**
         * Sets the user and the callback on the new instance directly instead of through a Bundle.
         */
        fun newInstance(userDataModel: User, onFollowCallback: OnFollowCallback): FollowUserDialogFragment {
            return FollowUserDialogFragment().apply {
                user = userDataModel
                followCallback = onFollowCallback
            }
        }

        fun tag(): String {
            return TAG
        }

    }

    interface OnFollowCallback {
        fun onFollowed(user: User)
        fun onGroupAssigned(groupId: Double,user: User)
    }

    override fun getLayoutId(): Int {
        return R.layout.bottomsheet_follow_user
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate so that it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
