/*
 * Shows a profile header and supports editing of the public website field. The fragment binds its
 * view and wires two navigation buttons. It then observes the view model's user info and copies
 * the avatar, names and counts into the views on each emission. The website view model keeps the
 * typed text and flags each input change. It also compares the text with the loaded user,
 * validates it and passes it to the shared save.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import com.belsarel.profile.data.repository.model.request.EditProfileField

/**
 * Profile header: displays avatar, name, username, stats (followers, following, likes),
 * and action buttons (Edit Profile, My QR).
 *
 * Binds to [ProfileViewModel.userInfo] (LiveData).
 */
class ProfileHeaderFragment : Fragment(R.layout.profile_fragment_profile_header) {

    private var binding: ProfileHeaderBinding? = null

    private val viewModel: ProfileViewModel by viewModels()

    private val userId: String = SessionHolder.session?.currentUser()?.id ?: ""

    // ────────────────────────────────────────────────────────────
    // Lifecycle
    // ────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupButtons and observeUser, which both return early while binding is
        // null.
        binding = ProfileHeaderBinding.bind(view)
        setupButtons()
        observeUser()
    }

    // ────────────────────────────────────────────────────────────
    // Observe user info — single LiveData<UserInfo>
    // ────────────────────────────────────────────────────────────

    private fun observeUser() {
        // Observing with viewLifecycleOwner means no updates reach the views after the view is
        // destroyed.
        viewModel.userInfo().observe(viewLifecycleOwner) { userInfo ->
            bindUser(userInfo)
        }
    }

    private fun bindUser(userInfo: UserInfo) {
        val b = binding ?: return
        // A missing or failing image URL falls back to the same placeholder avatar.
        Glide.with(b.avatar)
            .load(userInfo.preferredProfilePictureUrl)
            .placeholder(R.drawable.profile_placeholder_user_avatar)
            .error(R.drawable.profile_placeholder_user_avatar)
            .into(b.avatar)
        b.fullName.text = userInfo.fullName
        b.username.text = userInfo.username
        // A null count shows "-" instead of a formatted number, and the same rule holds for
        // following and likes.
        b.followersCount.text = userInfo.follower?.let { NumberFormatter.format(it) } ?: "-"
        b.followingCount.text = userInfo.following?.let { NumberFormatter.format(it) } ?: "-"
        b.likesCount.text = userInfo.totalCumulativeLikes?.let { NumberFormatter.format(it) } ?: "-"
    }

    // ────────────────────────────────────────────────────────────
    // Buttons
    // ────────────────────────────────────────────────────────────

    private fun setupButtons() {
        val b = binding ?: return
        b.editProfileButton.setOnClickAction {
            ProfileRouter.navigate(requireContext())
        }
        b.myQrButton.setOnClickAction {
            QrRouter.open(requireContext())
        }
    }
}

/**
 * ViewModel for editing the public website field.
 */
class WebsiteViewModel : BaseViewModel() {

    private var website: String = ""

    fun setWebsite(website: String) {
        this.website = website
        inputChanged.value = true
    }

    fun hasWebsiteChanged(): Boolean {
        val currentUser = userInfo.value
        // With no user loaded the left side is null, so any input, even an empty string, counts as
        // changed.
        return currentUser?.publicWebsite != website
    }

    fun isWebsiteValid(): Boolean {
        // An empty string passes, so the field can be cleared.
        return android.util.Patterns.WEB_URL.matcher(website).matches() || website.isEmpty()
    }

    /**
     * Calls the shared save mutation with the website field.
     */
    fun save() {
        // Sends the current text without checking isWebsiteValid or hasWebsiteChanged itself.
        saveField(EditProfileField.PUBLIC_WEBSITE, website)
    }
}
