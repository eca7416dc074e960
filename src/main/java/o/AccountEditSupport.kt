package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.isNetworkAvailable
import com.belsarel.R
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.ChangeAvatarResponse
import com.belsarel.core_lib.service.repository.account.EditMerchantProfileData
import com.belsarel.core_lib.service.repository.account.EditProfileResponse
import com.belsarel.core_lib.service.repository.account.EditUserProfileData
import com.belsarel.service.repository.place.PostLocationModel
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/*
 * The account screen's (o.AccountActivity) editors: the names they call for the helpers of the
 * tree, and what they hand each other. The gender, birthday and location steps run in an account
 * screen of their own and hand their choice to the editor that opened them through these slots.
 */

typealias AppTracker = AnalyticsTracker

typealias ViewClickHelper = ClickHelper

typealias LoadingIndicator = LoadingDialog

/** The profile editor as its avatar callback names it. */
typealias ProfileFragment = EditProfileFragment

/** The merchant profile editor as its upload and storage permission callbacks and its general-info link name it. */
typealias ChooseAvatarDialog = EditMerchantProfileFragment

/** The storage permission callback's listener (StoragePermissionCallback): PermissionHelper's request listener. */
object PermissionRequestBuilder {
    interface Listener : PermissionHelper.PermissionListener
}

typealias TermsLinkSpan = TermsSpan

typealias PhotoPicker = ImagePickerDialog

/** The privacy policy link of the editors' footer, shown over the editor. */
class PrivacyLinkSpan(private val url: String, private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(v: View) {
        WebViewDialog.newInstance("$url/privacy-policy").show(fragment.childFragmentManager, WebViewDialog.TAG)
    }
}

object NetworkChecker {
    fun <T> lazyInit(initializer: () -> T) = lazy(initializer)

    fun isConnected(context: Context): Boolean = context.isNetworkAvailable()
}

