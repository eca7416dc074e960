package o

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.profile.data.repository.model.request.EditProfileField

/**
 * The website screen's edit: the typed website, whether it is a web address (an empty one removes
 * it) and differs from the stored one, and saving it as the public website.
 */
class WebsiteViewModel : BaseEditViewModel() {
    private val websiteLiveData = MutableLiveData<String>()

    val isChanged: Boolean
        get() = (currentUser().value?.publicWebsite ?: "") != website()

    fun websiteChanged(): LiveData<String> = websiteLiveData

    fun setWebsite(website: String) {
        websiteLiveData.value = website.trim()
    }

    private fun website(): String = websiteLiveData.value ?: ""

    fun isValid(): Boolean = website().isEmpty() || Patterns.WEB_URL.matcher(website()).matches()

    fun onSaveClicked() {
        if (isValid() && isChanged) updateProfileField(EditProfileField.PUBLIC_WEBSITE, website())
    }
}
