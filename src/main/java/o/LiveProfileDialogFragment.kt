/*
 * Shows a bottom-sheet profile card for one user during a live session and routes its buttons to
 * profile, chat, call, video-call and gem actions. The companion `show` stores the caller's
 * `userInfo` and callbacks on a new instance. `onCreateView` parses that user's id, asks the view
 * model to load the profile, and rebinds the layout on each `profileData` emission. Each
 * navigation handler has two paths. When the activity is a `StreamHost` and `isFromStream` is
 * false, it dismisses the sheet and pauses or stops the viewer. Otherwise it shows a confirmation
 * dialog that runs `closeStream` first.
 */
package o

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingsUser
import com.belsarel.live.datamodel.asUserInfo
import databinding.LiveDialogProfileBinding
import extensions.bindClick

class LiveProfileDialogFragment : BottomSheetDialogFragment() {

	/**
	 * Assigned in `onCreateView` before `bindButtons`, so click handlers always find it
	 * initialised.
	 */
	lateinit var viewModel: LiveProfileViewModel

	/**
	 * Supplies the id to load and the fields copied into `LiveRankingsUser` for `openProfile`;
	 * read when the view is created, so it must be set before then.
	 */
	var userInfo: UserInfo? = null

	/**
	 * Invoked only from a confirmation dialog's positive callback, before leaving for another
	 * screen.
	 */
	var closeStream: (() -> Unit)? = null

	/**
	 * When true, even a `StreamHost` activity takes the confirmation-dialog path instead of the
	 * direct one.
	 */
	var isFromStream: Boolean = false

	var onMenuPressed: () -> Unit = {}

	override fun getTheme(): Int {
		return R.style.LiveBottomSheetStyle
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val binding = DataBindingUtil.inflate<LiveDialogProfileBinding>(
			inflater,
			R.layout.live_dialog_profile,
			container,
			false
		)

		viewModel = ViewModelProvider(
			this,
			LiveProfileViewModelFactory(requireActivity().application)
		)[LiveProfileViewModel::class.java]

		// A missing `userInfo` or id makes the argument null rather than skipping the call.
		viewModel.loadProfile(userInfo?.id?.let { parseUserId(it) })

		// Registered with the fragment as owner; every new profile rebinds the layout and
		// recomputes which controls are visible.
		viewModel.profileData.observe(this) { profile ->
			binding.profile = profile

			// Own profile: no follow button, action bar or menu
			if (userInfo?.id?.let { parseUserId(it) }.toString() == LiveStreamManager.currentUserId()) {
				// The follow button and bottom bar become INVISIBLE and keep their space, while
				// the menu is GONE and collapses. With no user, the parsed id is null and
				// `toString()` yields "null", which is then compared as a string.
				binding.followButton.visibility = View.INVISIBLE
				binding.bottomBar.visibility = View.INVISIBLE
				binding.menu.visibility = View.GONE
			} else {
				binding.followButton.visibility = View.VISIBLE
				binding.bottomBar.visibility = View.VISIBLE
				binding.menu.visibility = View.VISIBLE
			}
		}

		// Runs after `viewModel` is assigned because the handlers read `viewModel.profileData`.
		bindButtons(binding)

		return binding.root
	}

