package o

import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.service.repository.post.ParseUrlData

/** What the link picker's requests answered: a parsed link, the people found for a name, an uploaded link post. */
sealed class LinkPickerState {
    data class UrlParsed(val isValid: Boolean, val data: ParseUrlData) : LinkPickerState()
    data class PeopleFound(val name: String, val result: PeopleSearchResponse) : LinkPickerState()
    data class PostUploaded(val isSuccess: Boolean, val post: PostFeed) : LinkPickerState()
}
