/*
 * Shows a user's profile and personal details for editing. Profession, gender and avatar are
 * changed in place through the view model, and other fields open separate navigation destinations.
 * onViewCreated binds the view holder, then wires the note links, click listeners, the profession
 * watcher, the save-button state and the privacy-based visibility. bindUserInfo fills the fields
 * from a UserInfo. Back navigation checks viewModel.hasChanges: unsaved edits open a save-or-exit
 * dialog, otherwise the activity finishes with RESULT_OK, and onProfileSaved closes the screen
 * only once viewModel.submitted is true.
 */
package app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import com.belsarel.profile.data.model.BirthdatePreference
import o.ProfileEditState
import profile.EditGenderDialog
import java.io.File
import java.util.Locale

class EditRegularProfileFragment : BaseProfileFragment(R.layout.profile_fragment_edit_regular_profile, false) {

    companion object {}

    override val viewModel: ProfileEditState by viewModels()
    /**
     * Null until onViewCreated binds it; every use goes through views?.let or a safe call, so
     * anything run before binding does nothing.
     */
    private var views: EditRegularProfileViews? = null
    /**
     * Read once when the fragment is constructed; when it is null, the settings icon and the
     * privacy and terms links do nothing on click.
     */
    private val contextLauncher: ContextLauncher? = ProfileDependencies.getInstance().getContextLauncher()

    /**
     * Enabled from the start (true), so it takes every back press while registered;
     * bindMessageChannel ties it to viewLifecycleOwner, so it is removed when the view is
     * destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.hasChanges()) {
                showConfirmation()
            } else {
                closeWithResultOk()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because each of the calls below reads views and does nothing while it is
        // null.
        views = EditRegularProfileViews.bind(view)

        showAccountNotes()
        bindMessageChannel()
        bindFieldWatchers()
        observeSaveState()
        observeViewState()
    }

    /**
     * Fills the screen from the UserInfo passed in, not from the view model. If the profession
     * watcher is already attached, the setText below fires afterTextChanged and sends that same
     * text to viewModel.setProfession.
     */
    override fun bindUserInfo(userInfo: UserInfo) {
        views?.let {
            // Load data
            Glide.with(requireContext())
                .load(userInfo.preferredProfilePictureUrl)
                .placeholder(R.drawable.profile_ic_account_placeholder)
                .error(R.drawable.profile_ic_account_placeholder)
                .into(it.avatarImageView)

            it.usernameTextView.text = userInfo.username
            it.professionEditText.setText(userInfo.profession)
            // showGenderPicker stores gender in lower case, and capitalize raises only the first
            // character for display, so "female" is shown as "Female".
            it.genderTextView.text = userInfo.gender.capitalize()
            it.bioTextView.text = userInfo.publicBio
            it.websiteTextView.text = userInfo.publicWebsite
            it.publicPhoneNumberTextView.text = userInfo.publicContactNumber

            // Load personal information
            it.nameTextView.text = userInfo.fullName
            it.accountPhoneNumberTextView.text = userInfo.phoneNumber.formatPhoneNumber(3)
            it.emailTextView.text = userInfo.emailAddress.formatEmail()
            // In SimpleDateFormat terms, "M/dd/yyyy hh:mm:ss a" matches text such as "3/05/1990
            // 02:30:00 PM", and "MMMM dd, yyyy" renders that date as "March 05, 1990".
            it.birthdayTextView.text = userInfo.birthDate.formatDate("M/dd/yyyy hh:mm:ss a", "MMMM dd, yyyy")
            // Any preference that parse does not map to one of the two public options, including
            // the else case, is shown as private.
            it.birthdayPreferenceTextView.text = when (BirthdatePreference.parse(userInfo.birthdayPreference)) {
                BirthdatePreference.MONTH_DAY ->
                    getString(R.string.profile_edit_regular_account_birthdate_public_month_day)
                BirthdatePreference.MONTH_DAY_YEAR ->
                    getString(R.string.profile_edit_regular_account_birthdate_public_full)
                else ->
                    getString(R.string.profile_edit_regular_account_birthdate_private)
            }
        }
    }

