package o

import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textview.MaterialTextView
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.User

class PostCommentsSettingsFragment : BaseFragment() {

    /**
     * A cache dictionary to store already used view instances to maximize their reuse.
     * */
    private val viewCache: @JvmSuppressWildcards MutableMap<Int, View> = mutableMapOf()

    // Override to define a layout resource if needed
    override fun layoutResId(): Int = R.layout.fragment_post_comments_settings

    /**
     * Retrieves a View from the cached map if available, otherwise searches in the fragment's view,
     * caches and returns it.
     * */
    private fun findCachedView(id: Int): View? {
        // The lambda's return exits findCachedView, so a missing view (or no view yet) returns
        // null and caches nothing; only found views are stored.
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        }
    }

    // Current user
    private val currentUser: User by lazy {
        SessionManager.current_user()
    }

    /*
    * Settings activity class instance variable
    * */
    private val settingsActivity: SettingsActivity by lazy {
        // Casts the host context, so this fragment only works inside SettingsActivity; any other
        // host throws ClassCastException on first use.
        context as SettingsActivity
    }
    /*
    * View model instance variable
    * */
    private val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    /*
    * Setting up initial view layout
    * */
    override fun setUpView() {
        setUpToolbar(SettingValue.POST_COMMENTS)
        // A stored value matching no CommentPrivacy case leaves every button unchecked.
        when (SettingsPreference().settingValue()) {
            CommentPrivacy.EVERYONE.value -> {
                // Checking a button here fires its change listener only after that listener is
                // attached below, so restoring the saved value does not trigger a save.
                val button = findCachedView(R.id.radioButtonEveryone) as RadioButton
                checkOnly(button)
            }

            CommentPrivacy.FOLLOWING_AND_FOLLOWERS.value -> {
                val button = findCachedView(R.id.radioButtonBoth) as RadioButton
                checkOnly(button)
            }

            CommentPrivacy.FOLLOWING.value -> {
                val button = findCachedView(R.id.radioButtonFollowing) as RadioButton
                checkOnly(button)
            }

            CommentPrivacy.FOLLOWERS.value -> {
                val button = findCachedView(R.id.radioButtonFollowers) as RadioButton
                checkOnly(button)
            }

            CommentPrivacy.OFF.value -> {
                val button = findCachedView(R.id.radioTurnOffEveryone) as RadioButton
                checkOnly(button)
            }
        }
        LoaderHuddle.DismissLoaderHuddle()
        settingsActivity.show_bottom_navigation(true)

        // Missing counts are shown as 0; the both count is their sum, e.g. 12 followers and 5
        // following show 17.
        val followersCount = currentUser.follower ?: 0
        val followingCount = currentUser.following ?: 0
        // Followers count
        (findCachedView(R.id.tv_followers_count) as MaterialTextView).text = followersCount.toString()
        // Following count
        (findCachedView(R.id.tv_following_count) as MaterialTextView).text = followingCount.toString()
        // Both following and followers count
        (findCachedView(R.id.tv_both_count) as MaterialTextView).text = (followingCount + followersCount).toString()

        // Layouts for radio buttons
        constraintLayouts.forEachIndexed { index, constraintLayout ->
            constraintLayout.safeClick { checkOnly(radioButtons[index]) }
        }

        // Augment the on checked listener to all radio buttons
        radioButtons.forEach { radioButton ->
            radioButton.safeClick { checkOnly(radioButton) }
            // Set the  on-checked listeners
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) saveSelection(radioButton)
            }
        }

        // Back navigation refreshes the settings view so it reflects any value saved here.
        settingsActivity.onBackActivityPressed { settingsViewModel.refreshSettingView() }

        // Show the saving progress and its result
        settingsViewModel.postComments().observe(viewLifecycleOwner) { result ->
            if (result == UiState.Loading) {
                // Any non-LOADING result, including success and error, hides the loader before the
                // result is handled.
                LoaderHuddle.ShowLoaderHuddle(requireContext(), getString(R.string.message_saving))
            } else {
                LoaderHuddle.HideLoaderHuddle(settingsActivity)
            }
            when (result) {
                // On success the screen closes itself, so a saved choice always returns to the
                // previous screen.
                UiState.Success -> {
                    ToastHelper.ShowToast(requireContext(), getString(R.string.saved), ToastHelper.ToastType.SUCCESS)
                    // Return to the previous screen
                    settingsActivity.onBackPressed()
                }

                is UiState.Error -> {
                    // Falls back to a generic message when the exception carries no localized
                    // message.
                    val errorMessage = result.throwable.localizedMessage ?: getString(R.string.something_went_wrong_error_message)
                    ToastHelper.ShowToast(requireContext(), errorMessage, ToastHelper.ToastType.FAILED)
                }

                else -> { }
            }
        }
    }

    /**
     * Check a radio button only and uncheck other buttons.
     * */
    private fun checkOnly(
        radioButton: RadioButton
    ) {
        // Clearing all buttons first keeps exactly one checked, since the buttons are not grouped
        // by a RadioGroup here; unchecking fires no save because the listener acts only when
        // isChecked is true.
        radioButtons.forEach { radioButton ->
            radioButton.isChecked = false
        }
       radioButton.isChecked = true
    }

    /**
     * Save the setting value that matches the checked radio button.
     * */
    private fun saveSelection(
        radioButton: RadioButton
    ) {
        // Matching is by identity against the cached views; an unknown button falls back to
        // EVERYONE.
        val value = when(radioButton) {
            findCachedView(R.id.radioButtonEveryone) -> CommentPrivacy.EVERYONE.value
            findCachedView(R.id.radioButtonBoth) -> CommentPrivacy.FOLLOWING_AND_FOLLOWERS.value
            findCachedView(R.id.radioButtonFollowing) -> CommentPrivacy.FOLLOWING.value
            findCachedView(R.id.radioButtonFollowers) -> CommentPrivacy.FOLLOWERS.value
            findCachedView(R.id.radioTurnOffEveryone) -> CommentPrivacy.OFF.value
            else -> CommentPrivacy.EVERYONE.value
        }
        // Update the post comments value
        settingsViewModel.updatePostComments(value)
    }

    // List of radio button's
    private val radioButtons: List<RadioButton> by lazy {
        // Order must match constraintLayouts, because each layout at an index checks the button at
        // the same index.
        listOf(
            // Both followers and following
            findCachedView(R.id.radioButtonBoth) as RadioButton,
            findCachedView(R.id.radioButtonEveryone) as RadioButton,
            findCachedView(R.id.radioButtonFollowers) as RadioButton,
            findCachedView(R.id.radioButtonFollowing) as RadioButton,
            findCachedView(R.id.radioTurnOffEveryone) as RadioButton
        )
    }

    // Layouts holding the radio buttons, in the same order as the radio buttons
    private val constraintLayouts: List<ConstraintLayout> by lazy {
        // Keep this order in step with radioButtons; a mismatch makes a row check the wrong
        // option.
        listOf(
            // Both followers and following
            findCachedView(R.id.ctl_both) as ConstraintLayout,
            findCachedView(R.id.ctl_everyone) as ConstraintLayout,
            findCachedView(R.id.ctl_followers) as ConstraintLayout,
            findCachedView(R.id.ctl_following) as ConstraintLayout,
            findCachedView(R.id.ctl_turn_off_everyone) as ConstraintLayout
        )
    }

    /**
     * Clear view cache on view destruction to free memory.
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        // The cache holds views of the destroyed layout; clearing it keeps stale views from being
        // returned after the view is recreated. The lazy lists above are not reset by this.
        clearViewCache()
    }

    /**
     * Clear the cached views to prevent memory leaks.
     */
    private fun clearViewCache() {
        viewCache.clear()
    }

}
