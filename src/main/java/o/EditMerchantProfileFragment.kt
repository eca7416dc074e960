/*
 * Lets a merchant edit their profile: it loads the session user into the form, opens separate
 * editors and image pickers from the form, and saves the name, description and birthday through
 * the view model. onViewReady sets up the host toolbar, the click listeners, the form contents,
 * the ProfileEvents subscriptions and the privacy text. Edits come back from the editors through
 * ProfileEvents, which write into the views and into the fields `user`, the two photo URLs and the
 * coordinates. They also set hasProfileChanged. A successful edit-profile event copies the views
 * into `user`, stores it locally and finishes the host activity with the HAS_PROFILE_CHANGED
 * result extra.
 */
package o

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.isNetworkAvailable
import app.loadAvatar
import app.toUserInfo
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.EditMerchantProfileData

import kotlinx.android.synthetic.main.fragment_edit_merchant_profile.*

class EditMerchantProfileFragment : BaseFragment() {

    // Cast on first use, so hosting this fragment in anything but an AccountActivity throws a
    // ClassCastException at that point.
    private val hostActivity: AccountActivity by lazy {
        requireActivity() as AccountActivity
    }
    // Scoped to this fragment and created on first access, which happens at the first upload or
    // save.
    private val viewModel: EditProfileViewModel by lazyUnsynchronized {
        ViewModelProvider(this).get(EditProfileViewModel::class.java)
    }
    private val userInfoStore by lazy { UserInfoStore() }

    // Starts empty and is replaced by the session user in renderUser. The birthday observer and
    // saveUserFromViews then change this same object in place.
    private var user: User = User()
    // Holds the account's photo URLs, with null mapped to "". updateAvatarUrl and updateCoverUrl
    // overwrite them, and saveUserFromViews copies them back onto `user`.
    private var profilePictureUrl: String = ""
    private var coverPhotoUrl: String = ""
    // Set from the location event's coordinates with toString, so a latitude of 12.5 is stored as
    // "12.5".
    private var longitude: String = ""
    private var latitude: String = ""

    // Set to true by every observed edit and by each successful upload, and never reset to false.
    // finishWithResult reports it to the caller.
    private var hasProfileChanged: Boolean = false

