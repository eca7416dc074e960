package app

import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import o.CallbackHolder
import o.SharedCallbacks

/** Who listens to CommentViewModel's deletes and people searches (no screen in this build registers): the same holders o.PostDetailViewModel tells. */
object CommentCallbacks {
    var onCommentDeleted: ((Boolean, Comment?, GeneralResponse?) -> Unit)? by CallbackHolder::commentCallback
    var onPeopleSearched: ((String, PeopleSearchResponse) -> Unit)? by SharedCallbacks::searchCallback
}

/** The source a new comment is sent with: this app. */
object CommentDefaults {
    fun commentSource(): String = "android"
}
