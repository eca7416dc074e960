/*
 * Lets the signed-in user edit their profile inside AccountActivity. onViewReady sets up the
 * toolbar and click handlers, loads the user into the views and registers ProfileEvents callbacks.
 * Pickers for gender, email, phone and birthday open through ExternalNavigator, and their results
 * come back through those callbacks, which write into the views and the in-memory user. Saving
 * checks the name and the connection, compares the views with UserSession.currentUser(), then
 * either sends an EditUserProfileData through the view model or finishes at once. avatarUrl is
 * shared state: it is set from the loaded user, updated by AvatarChangeCallback, and compared with
 * the session user to choose the HAS_PROFILE_CHANGED result.
 */
package o

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import app.loadAvatar
import app.toUserInfo
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.EditUserProfileData
import de.hdodenhof.circleimageview.CircleImageView

class EditProfileFragment : BaseFragment() {

    companion object {
        private const val TAG = "EditProfileFragment"
    }

    /**
     * Casts the host context on first use, which happens in onViewReady; a host that is not an
     * AccountActivity fails here with a ClassCastException.
     */
    private val accountActivity by lazy { context as AccountActivity }

    private val viewModel by NetworkChecker.lazyInit {
        ViewModelProvider(this).get(EditProfileViewModel::class.java)
    }

    /**
     * Working copy of the profile, empty until bindUser's load returns. The birthday callback and
     * updateUserFromViews change it, and saveProfile reads its birthdayPreference.
     */
    private var user: User = User()
    /**
     * Avatar URL the screen is showing, or an empty string when the loaded user has none. The
     * finish methods compare it with the session user's picture.
     */
    private var avatarUrl: String = ""

    private val profileState by lazy { ProfileStateHolder.getInstance() }

    /**
     * setupClickListeners and setupPrivacyText call requireView(), so this must run only once the
     * fragment's view exists.
     */
    override fun onViewReady() {
        accountActivity.setTitle(getString(R.string.title_edit_profile))

        AnalyticsTracker.trackScreen(this, ProfileScreen.EDIT_USER_PROFILE)

        accountActivity.setSettingsVisible(true)
        accountActivity.setDoneVisible(false)

        setupClickListeners()
        bindUser()
        observeProfileUpdate()
        setupPrivacyText()
    }

    override fun onResume() {
        super.onResume()
        AppTracker.track("Profile", "Edit Profile")
    }

    /**
     * All results of the picker screens and of the save request come back through these
     * ProfileEvents callbacks, so they must be registered before any of them can fire.
     */
    private fun observeProfileUpdate() {
        ProfileEvents.onProfileUpdated { success, response ->
            if (success) {
                // Reads the edited values from the views before finishWithResult closes the
                // activity, and stores them in DataManager, the profile state holder and
                // UserStore.
                updateUserFromViews()

                LoadingDialog.dismiss()

                ProfileEvents.onProfileSaved?.invoke(true)

                Toaster.show(accountActivity, response?.message, Toaster.Type.SUCCESS)

                finishWithResult(true)

            } else {
                // On failure the dialog closes and the screen stays open, so the user can retry.
                LoadingDialog.dismiss()
                Toaster.show(accountActivity, response?.message, Toaster.Type.FAILED)
            }
        }

        // Phone and email changes are copied into the user and stored at once, with no save. The
        // gender callback below only updates the label.
        ProfileEvents.onPhoneUpdated {
            view?.findViewById<TextView>(R.id.phoneTXT)?.text = it
            updateUserFromViews()
        }

        ProfileEvents.onEmailUpdated {
            view?.findViewById<TextView>(R.id.emailTXT)?.text = it
            updateUserFromViews()
        }

        ProfileEvents.onGenderUpdated {
            view?.findViewById<TextView>(R.id.genderTXT)?.text =
                it.capitalize()
        }

        // Builds the label from the label text, lowercased. For example isPublic true with label
        // "Show full date" gives "Public • show full date". The date is displayed exactly as it
        // was received.
        ProfileEvents.onBirthdayUpdated { isPublic, label, option, date ->
            user.birthdayPreference = option
            user.birthDate = date
            val visuals = if (isPublic) "Public • ${label.toLowerCase()}" else "Private • ${label.toLowerCase()}"
            view?.findViewById<TextView>(R.id.birthDateExtrasTXT)?.text = visuals
            view?.findViewById<TextView>(R.id.tv_birth_date)?.text = date
        }
    }