    companion object {
        const val TAG = "EditMerchantProfileFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_edit_merchant_profile

    override fun onViewReady() {
        hostActivity.setTitle(getString(R.string.title_edit_profile))
        AnalyticsTracker.trackScreen(this, ProfileScreen.EDIT_MERCHANT_PROFILE)
        hostActivity.setBackButtonVisible(true)
        hostActivity.setSettingsVisible(false)

        setupListeners()
        renderUser()
        observeState()
        setupPrivacyText()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.logEvent("Profile", "Edit Profile")
    }

    private fun observeState() {
        // On success, the views are saved before finishing, and the flag is set before
        // finishWithResult so the returned extra is true. On failure the screen stays open with a
        // toast.
        ProfileEvents.observeEditProfile { successful, response ->
            if (successful) {
                saveUserFromViews()
                LoadingDialog.hide()
                hasProfileChanged = true
                finishWithResult()
                ToastUtil.show(hostActivity,
                        response?.message,
                        ToastUtil.Type.SUCCESS)
            } else {
                LoadingDialog.hide()
                ToastUtil.show(hostActivity, response?.message, ToastUtil.Type.FAILED)
            }
        }

        // The new value is written into the view first, because saveUserFromViews reads the phone
        // and email from the views rather than from the event.
        ProfileEvents.observePhoneNumber { phoneNumberString ->
            phoneTXT?.text = phoneNumberString
            saveUserFromViews()
            hasProfileChanged = true
        }

        ProfileEvents.observeEmail { emailAddress ->
            emailTXT?.text = emailAddress
            saveUserFromViews()
            hasProfileChanged = true
        }

        // Only the label and the coordinates change here. Nothing is written to `user` or saved,
        // unlike the phone and email events.
        ProfileEvents.observeLocation { postLocationModel ->
            locationTXT?.text = postLocationModel.forDisplayLocation
            longitude = postLocationModel.longitude.toString()
            latitude = postLocationModel.latitude.toString()
            hasProfileChanged = true

            logDebug("Location custom name: ${postLocationModel.customName} :: ${postLocationModel.forDisplayLocation}")

            logDebug("Location latitude: ${postLocationModel.latitude} longtitude: ${postLocationModel.longitude}")
        }

        // The preference and date go straight onto `user`, so saveProfile sends this preference.
        // For example, isPublic true with label "Show Full Date" displays "Public • show full
        // date".
        ProfileEvents.observeBirthday { isPublic, label, option, date ->
            user.birthdayPreference = option
            user.birthDate = date

            val birthdayText: String =
                    if (isPublic) {
                        "Public • ${label.toLowerCase()}"
                    } else {
                        "Private • ${label.toLowerCase()}"
                    }
            birthDateExtrasTXT?.text = birthdayText
            tv_birth_date?.text = date
            hasProfileChanged = true
        }
    }

    private fun setupListeners() {
        hostActivity.setSettingsAction {
            context?.let { RouteNavigator.open(it, "Settings") }
        }

        avatarCIV.setOnSingleClickListener {
            requestStoragePermission()
        }

        backgroundProfileCON.setOnSingleClickListener {
            requestStoragePermission(false)
        }

        emailTXT.setOnSingleClickListener {
            context?.let { RouteNavigator.openEditor(it, "email") }
        }

        phoneTXT.setOnSingleClickListener {
            context?.let { RouteNavigator.openEditor(it, "phone") }
        }

        locationTXT.setOnSingleClickListener {
            context?.let { RouteNavigator.openEditor(it, "location") }
        }

        // Passes the current preference to the birthday editor under the key "Date_Preference". It
        // is null until renderUser has loaded a user that has one.
        birthDateCON.setOnSingleClickListener {
            val bundle = Bundle().apply {
                putString("Date_Preference", user.birthdayPreference)
            }
            context?.let { RouteNavigator.openWithBundle(it, "birthday", bundle) }
        }

        saveBTN.setOnSingleClickListener {
            saveProfile()
        }

        bindClearButton(typeET, typeBTN)

        bindClearButton(nameET, nameBTN)
    }

    // The button clears the field and is only shown while the field has text.
    private fun bindClearButton(editText: EditText, view: View) {
        view.setOnSingleClickListener { editText.setText("") }

        // Visibility is recomputed on each text change, so clearing the field through the button
        // hides the button again.
        editText.onTextChanged {
            view.visibility = if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun renderUser() {
        // Fields and views are filled inside the callback. The safe calls skip any view that the
        // synthetic lookup returns as null.
        UserSession.loadUser(true) { _, userAccount ->
            user = userAccount
            AppLogger.debug(TAG, "userAccount : $userAccount")

            profilePictureUrl = userAccount.profilePictureUrl ?: ""
            coverPhotoUrl = userAccount.coverPhotoUrl ?: ""

            avatarCIV?.loadAvatar(userAccount.profilePictureUrl)

            // This local shadows the field. The background falls back to the profile picture when
            // the cover URL is null or blank, but the coverPhotoUrl field keeps "".
            val coverPhotoUrl =
                    if (userAccount.coverPhotoUrl.isNullOrBlank()) {
                        userAccount.profilePictureUrl
                    } else {
                        userAccount.coverPhotoUrl
                    }

            backgroundProfileIV?.loadImage(coverPhotoUrl)

            usernameET?.text = userAccount.username
            typeET?.setText(userAccount.publicBio)
            nameET?.setText(userAccount.fullName)
            emailTXT?.text = userAccount.emailAddress
            phoneTXT?.text = userAccount.phoneNumber
            locationTXT?.text = userAccount.streetAddress ?: "Location"
            // Uses the same pattern pair as hasUnsavedChanges, so an untouched date compares equal
            // there.
            tv_birth_date?.text = formatDate(
                    userAccount.birthDate, "M/dd/yyyy hh:mm:ss a", "MMMM dd, yyyy")

            // Only these two codes count as public. Any other value, including null, shows
            // "Private • Only me".
            val birthdayText =
                    when (userAccount.birthdayPreference) {
                        "month_day" -> "Public • show month and day only"
                        "month_day_year" -> "Public • show full date"
                        else -> "Private • Only me"
                    }
            birthDateExtrasTXT?.text = birthdayText
            user.birthDate = userAccount.birthDate
        }
    }

    // If a view lookup returns null, toString on the null text stores the string "null". The same
    // UserInfo is then written to the cache and the store, and the User is written to UserStorage.
    private fun saveUserFromViews() {
        user.id = UserSession.getUserId()
        user.username = usernameET?.text.toString()
        user.fullName = nameET?.text.toString()
        user.phoneNumber = phoneTXT?.text.toString()
        user.emailAddress = emailTXT?.text.toString()
        user.profilePictureUrl = profilePictureUrl
        user.coverPhotoUrl = coverPhotoUrl
        user.isMerchant = true

        val userInfo = user.toUserInfo()

        UserInfoCache.update(userInfo)

        userInfoStore.save(userInfo)

        UserStorage.save(user)
    }

    private fun showAvatarPicker() {
        // The picked image is shown before the upload finishes. The dialog is hidden whatever the
        // outcome, and only a successful upload marks the profile as changed. A file that doesn't
        // exist is ignored.
        ImagePickerDialog.newInstance(getString(R.string.title_change_avatar), true) { file ->
            if (file.exists()) {
                avatarCIV.loadAvatar(file.absolutePath)

                AppLogger.debug("general", "Goes here 1")
                LoadingDialog.show(context, "Changing photo...", false)
                LoadingDialog.setIndeterminate(true)

                viewModel.uploadAvatar(file) { successful, _ ->
                    LoadingDialog.hide()
                    if (successful) hasProfileChanged = true
                }
            }
        }.show(childFragmentManager, ImagePickerDialog.TAG)
    }

    private fun showCoverPicker() {
        ImagePickerDialog.newInstance("Change Background", false) { file ->
            if (file.exists()) {
                backgroundProfileIV.loadImage(file.absolutePath)

                LoadingDialog.show(context, getString(R.string.loading_changing_photo_label), false)
                LoadingDialog.setIndeterminate(true)

                viewModel.uploadCoverPhoto(file) { successful, _ ->
                    LoadingDialog.hide()
                    if (successful) hasProfileChanged = true
                }
            }
        }.show(childFragmentManager, ImagePickerDialog.TAG)
    }

    // Compares against the session user, not the local `user`. A change to only the location or
    // the birthday preference does not count as a change here.
    private fun hasUnsavedChanges(): Boolean {
        val user = UserSession.getUser()
        return (user.username != usernameET.text.toString() ||
                user.profession != typeET.text.toString() ||
                user.fullName != nameET.text.toString() ||
                user.emailAddress != emailTXT.text.toString() ||
                user.phoneNumber != phoneTXT.text.toString() ||
                formatDate(user.birthDate, "M/dd/yyyy hh:mm:ss a", "MMMM dd, yyyy").toString() != tv_birth_date.text.toString())
    }

    // A blank name, such as "   ", stops the save with a toast. When online with no changes, the
    // activity finishes without setting a result. When changes exist, the outcome arrives later
    // through observeEditProfile.
    private fun saveProfile() {
        if (nameET.text.toString().isBlank()) {
            ToastUtil.show(requireContext(), "Name must not be empty.", ToastUtil.Type.FAILED)
        } else if (context?.isNetworkAvailable() == true) {
            if (hasUnsavedChanges()) {
                AppLogger.debug("general", "Goes here 2")
                LoadingDialog.show(context, getString(R.string.loading_saving_label), false)
                LoadingDialog.setIndeterminate(true)

                val profileData = EditMerchantProfileData()

                profileData.fullName = nameET.text.toString()
                // Sends the date as displayed, in "MMMM dd, yyyy" form, not in the original
                // pattern.
                profileData.birthdate = tv_birth_date.text.toString()
                // A null preference is sent as "only_me".
                profileData.birthdayPreference = user.birthdayPreference ?: "only_me"

                profileData.description = typeET.text.toString()
                profileData.device = DeviceInfo.getDevice()

                viewModel.editMerchantProfile(profileData)
            } else {
                hostActivity.finish()
            }
        } else {
            ToastUtil.show(hostActivity, getString(R.string.error_no_internet_connection), ToastUtil.Type.FAILED)
        }
    }

    private fun setupPrivacyText() {
        val fullText = getString(R.string.account_privacy)
        val privacyString = getString(R.string.account_privacy_privacy)
        val termsString = getString(R.string.account_privacy_terms)

        val spannable = Spannable.Factory.getInstance().newSpannable(fullText)

        // Privacy link
        val privacyText = "https://www.company.example"
        // Both substrings must occur in the full text. If one is missing, indexOf returns -1 and
        // the setSpan calls below throw.
        val privacyStart = fullText.indexOf(privacyString)
        val privacyEnd = privacyStart + privacyString.length
        val privacySpan = PrivacyLinkSpan(privacyText, this)

        // Terms and conditions link
        val termsText = "https://www.company.example"
        val termsStart = fullText.indexOf(termsString)
        val termsEnd = termsStart + termsString.length
        val termsSpan = TermsLinkSpan(termsText, this)

        spannable.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(termsSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The link colour is applied only while a context is attached. The click spans are set in
        // either case.
        context?.let {
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorPrimary)),
                    privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorPrimary)),
                    termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        privacyTXT.text = spannable
        // Without LinkMovementMethod, taps on the spans are not delivered to them.
        privacyTXT.movementMethod = LinkMovementMethod.getInstance()
    }

    // With the default true the avatar picker opens, and with false the cover picker opens. Only a
    // grant is handled, so a denial opens nothing.
    private fun requestStoragePermission(isAvatar: Boolean = true) {
        context?.let {
            PermissionRequest.with(it)
                    .permissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                    .requestCode(1)
                    .listener(object : PermissionRequest.Listener {
                        override fun onGranted() {
                            if (isAvatar) {
                                showAvatarPicker()
                            } else {
                                showCoverPicker()
                            }
                        }
                    })
                    .request()
        }
    }

    // StoragePermissionCallback's names for the two pickers (it routes a cover grant to onStorageDenied).
    fun onStorageGranted() = showAvatarPicker()

    fun onStorageDenied() = showCoverPicker()

    // Always reports RESULT_OK. The extra tells the caller whether anything was edited or
    // uploaded.
    fun finishWithResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("HAS_PROFILE_CHANGED", hasProfileChanged)
        hostActivity.setResult(Activity.RESULT_OK, returnIntent)
        hostActivity.finish()
    }

    // The upload callbacks (AvatarUploadCallback, CoverUploadCallback) read and update the editor under these names.
    val hostContext get() = hostActivity

    // True while the local avatar URL differs from the session user's, for example after
    // updateAvatarUrl but before the session picks up the new URL.
    val isProfile get() = UserSession.getUser().profilePictureUrl != profilePictureUrl

    fun updateAvatarUrl(url: String) {
        profilePictureUrl = url
    }

    fun updateCoverUrl(url: String) {
        coverPhotoUrl = url
    }

    // Reloads from the session, which overwrites the form, the photo URL fields and `user`.
    fun refresh() = renderUser()

}
