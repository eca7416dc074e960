package app

import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.service.repository.general.GeneralResponse

/** Who listens to CommentViewModel's deletes and people searches (no screen in this build registers). */
object CommentCallbacks {
    var onCommentDeleted: ((Boolean, Comment?, GeneralResponse?) -> Unit)? = null
    var onPeopleSearched: ((String, PeopleSearchResponse) -> Unit)? = null
}

/** The source a new comment is sent with: this app. */
object CommentDefaults {
    fun commentSource(): String = "android"
}