    private fun setupClickListeners() {

        accountActivity.setSettingsAction {
            context?.let { ExternalNavigator.openSettings(it, "Settings") }
        }

        ClickBinder.bind(requireView().findViewById<CircleImageView>(R.id.avatarCIV)) {
            requestStoragePermission()
        }

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.genderTXT)) {
            context?.let { ExternalNavigator.openPicker(it, "gender") }
        }

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.emailTXT)) {
            context?.let { ExternalNavigator.openPicker(it, "email") }
        }

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.phoneTXT)) {
            context?.let { ExternalNavigator.openPicker(it, "phone") }
        }

        // Passes the current birthdayPreference under "Date_Preference", so the picker receives
        // the existing choice.
        ClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.birthDateCON)) {
            val bundle = Bundle().apply {
                putString("Date_Preference", user.birthdayPreference)
            }
            context?.let { ExternalNavigator.openPicker(it, "birthday", bundle) }
        }

        ClickBinder.bind(requireView().findViewById<TextView>(R.id.saveBTN)) {
            saveProfile()
        }

        setupInputField(
            requireView().findViewById(R.id.professionET),
            requireView().findViewById(R.id.professionBTN)
        )

        setupInputField(
            requireView().findViewById(R.id.nameET),
            requireView().findViewById(R.id.nameBTN)
        )
    }

    /**
     * Tapping the clear button empties the field. The button is GONE while the watcher's callback
     * reports true and VISIBLE otherwise.
     */
    private fun setupInputField(textInput: EditText, clearButton: View) {
        ClickBinder.bind(clearButton) { textInput.setText("") }
        InputWatcher.attach(textInput) { clearButton.visibility = if (it) View.GONE else View.VISIBLE }
    }

    private fun bindUser() {

        // The callback may run after the view is gone, which is why the view lookups below use
        // view?. rather than requireView().
        UserSession.loadUser(true) { _, user ->

            this.user = user
            AppLogger.log(TAG, "userAccount : $user")

            // Sets the baseline avatarUrl that the change checks and updateUserFromViews use
            // later.
            avatarUrl = user.profilePictureUrl ?: ""

            view?.findViewById<CircleImageView>(R.id.avatarCIV)?.loadAvatar(user.profilePictureUrl)

            view?.findViewById<TextView>(R.id.usernameET)?.text = user.username
            view?.findViewById<EditText>(R.id.professionET)?.setText(user.profession)
            view?.findViewById<TextView>(R.id.genderTXT)?.text =
                user.gender?.let { it.capitalize() }
            view?.findViewById<EditText>(R.id.nameET)?.setText(user.fullName)

            view?.findViewById<TextView>(R.id.emailTXT)?.text = user.emailAddress
            view?.findViewById<TextView>(R.id.phoneTXT)?.text = user.phoneNumber

            // hasChanges makes the same formatDate call with the same two patterns, so both sides
            // of its date comparison are formatted alike.
            view?.findViewById<TextView>(R.id.tv_birth_date)?.text =
                formatDate(user.birthDate, "M/dd/yyyy hh:mm:ss a", "MMMM dd, yyyy")

            // Only these two values give a public label. Any other value, null included, shows as
            // private, which matches the "only_me" default that saveProfile sends.
            val visuals = when (user.birthdayPreference) {
                "month_day" -> "Public • show month and day only"
                "month_day_year" -> "Public • show full date"
                else -> "Private • Only me"
            }

            view?.findViewById<TextView>(R.id.birthDateExtrasTXT)?.text = visuals
            this.user.birthDate = user.birthDate
        }
    }

    /**
     * Copies every visible field, the session user id and avatarUrl into user. The converted copy
     * then goes to DataManager and the profile state holder, and the user itself to UserStore.
     */
    private fun updateUserFromViews() {

        user.id = UserSession.getUserId()

        user.username =
            view?.findViewById<TextView>(R.id.usernameET)?.text.toString()

        user.profession =
            view?.findViewById<EditText>(R.id.professionET)?.text.toString()

        user.gender =
            view?.findViewById<TextView>(R.id.genderTXT)?.text.toString()

        user.fullName =
            view?.findViewById<EditText>(R.id.nameET)?.text.toString()

        user.phoneNumber =
            view?.findViewById<TextView>(R.id.phoneTXT)?.text.toString()

        user.emailAddress =
            view?.findViewById<TextView>(R.id.emailTXT)?.text.toString()

        user.profilePictureUrl = avatarUrl

        val updatedUser = user.toUserInfo()

        DataManager.update(updatedUser)
        profileState.updateUser(updatedUser)

        UserStore.save(user)
    }

    private fun showChangeAvatarDialog() {

        PhotoPicker.show(getString(R.string.title_change_avatar), true) { file ->

                if (file.exists()) {

                    // Shows the local file as a preview before the upload finishes.
                    requireView().findViewById<CircleImageView>(R.id.avatarCIV).loadAvatar(file.absolutePath)

                    AppLogger.log("general", "Goes here 1")

                    LoadingDialog.show(
                        context,
                        getString(R.string.loading_changing_photo_label),
                        false
                    )

                    LoadingDialog.setCancelable(true)

                    // AvatarChangeCallback gets this fragment and reports back through
                    // setProfilePictureUrl, hostActivity and the finish methods.
                    viewModel.changeAvatar(file, AvatarChangeCallback(this))
                }
            }
            .show(childFragmentManager, PhotoPicker.getTag())
    }

    /**
     * Returns true as soon as one field in the views differs from the session user. The avatar and
     * the birthday preference are not part of this comparison.
     */
    private fun hasChanges(): Boolean {

        val userAccount = UserSession.currentUser()

        return userAccount.profession != requireView().findViewById<EditText>(R.id.professionET).text.toString() ||
                userAccount.gender != requireView().findViewById<TextView>(R.id.genderTXT).text.toString() ||
                userAccount.fullName != requireView().findViewById<EditText>(R.id.nameET).text.toString() ||
                userAccount.emailAddress != requireView().findViewById<TextView>(R.id.emailTXT).text.toString() ||
                userAccount.phoneNumber != requireView().findViewById<TextView>(R.id.phoneTXT).text.toString() ||
                formatDate(userAccount.birthDate, "M/dd/yyyy hh:mm:ss a", "MMMM dd, yyyy").toString() !=
                requireView().findViewById<TextView>(R.id.tv_birth_date).text.toString()
    }

    private fun saveProfile() {

        // A name made only of whitespace also counts as blank. This check runs before the
        // connection check.
        if (requireView().findViewById<EditText>(R.id.nameET).text.toString().isBlank()) {
            Toaster.show(requireContext(), "Name must not be empty.", Toaster.Type.FAILED)
            return
        }

        val context = context
        if (context == null || !NetworkChecker.isConnected(context)) {
            Toaster.show(accountActivity,
                getString(R.string.error_no_internet_connection),
                Toaster.Type.FAILED)
            return
        }

        // With no field edits nothing is sent, and finishIfChanged reports whether only the avatar
        // changed.
        if (hasChanges()) {

            AppLogger.log("general", "Goes here 2")

            LoadingDialog.show(context, getString(R.string.loading_saving_label), false)
            LoadingDialog.setCancelable(true)

            val payload = EditUserProfileData().apply {
                fullName = requireView().findViewById<EditText>(R.id.nameET).text.toString()
                gender = requireView().findViewById<TextView>(R.id.genderTXT).text.toString()
                // Sends the birthday as it is displayed, that is in the "MMMM dd, yyyy" format or
                // as the birthday picker wrote it.
                birthdate = requireView().findViewById<TextView>(R.id.tv_birth_date).text.toString()
                profession = requireView().findViewById<EditText>(R.id.professionET).text.toString()
                birthdayPreference = user.birthdayPreference ?: "only_me"
                device = DeviceInfo.getDevice()
            }

            // The outcome arrives through the onProfileUpdated callback that observeProfileUpdate
            // registered.
            viewModel.save(payload)

        } else {
            finishIfChanged()
        }
    }

    private fun setupPrivacyText() {

        val termsAndConditions = getString(R.string.account_privacy)
        val privacy = getString(R.string.account_privacy_privacy)
        val terms = getString(R.string.account_privacy_terms)
        val style = Spannable.Factory.getInstance().newSpannable(termsAndConditions)

        // Both phrases must occur in the full string. Otherwise indexOf returns -1 and the span
        // range passed to setSpan is invalid.
        val privacyStartIndex = termsAndConditions.indexOf(privacy)
        val privacyEndIndex = privacyStartIndex + privacy.length
        val termsStartIndex = termsAndConditions.indexOf(terms)
        val termsEndIndex = termsStartIndex + terms.length

        val privacySpan = PrivacyLinkSpan("https://www.site.example", this)
        val termsSpan = TermsLinkSpan("https://www.site.example", this)

        style.setSpan(privacySpan, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(termsSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The colour spans are added only while the fragment has a context; the link spans are set
        // either way.
        context?.let {
            style.setSpan(
                ForegroundColorSpan(ActivityCompat.getColor(it, com.cymevo.jpegmini.R.color.colorPrimary)),
                privacyStartIndex, privacyEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                ForegroundColorSpan(ActivityCompat.getColor(it, com.cymevo.jpegmini.R.color.colorPrimary)),
                termsStartIndex, termsEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        requireView().findViewById<TextView>(R.id.privacyTXT).apply {
            text = style
            // Without LinkMovementMethod the link spans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun requestStoragePermission() {
        // Asks for READ_EXTERNAL_STORAGE with request code 1. When it is granted the avatar picker
        // opens.
        context?.let { ctx ->
            PermissionRequest.with(ctx)
                .permissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                .requestCode(1)
                .listener(object : PermissionRequest.Listener {

                    override fun onGranted() {
                        AppLogger.log("general", "Permission onPermissionGranted")
                        showChangeAvatarDialog()
                    }

                    // A plain denial is only logged, so the user can tap the avatar again to be
                    // asked again.
                    override fun onDenied(req: PermissionRequest) {
                        AppLogger.log("general", "Permission onPermissionDenied")
                    }

                    // After a permanent denial the app can no longer prompt, so a snackbar offers
                    // req.openSettings() instead.
                    override fun onPermanentlyDenied(req: PermissionRequest) {
                        AppLogger.log("general", "Permission onPermanentlyDenied")
                        val snackBar = Snackbar.make(
                            requireView().findViewById<CircleImageView>(R.id.avatarCIV),
                            getString(R.string.permission_storage_message),
                            Snackbar.LENGTH_LONG
                        )
                        snackBar.setAction(
                            resources.getString(R.string.create_post_permission_settings_title)
                        ) { req.openSettings() }
                        snackBar.show()
                    }
                })
                .request()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears UserSession's disposables unless they are already disposed, then calls the view
        // model's onCleared directly.
        if (!UserSession.disposables().isDisposed) UserSession.disposables().clear()
        viewModel.onCleared()
    }

    /**
     * The activity result is always RESULT_OK. The caller learns whether anything changed from the
     * boolean HAS_PROFILE_CHANGED extra.
     */
    fun finishWithResult(hasChanged: Boolean) {

        val data = Intent()
        data.putExtra("HAS_PROFILE_CHANGED", hasChanged)
        accountActivity.setResult(Activity.RESULT_OK, data)
        accountActivity.finish()
    }

    fun finishIfChanged() {
        // For example, a session picture "a" and avatarUrl "b" give true; matching values give
        // false.
        finishWithResult(UserSession.currentUser().profilePictureUrl != avatarUrl)
    }

    // The avatar upload's callback (AvatarChangeCallback) reads and updates the editor under these names.
    val hostActivity get() = accountActivity

    /**
     * Makes the same comparison as finishIfChanged, without finishing.
     */
    fun isProfilePictureChanged() = UserSession.currentUser().profilePictureUrl != avatarUrl

    /**
     * Changes what updateUserFromViews stores and what both picture comparisons check against.
     */
    fun setProfilePictureUrl(url: String) {
        avatarUrl = url
    }

    /**
     * Loads the user again and rewrites every bound view, replacing any unsaved edits in those
     * fields.
     */
    fun refresh() = bindUser()

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile
}