    private fun bindFieldWatchers() {
        views?.let {
            // Forwards the whole field text to the view model after every edit, so the view model
            // always holds the latest profession as typed.
            it.professionEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setProfession(s.toString())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // nothing to do in here
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // nothing to do in here
                }

            })
        }
    }

    private fun observeSaveState() {
        // The emitted value is ignored: each emission recomputes enabled from hasChanges, so the
        // button only updates when isSubmitEnabled emits.
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner, { saveEnabled ->
            views?.saveTextView?.isEnabled = viewModel.hasChanges()
        })
    }

    override fun onProfileSaved() {
        // A save that finishes while submitted is false leaves the screen open.
        if (viewModel.submitted) {
            closeWithResultOk()
        }
    }

    /**
     * The positive button saves through submit(true), which differs from the toolbar save's plain
     * submit(). The negative button drops the edits and closes.
     */
    private fun showConfirmation() {
        val dialog = ConfirmDialog.newInstance()
        dialog.setTitle(getString(R.string.profile_edit_regular_confirmation_title))
        dialog.setMessage(getString(R.string.profile_edit_regular_confirmation_description))
        dialog.setPositiveColor(R.color.profile_color_primary)
        dialog.setPositiveText(getString(R.string.profile_edit_regular_confirmation_save))
        dialog.setOnPositiveClick {
            viewModel.submit(true)
        }
        dialog.setNegativeText(getString(R.string.profile_edit_regular_confirmation_exit))
        dialog.setOnNegativeClick {
            closeWithResultOk()
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Back with no changes and "exit" in the dialog both end here, so the caller gets RESULT_OK
     * even when edits are discarded.
     */
    private fun closeWithResultOk() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    // Visibility checks

    private fun observeViewState() {
        views?.let {
            // Read once when the view is created and never observed, so a later privacy change
            // shows only after the view is rebuilt.
            val privacySettings = ProfileDependencies.getInstance().getPrivacySettings()

            // Only the exact string "ALLOW" shows the section; a null settings object or any other
            // value hides it.
            it.bioLabelTextView.visibility = if (privacySettings?.getPublicInfoVisibility() == "ALLOW") View.VISIBLE else View.GONE
            // Each value view follows its label, so both are shown or hidden together.
            it.bioTextView.visibility = if (it.bioLabelTextView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            it.websiteLabelTextView.visibility = if (privacySettings?.getWebsiteVisibility() == "ALLOW") View.VISIBLE else View.GONE
            it.websiteTextView.visibility = if (it.websiteLabelTextView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            // The public phone number uses the same getPublicInfoVisibility check as the bio, not
            // a setting of its own.
            it.publicPhoneNumberLabelTextView.visibility = if (privacySettings?.getPublicInfoVisibility() == "ALLOW") View.VISIBLE else View.GONE
            it.publicPhoneNumberTextView.visibility = if (it.publicPhoneNumberLabelTextView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    // Click Listeners

    private fun bindMessageChannel() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        views?.let {
            // Screen
            it.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            it.settingsImageView.onClick {
                releaseContext()
            }

            // Profile Tab
            it.avatarFrameLayout.onClick {
                showAvatarPicker()
            }

            it.genderTextView.onClick {
                showGenderPicker()
            }

            it.bioTextView.onClick {
                findNavController().navigate(ProfileDirections.editBio())
            }

            it.websiteTextView.onClick {
                findNavController().navigate(ProfileDirections.editWebsite())
            }

            it.publicPhoneNumberTextView.onClick {
                findNavController().navigate(ProfileDirections.editPublicPhoneNumber())
            }

            // Personal Information Tab
            it.nameTextView.onClick {
                findNavController().navigate(ProfileDirections.editName())
            }

            it.emailTextView.onClick {
                // The route depends on the shown text, which is the formatEmail output from
                // bindUserInfo; empty text opens the add flow instead of edit.
                if (it.emailTextView.text.isNotEmpty()) {
                    findNavController().navigate(ProfileDirections.editEmail())
                } else {
                    findNavController().navigate(ProfileDirections.addEmail())
                }
            }

            it.accountPhoneNumberTextView.onClick {
                // Same rule as email: an empty displayed number leads to the add-phone flow.
                if (it.accountPhoneNumberTextView.text.isNotEmpty()) {
                    findNavController().navigate(ProfileDirections.editPhone())
                } else {
                    findNavController().navigate(ProfileDirections.addPhone())
                }
            }

            it.birthdayLinearLayout.onClick {
                findNavController().navigate(ProfileDirections.editBirthDate())
            }

            it.saveTextView.onClick {
                // Submits without the argument that the confirmation dialog passes; whether the
                // screen then closes depends on onProfileSaved.
                viewModel.submit()
            }
        }
    }

    private fun releaseContext() {
        contextLauncher?.openSettings(requireContext())
    }

    private fun showAvatarPicker() {
        // Both sources crop the image square, and the picked file comes back through
        // onActivityResult below.
        EditAvatarDialog.show(childFragmentManager, getString(R.string.profile_edit_regular_basic_avatar_title),
                object : EditAvatarDialog.Listener {
                    override fun onCameraClick() {
                        ImagePicker.with(this@EditRegularProfileFragment)
                                .cameraOnly()
                                .cropSquare()
                                .start()
                    }

                    override fun onGalleryClick() {
                        ImagePicker.with(this@EditRegularProfileFragment)
                                .galleryOnly()
                                .cropSquare()
                                .start()
                    }
                })
    }

    private fun showGenderPicker() {
        // Shadows the nullable field with a non-null value for use inside the dialog callbacks.
        views?.let { views ->
            EditGenderDialog.show(childFragmentManager, object : EditGenderDialog.GenderListener {
                override fun onMale() {
                    views.genderTextView.text = getString(R.string.profile_edit_gender_male)
                    // The label shows the localized string, but the stored value is that string
                    // lowercased with the device locale, so what is saved depends on the device
                    // language.
                    viewModel.setGender(getString(R.string.profile_edit_gender_male).lowercase(Locale.getDefault()))
                }

                override fun onFemale() {
                    views.genderTextView.text = getString(R.string.profile_edit_gender_female)
                    viewModel.setGender(getString(R.string.profile_edit_gender_female).lowercase(Locale.getDefault()))
                }

                override fun onOther() {
                    views.genderTextView.text = getString(R.string.profile_edit_gender_other)
                    viewModel.setGender(getString(R.string.profile_edit_gender_other).lowercase(Locale.getDefault()))
                }

            })
        }
    }

    // Notes

    private fun showAccountNotes() {
        val message = getString(R.string.profile_edit_regular_account_note)
        val privacyMessage = getString(R.string.profile_edit_regular_account_privacy)
        val termsMessage = getString(R.string.profile_edit_regular_account_terms)

        // Turns the plain note into a Spannable so that two phrases inside it can become colored,
        // clickable links.
        val spannable = Spannable.Factory.getInstance().newSpannable(message)

        // Each link phrase must appear word for word inside the note string. Otherwise indexOf
        // returns -1 and the span range is invalid.
        val privacyStart = message.indexOf(privacyMessage)
        // Example: for the note "Read our Privacy Policy" and the phrase "Privacy Policy", start
        // is 9 and end is 9 + 14 = 23.
        val privacyEnd = privacyStart + privacyMessage.length

        val termsStart = message.indexOf(termsMessage)
        val termsEnd = termsStart + termsMessage.length

        val privacy = object : ClickableSpan() {
            override fun onClick(v: View) {
                contextLauncher?.openSitePage(requireContext())
            }
        }

        val terms = object : ClickableSpan() {
            override fun onClick(v: View) {
                contextLauncher?.openTerms(requireContext())
            }
        }

        spannable.setSpan(privacy, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(terms, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without a context only the coloring is skipped; the clickable spans are already set.
        context?.let {
            val privacyColor = ActivityCompat.getColor(it, R.color.profile_color_primary)
            spannable.setSpan(ForegroundColorSpan(privacyColor), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val termsColor = ActivityCompat.getColor(it, R.color.profile_color_primary)
            spannable.setSpan(ForegroundColorSpan(termsColor), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        views?.let { views ->
            views.noteTextView?.let {
                it.text = spannable
                // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod;
                // without it the links are inert.
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * The request code is not checked, so any RESULT_OK result is treated as a picked avatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picks leave the avatar and the view model unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            // The URI path is used directly as a filesystem path to build the File handed to the
            // view model.
            val filePath = uri?.path
            // The file is null when the intent, URI or path is missing, and in that case setAvatar
            // is not called.
            val file = if (data != null && uri != null && filePath != null) {
                File(filePath).also {
                    viewModel.setAvatar(it)
                }
            } else {
                null
            }

            // The avatar view is reloaded even when file is null; Glide then shows one of the
            // placeholder drawables set below.
            views?.let {
                it.avatarImageView?.let { view ->
                    Glide.with(requireContext())
                        .load(file)
                        .placeholder(R.drawable.profile_ic_account_placeholder)
                        .error(R.drawable.profile_ic_account_placeholder)
                        .into(view)
                }
            }
        }
    }

}