	private fun bindButtons(binding: LiveDialogProfileBinding) {
		binding.close.bindClick { dismiss() }
		binding.followButton.bindClick {
			viewModel.saveProfile(
				requireContext(),
				parentFragmentManager
			)
		}
		binding.menu.bindClick {
			onMenuPressed()
		}
		// Opening a profile uses the `userInfo` passed in, not the loaded profile, so it works
		// before loading finishes.
		binding.profileImageLayout.bindClick {
			val activity = requireActivity()
			if (activity is StreamHost && !isFromStream) {
				dismiss()
				activity.streamViewer?.pauseStream()
				LiveStreamManager.navigator?.openProfile(
					activity as AppCompatActivity,
					LiveRankingsUser().apply {
						// A missing id falls back to "0" before conversion.
						id = LiveStreamManager.toUserId(userInfo?.id ?: "0")
						username = userInfo?.username
						profilePictureUrl = userInfo?.preferredProfilePictureUrl
						isMerchant = userInfo?.isMerchant
						isVerified = userInfo?.isVerified
					},
					Intent.FLAG_ACTIVITY_NEW_TASK
				)
			} else {
				// On continue, `closeStream` runs, then the sheet is dismissed, then the profile
				// opens.
				requireActivity().showConfirmDialog(
					getString(R.string.open_profile_request_title),
					getString(R.string.open_profile_request_message),
					getString(R.string.action_cancel),
					getString(R.string.action_live_continue),
					positiveCallback = {
						closeStream?.invoke()
						dismiss()
						LiveStreamManager.navigator?.openProfile(
							activity as AppCompatActivity,
							LiveRankingsUser().apply {
								id = LiveStreamManager.toUserId(userInfo?.id ?: "0")
								username = userInfo?.username
								profilePictureUrl = userInfo?.preferredProfilePictureUrl
								isMerchant = userInfo?.isMerchant
								isVerified = userInfo?.isVerified
							},
							Intent.FLAG_ACTIVITY_NEW_TASK
						)
					},
					destructive = true)
			}
		}
		binding.chatButton.bindClick {
			// Nothing happens until a profile has been loaded and converts to `UserInfo`.
			viewModel.profileData.value?.asUserInfo()?.let { profile ->
				val activity = requireActivity()
				if (activity is StreamHost && !isFromStream) {
					dismiss()
					activity.streamViewer?.pauseStream()
					// The direct path passes `FLAG_ACTIVITY_NEW_TASK`, while the confirmed path
					// below calls `openChat` without a flag.
					LiveStreamManager.navigator?.openChat(requireActivity(),
						profile,
						Intent.FLAG_ACTIVITY_NEW_TASK
					)
				} else {
					requireActivity().showConfirmDialog(
						getString(R.string.chat_request_title),
						getString(R.string.chat_request_message),
						getString(R.string.action_cancel),
						getString(R.string.action_live_continue),
						positiveCallback = {
							closeStream?.invoke()
							LiveStreamManager.navigator?.openChat(requireActivity(), profile)
						},
						destructive = true)
				}
			}
		}
		binding.callButton.bindClick {
			viewModel.profileData.value?.asUserInfo()?.let { profile ->
				val activity = requireActivity()
				// Calls are allowed only when `isFollower` is exactly true; false or null shows a
				// message naming the user instead.
				if (profile.isFollower != true) {
					activity.showMessage(
						message = getString(
							R.string.live_call_restricted_msg, profile.fullName)
					)
				} else {
					if (activity is StreamHost && !isFromStream) {
						dismiss()
						// Voice and video calls stop playback, whereas profile and chat only pause
						// the stream.
						activity.streamViewer?.stopPlayback()
						LiveStreamManager.navigator?.startVoiceCall(
							requireActivity(),
							profile
						)
					} else {
						requireActivity().showConfirmDialog(
							getString(R.string.call_request_title),
							getString(R.string.call_request_message),
							getString(R.string.action_cancel),
							getString(R.string.action_live_continue),
							positiveCallback = {
								closeStream?.invoke()
								LiveStreamManager.navigator?.startVoiceCall(
									requireActivity(),
									profile
								)
							},
							destructive = true)
					}
				}
			}
		}
		// Follows the same follower check and two paths as the voice-call button, but starts a
		// video call.
		binding.videoButton.bindClick {
			viewModel.profileData.value?.asUserInfo()?.let { profile ->
				val activity = requireActivity()
				if (profile.isFollower != true) {
					activity.showMessage(
						message = getString(
							R.string.live_call_restricted_msg, profile.fullName)
					)
				} else {
					if (activity is StreamHost && !isFromStream) {
						dismiss()
						activity.streamViewer?.stopPlayback()
						LiveStreamManager.navigator?.startVideoCall(
							requireActivity(),
							profile
						)
					} else {
						requireActivity().showConfirmDialog(
							getString(R.string.video_call_request_title),
							getString(R.string.video_call_request_message),
							getString(R.string.action_cancel),
							getString(R.string.action_live_continue),
							positiveCallback = {
								closeStream?.invoke()
								LiveStreamManager.navigator?.startVideoCall(
									requireActivity(),
									profile
								)
							},
							destructive = true)
					}
				}
			}
		}
		// Passes the raw loaded profile, not its `UserInfo` form, and uses the child fragment
		// manager so the gem flow is owned by this sheet.
		binding.gemButton.bindClick {
			viewModel.profileData.value?.let { profile ->
				LiveStreamManager.navigator?.sendGem(childFragmentManager, profile)
			}
		}
	}

	companion object {

		private const val TAG = "LIVE_PROFILE_DIALOG"

		fun show(
			fragmentManager: FragmentManager,
			info: UserInfo? = null,
			isFromStream: Boolean = false,
			closeStream: () -> Unit = {},
			onMenuPressed: () -> Unit = {}
		) {
			val dialog = LiveProfileDialogFragment()
			dialog.userInfo = info
			dialog.show(fragmentManager, TAG)
			// These three are read only inside click handlers, so assigning them right after
			// `show` still takes effect.
			dialog.closeStream = closeStream
			dialog.isFromStream = isFromStream
			dialog.onMenuPressed = onMenuPressed
		}
	}
}
