package o

import com.belsarel.commons.model.UserInfo
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/** The signed-in user's details as the profile editor keeps them (PreferencesStore's stored user info). */
object DataManager {
    fun saveUserInfo(userInfo: UserInfo) = PreferencesStore.saveUserInfo(userInfo)

    fun getUserInfo(): UserInfo = PreferencesStore.readUserInfo()

    fun getInstance(): DataManager = this

    /** The same, under the names the account screen's editors update it by. */
    fun updateUser(userInfo: UserInfo) = saveUserInfo(userInfo)

    fun update(userInfo: UserInfo) = saveUserInfo(userInfo)
}

/** A file as an upload's body of the given media type (the profile editor's avatar and cover photo). */
fun File.asRequestBodyOfType(mediaType: String): RequestBody = asRequestBody(mediaType.toMediaTypeOrNull())