fun <T> lazyUnsynchronized(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

/** Tells [onChange] after each edit whether the field is now empty. */
object InputWatcher {
    fun attach(editText: EditText, onChange: (Boolean) -> Unit) =
        editText.doAfterTextChanged { onChange(it.isNullOrEmpty()) }
}

fun EditText.onTextChanged(block: () -> Unit) = doAfterTextChanged { block() }

fun View.showView() = show()

fun View.hideView() = hide()

/** Records a view of the screen (the location picker's). */
fun BaseFragment.logScreenView(screen: String) = AnalyticsTracker.trackScreen("Profile", screen)

/** The choices of the gender and location steps, for the editor that opened them. */
object AccountCallbacks {
    var onGenderSelected: ((String) -> Unit)? = null
    var onLocationSelected: ((PostLocationModel) -> Unit)? = null
}

/** The birthday step's choice: public or not, the visibility's label and key, and the date. */
object BirthdayUpdate {
    var listener: ((Boolean, String, String, String) -> Unit)? = null
}

/** Where the editors listen for their save's answer and for the steps' choices. */
object ProfileEvents {
    var onProfileSaved: ((Boolean) -> Unit)? = null

    /** The save's answer: whether it went through, and the server's response. */
    var profileUpdated: ((Boolean, EditProfileResponse?) -> Unit)? = null

    fun onProfileUpdated(listener: (Boolean, EditProfileResponse?) -> Unit) { profileUpdated = listener }

    fun observeEditProfile(listener: (Boolean, EditProfileResponse?) -> Unit) = onProfileUpdated(listener)

    /** The new phone number and email address, once their change is confirmed. */
    var phoneUpdated: ((String) -> Unit)? = null
    var emailUpdated: ((String) -> Unit)? = null

    fun onPhoneUpdated(listener: (String) -> Unit) { phoneUpdated = listener }

    fun observePhoneNumber(listener: (String) -> Unit) = onPhoneUpdated(listener)

    fun onEmailUpdated(listener: (String) -> Unit) { emailUpdated = listener }

    fun observeEmail(listener: (String) -> Unit) = onEmailUpdated(listener)

    fun onGenderUpdated(listener: (String) -> Unit) { AccountCallbacks.onGenderSelected = listener }

    fun observeLocation(listener: (PostLocationModel) -> Unit) { AccountCallbacks.onLocationSelected = listener }

    fun onBirthdayUpdated(listener: (Boolean, String, String, String) -> Unit) { BirthdayUpdate.listener = listener }

    fun observeBirthday(listener: (Boolean, String, String, String) -> Unit) = onBirthdayUpdated(listener)

    val instance: ProfileEvents get() = this

    /** The posts whose ultra rates changed (the owner's, from the post screen), for the profile's lists. */
    var ultraRateUpdated: ((List<Long>) -> Unit)? = null

    fun updateUltraRate(postIds: List<Long>) { ultraRateUpdated?.invoke(postIds) }
}

/** The editors' saves and photo uploads, through the account repository; the saves answer on ProfileEvents. */
class EditProfileViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun save(body: EditUserProfileData) = report(AccountRepository.getInstance().editUserProfile(body))

    fun editMerchantProfile(body: EditMerchantProfileData) = report(AccountRepository.getInstance().editMerchantProfile(body))

    fun changeAvatar(file: File, onResult: (Boolean, ChangeAvatarResponse?) -> Unit) =
        upload(AccountRepository.getInstance().uploadAvatar(listOf(filePart(file))), onResult)

    fun uploadAvatar(file: File, onResult: (Boolean, ChangeAvatarResponse?) -> Unit) = changeAvatar(file, onResult)

    fun uploadCoverPhoto(file: File, onResult: (Boolean, ChangeAvatarResponse?) -> Unit) =
        upload(AccountRepository.getInstance().uploadAvatarRaw(listOf(filePart(file))), onResult)

    private fun filePart(file: File) =
        MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))

    private fun report(call: Single<ApiResult<EditProfileResponse>>) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { ProfileEvents.profileUpdated?.invoke(it.data?.status ?: false, it.data ?: EditProfileResponse(it.message ?: "")) },
            { ProfileEvents.profileUpdated?.invoke(false, EditProfileResponse(it.localizedMessage ?: "")) }
        ))
    }

    private fun upload(call: Single<ApiResult<ChangeAvatarResponse>>, onResult: (Boolean, ChangeAvatarResponse?) -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { onResult(it.data?.status ?: false, it.data ?: ChangeAvatarResponse(it.message ?: "")) },
            { onResult(false, ChangeAvatarResponse(it.localizedMessage ?: "")) }
        ))
    }

    public override fun onCleared() {
        disposables.clear()
    }
}

/** The editors' photo source sheet (camera or gallery); the picked image goes to [onPicked]. The avatar is cropped square. */
class ImagePickerDialog : BottomSheetDialogFragment() {
    private var title = ""
    private var isAvatar = true
    private var onPicked: (File) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_dialog_edit_avatar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.titleTextView).text = title
        view.findViewById<View>(R.id.cameraTextView).setOnClickListener { pick(ImagePicker.with(this).cameraOnly()) }
        view.findViewById<View>(R.id.galleryTextView).setOnClickListener { pick(ImagePicker.with(this).galleryOnly()) }
    }

    private fun pick(picker: ImagePicker) = (if (isAvatar) picker.cropSquare() else picker).start()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.data?.path
        if (resultCode == Activity.RESULT_OK && path != null) onPicked(File(path))
        dismiss()
    }

    companion object {
        const val TAG = "ImagePickerDialog"

        fun newInstance(title: String, isAvatar: Boolean, onPicked: (File) -> Unit) =
            ImagePickerDialog().also { it.title = title; it.isAvatar = isAvatar; it.onPicked = onPicked }

        fun show(title: String, isAvatar: Boolean, onPicked: (File) -> Unit) = newInstance(title, isAvatar, onPicked)

        fun getTag() = TAG
    }
}

/** The saved user info (o.DataManager), under the names the editors update it by. */
typealias UserInfoCache = DataManager

typealias ProfileStateHolder = DataManager

class UserInfoStore {
    fun save(userInfo: UserInfo) = DataManager.saveUserInfo(userInfo)
}

/** The signed-in user as the session keeps it (PreferenceCache). */
object UserStorage {
    fun save(user: User) = UserStore.save(user)
}
