package o

import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User

/** What o.ProfilePostActivity opens with (the user, category, loaded posts, start row and page), kept in ProfilePostCache rather than in the intent. */
class ProfilePostData {
    var user: User = User()
    var category: Category = Category()
    var posts: List<Post> = emptyList()
    var startPosition: Int = 0
    var page: Long = 1L
    var type: Int = 0
}
