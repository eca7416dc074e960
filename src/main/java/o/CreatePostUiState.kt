package o

import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.service.repository.explore.PeopleSearchResponse

/** What the post-creation screen shows next: people found for a tag, a page of hashtags, or the upload's outcome. */
sealed class CreatePostUiState {
    class PeopleSearchResult(val query: String, val response: PeopleSearchResponse) : CreatePostUiState()
    class HashTagsResult(val isReset: Boolean, val response: HashTagsResponse?) : CreatePostUiState()
    class UploadResult(val isSuccess: Boolean, val post: PostFeed) : CreatePostUiState()
}

/** The settings check the post-creation screen makes as a plain call. */
fun isHidden(settings: AppSettingsType?): Boolean = settings.isHidden()
