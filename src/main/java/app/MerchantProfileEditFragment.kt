/*
 * Edits a merchant's profile. It shows the current UserInfo, sends taps on each field to its own
 * edit destination, picks new avatar and cover images, and keeps the save button enabled only
 * while the view model reports changes. onViewCreated binds the nullable view holder and then runs
 * each setup step, so all later view access goes through that holder. The save button and the
 * discard dialog both call setFlag on the view model. onProfileSaved then reads isFlagged to
 * decide whether to finish the host activity with RESULT_OK or just clear focus.
 */
package app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import o.ProfileEditDirections
import o.ProfileEditViewModel
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import java.io.File

internal class MerchantProfileEditFragment :
    BaseProfileFragment(R.layout.profile_fragment_edit_merchant_profile, false) {

    /**
     * viewModels() creates this view model lazily, scoped to the fragment. The back callback, the
     * save observer, the text watcher and the image results all share this one instance.
     */
    override val viewModel: ProfileEditViewModel by viewModels()

    // Unsaved changes ask for confirmation before leaving
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With no pending changes, back finishes the whole host activity instead of popping
            // navigation. With changes, the dialog's buttons decide.
            if (viewModel.hasChanges()) showDiscardDialog() else finishWithResult()
        }
    }

    /**
     * Read once when the fragment is constructed. When it is null, the settings, privacy and terms
     * actions do nothing, because every call uses ?.
     */
    private val contextLauncher = ProfileDependencies.getInstance().getContextLauncher()

    /**
     * Null until onViewCreated binds it. Every access uses ?., so any step that runs before
     * binding is silently skipped.
     */
    private var profileViews: ProfileEditViews? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come first, because each setup call below reads profileViews and would do
        // nothing while it is null.
        profileViews = ProfileEditViews.bind(view)
        setupLinkSpans()
        setupClickListeners()
        setupTypeWatcher()
        observeSaveEnabled()
        updateVisibility()
    }

    /**
     * Glide loads both images asynchronously. The avatar shows the placeholder both while loading
     * and on failure, while the cover has no fallback. The phone number goes through
     * formatPhoneNumber(3) and the email through formatEmail before they are shown.
     */
    override fun bindUserInfo(userInfo: UserInfo) {
        profileViews?.apply {
            Glide.with(requireContext())
                .load(userInfo.preferredProfilePictureUrl)
                .placeholder(R.drawable.profile_ic_account_placeholder)
                .error(R.drawable.profile_ic_account_placeholder)
                .into(avatarImage)
            Glide.with(requireContext())
                .load(userInfo.coverPhotoUrl)
                .into(coverImage)
            username.text = userInfo.username
            // Once setupTypeWatcher has attached its watcher, this programmatic setText also
            // reaches viewModel.setDescription.
            typeEditText.setText(userInfo.profession)
            bio.text = userInfo.publicBio
            websiteText.text = userInfo.publicWebsite
            publicPhoneNumber.text = userInfo.publicContactNumber
            name.text = userInfo.fullName
            accountPhoneNumber.text = userInfo.phoneNumber.formatPhoneNumber(3)
            email.text = userInfo.emailAddress.formatEmail()
            address.text = userInfo.streetAddress
        }
    }

    private fun observeSaveEnabled() {
        // The emitted value is ignored, and each emission re-reads hasChanges() instead. Because
        // it is observed with viewLifecycleOwner, updates stop when the view is destroyed.
        viewModel.changesLiveData().observe(viewLifecycleOwner) { _ -> profileViews?.saveText?.isEnabled = viewModel.hasChanges() }
    }

    // After saving, leave the screen if requested, otherwise just drop the input focus
    override fun onProfileSaved() {
        if (viewModel.isFlagged()) {
            finishWithResult()
        } else {
            profileViews?.typeEditText?.clearFocus()
        }
    }

    /**
     * This one exit serves three cases: back with no changes, the dialog's exit option, and a save
     * made while the flag is set.
     */
    private fun finishWithResult() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    private fun showDiscardDialog() {
        val title = getString(R.string.profile_edit_merchant_confirmation_title)
        val description = getString(R.string.profile_edit_merchant_confirmation_description)
        val positiveText = getString(R.string.profile_edit_merchant_confirmation_save)
        val negativeText = getString(R.string.profile_edit_merchant_confirmation_exit)
        ConfirmDialog.create().apply {
            setTitle(title)
            setMessage(description)
            setPositiveColor(R.color.profile_color_primary)
            setPositiveText(positiveText)
            // Here setFlag is called with true, whereas the save button calls setFlag() with no
            // argument.
            setOnPositiveClick { viewModel.setFlag(true) }
            setNegativeText(negativeText)
            setOnNegativeClick { finishWithResult() }
            show(this@MerchantProfileEditFragment.childFragmentManager)
        }
    }

    private fun setupClickListeners() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view. It was created
        // enabled, so it intercepts every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        profileViews?.apply {
            // Sending toolbar navigation through onBackPressed routes it into the dispatcher, so
            // it hits backCallback and the same unsaved-changes check.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            settingsImage.onClick { launchSettings() }
            avatarFrame.onClick { pickAvatar() }
            changeCoverImage.onClick { pickCover() }
            bio.onClick { findNavController().navigate(ProfileEditDirections.toEditBio()) }
            websiteText.onClick { findNavController().navigate(ProfileEditDirections.toEditWebsite()) }
            publicPhoneNumber.onClick { findNavController().navigate(ProfileEditDirections.toEditPublicPhoneNumber()) }
            name.onClick { findNavController().navigate(ProfileEditDirections.toEditName()) }
            email.onClick {
                // The choice depends on the formatted text shown. A length of 0 goes to
                // toAddEmail, and anything longer goes to toEditEmail.
                if (email.length() > 0) {
                    findNavController().navigate(ProfileEditDirections.toEditEmail())
                } else {
                    findNavController().navigate(ProfileEditDirections.toAddEmail())
                }
            }
            accountPhoneNumber.onClick {
                // The same empty-or-not rule as email, applied to the formatted phone number.
                if (accountPhoneNumber.length() > 0) {
                    findNavController().navigate(ProfileEditDirections.toEditPhone())
                } else {
                    findNavController().navigate(ProfileEditDirections.toAddPhone())
                }
            }

            address.onClick { findNavController().navigate(ProfileEditDirections.toEditAddress()) }
            saveText.onClick { viewModel.setFlag() }
        }
    }

    private fun launchSettings() {
        // Does nothing when contextLauncher is null.
        contextLauncher?.openSettings(requireContext())
    }

    private fun pickAvatar() {
        // Both options start ImagePicker with a square crop under REQUEST_CODE_AVATAR_PICKER and
        // differ only in source, camera or gallery. The picked image comes back in
        // onActivityResult.
        EditAvatarDialog.show(childFragmentManager, getString(R.string.profile_edit_merchant_basic_avatar_title), object : EditAvatarDialog.Listener {
            override fun onCameraClick() {
                ImagePicker.with(this@MerchantProfileEditFragment)
                    .cameraOnly()
                    .cropSquare()
                    .start(REQUEST_CODE_AVATAR_PICKER)
            }

            override fun onGalleryClick() {
                ImagePicker.with(this@MerchantProfileEditFragment)
                    .galleryOnly()
                    .cropSquare()
                    .start(REQUEST_CODE_AVATAR_PICKER)
            }
        })
    }

    private fun pickCover() {
        // Reuses the avatar dialog with the cover title. The crop is 16 by 8, a 2:1 ratio, and
        // results are tagged REQUEST_CODE_COVER_PICKER.
        EditAvatarDialog.show(childFragmentManager, getString(R.string.profile_edit_merchant_basic_cover_title), object : EditAvatarDialog.Listener {
            override fun onCameraClick() {
                ImagePicker.with(this@MerchantProfileEditFragment)
                    .cameraOnly()
                    .crop(16.0f, 8.0f)
                    .start(REQUEST_CODE_COVER_PICKER)
            }

            override fun onGalleryClick() {
                ImagePicker.with(this@MerchantProfileEditFragment)
                    .galleryOnly()
                    .crop(16.0f, 8.0f)
                    .start(REQUEST_CODE_COVER_PICKER)
            }
        })
    }


    private fun setupTypeWatcher() {
        profileViews?.apply {
            typeEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, typed or programmatic, and passes the whole current text
                    // rather than the change.
                    viewModel.setDescription(s.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
        }
    }

    private fun updateVisibility() {
        profileViews?.apply {
            val permissions = ProfileDependencies.getInstance().getPrivacySettings()
            // Only the exact string "ALLOW" shows a label. Null privacy settings or any other
            // value hide it.
            bioLabel.visibility = if (permissions?.getPublicInfoVisibility() == "ALLOW") View.VISIBLE else View.GONE
            // Each value view copies its label's visibility, so the two always show or hide
            // together.
            bio.visibility = if (bioLabel.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            websiteLabel.visibility = if (permissions?.getWebsiteVisibility() == "ALLOW") View.VISIBLE else View.GONE
            websiteText.visibility = if (websiteLabel.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // The public phone number uses getPublicInfoVisibility, the same setting as bio, not a
            // separate one.
            publicPhoneNumberLabel.visibility = if (permissions?.getPublicInfoVisibility() == "ALLOW") View.VISIBLE else View.GONE
            publicPhoneNumber.visibility = if (publicPhoneNumberLabel.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

    }

    private fun setupLinkSpans() {
        val note = getString(R.string.profile_edit_merchant_account_note)
        val privacy = getString(R.string.profile_edit_merchant_account_privacy)
        val terms = getString(R.string.profile_edit_merchant_account_terms)
        val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(note)
        // Links are found by searching the note for the privacy and terms texts, so the note
        // string must contain both word for word. A span covers start up to start plus length; for
        // example, text found at 30 with length 12 spans 30 to 42.
        val privacyStart = note.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length
        val termsStart = note.indexOf(terms)
        val termsEnd = termsStart + terms.length
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                contextLauncher?.openSitePage(requireContext())
            }
        }
        val termsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                contextLauncher?.openTerms(requireContext())
            }
        }
        // The clickable spans are set whether or not a context is available. Only the colour spans
        // below depend on it.
        spannable.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(termsClickableSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The colour spans are added only while context is non-null. Both links use
        // profile_color_primary.
        context?.let {
            val privacyColor = ActivityCompat.getColor(it, R.color.profile_color_primary)
            spannable.setSpan(ForegroundColorSpan(privacyColor), privacyStart, privacyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val termsColor = ActivityCompat.getColor(it, R.color.profile_color_primary)
            spannable.setSpan(ForegroundColorSpan(termsColor), termsStart, termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        profileViews?.noteText?.apply {
            text = spannable
            // Taps on ClickableSpan are only dispatched when a LinkMovementMethod is set. Without
            // it the links would appear but do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancel, leaves the view model and the images
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            var file: File? = null
            when (requestCode) {
                REQUEST_CODE_AVATAR_PICKER -> {
                    // The file comes from the returned Uri's path. When the data, its Uri or the
                    // path is null, file stays null and setAvatar is not called.
                    data?.data?.path?.let {
                        file = File(it)
                        viewModel.setAvatar(File(it))
                    }
                    profileViews?.avatarImage?.let {
                        // Shows the picked file right away, before anything is saved.
                        Glide.with(requireContext()).load(file)
                            .placeholder(R.drawable.profile_ic_account_placeholder)
                            .error(R.drawable.profile_ic_account_placeholder)
                            .into(it)
                    }
                }

                REQUEST_CODE_COVER_PICKER -> {
                    data?.data?.path?.let {
                        file = File(it)
                        // Same handling as the avatar, but the new file goes to setCoverPhoto and
                        // the cover view.
                        viewModel.setCoverPhoto(File(it))
                    }
                    profileViews?.coverImage?.let { Glide.with(requireContext()).load(file).into(it) }
                }
            }
        }
    }

    companion object {
        /**
         * These codes are the only thing that tells avatar results from cover results in
         * onActivityResult, so the two values must differ.
         */
        private const val REQUEST_CODE_COVER_PICKER = 2
        private const val REQUEST_CODE_AVATAR_PICKER = 1
    }
}
