/*
 * Holds the eight post-notification preferences as LiveData for a settings screen.
 * onSettingsLoaded copies whichever entries the server response carries, the setters replace
 * single entries, and save packs every field back into a PostsConfig for the repository. The base
 * class's shared loading flag is set true when saving starts and false once a load or a save
 * completes. Every write uses postValue, so a new value is not readable through .value on the
 * calling thread right away.
 */
package o

import androidx.lifecycle.MutableLiveData
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import com.belsarel.android.notification.settings.NotificationBaseSettingsViewModel

class NotificationPostSettingsViewModel : NotificationBaseSettingsViewModel() {

    val commentOnTaggedPost = MutableLiveData<NotificationConfig>()
    val commentPost = MutableLiveData<NotificationConfig>()
    val mentionComment = MutableLiveData<NotificationConfig>()
    val rates = MutableLiveData<NotificationConfig>()
    val share = MutableLiveData<NotificationConfig>()
    val taggedPost = MutableLiveData<NotificationConfig>()
    val ultraRates = MutableLiveData<NotificationConfig>()
    val ultraRatesReply = MutableLiveData<NotificationConfig>()

    override fun onSettingsLoaded(config: NotificationSettingsResponse) {
        // A missing postsConfig leaves every field unchanged, and so does a null entry for that
        // entry alone. Loading is still cleared below in both cases.
        config.postsConfig?.let {
            it.commentOnTaggedPost?.let { commentOnTaggedPost.postValue(it) }
            it.commentPost?.let { commentPost.postValue(it) }
            it.mentionComment?.let { mentionComment.postValue(it) }
            it.rates?.let { rates.postValue(it) }
            it.share?.let { share.postValue(it) }
            it.taggedPost?.let { taggedPost.postValue(it) }
            it.ultraRates?.let { ultraRates.postValue(it) }
            it.ultraRatesReply?.let { ultraRatesReply.postValue(it) }
        }
        loading.postValue(false)
    }

    override fun save() {
        loading.postValue(true)
        // Any field that was never loaded or set falls back to NotificationConfig.ALL. For
        // example, if the response had no rates, rates is saved as ALL. A setter called just
        // before save may not be seen here yet, because postValue applies its value later.
        val config = NotificationSettingsResponse.PostsConfig(
            commentOnTaggedPost = commentOnTaggedPost.value ?: NotificationConfig.ALL,
            commentPost = commentPost.value ?: NotificationConfig.ALL,
            mentionComment = mentionComment.value ?: NotificationConfig.ALL,
            rates = rates.value ?: NotificationConfig.ALL,
            share = share.value ?: NotificationConfig.ALL,
            taggedPost = taggedPost.value ?: NotificationConfig.ALL,
            ultraRates = ultraRates.value ?: NotificationConfig.ALL,
            ultraRatesReply = ultraRatesReply.value ?: NotificationConfig.ALL
        )
        repository.savePostsConfig(config) {
            loading.postValue(false)
        }
    }

    fun setCommentOnTaggedPost(config: NotificationConfig) {
        commentOnTaggedPost.postValue(config)
    }

    fun setCommentPost(config: NotificationConfig) {
        commentPost.postValue(config)
    }

    fun setMentionComment(config: NotificationConfig) {
        mentionComment.postValue(config)
    }

    fun setRates(config: NotificationConfig) {
        rates.postValue(config)
    }

    fun setShare(config: NotificationConfig) {
        share.postValue(config)
    }

    fun setTaggedPost(config: NotificationConfig) {
        taggedPost.postValue(config)
    }

    fun setUltraRates(config: NotificationConfig) {
        ultraRates.postValue(config)
    }

}
