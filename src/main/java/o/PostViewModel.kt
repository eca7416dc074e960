/*
 * Holds a header type, an initially empty Post and a settable id.
 */
package o

import com.belsarel.core_lib.model.Post

class PostViewModel : BaseViewModel() {

    var header = PostViewType.HEADER

    var post: Post? = Post()

    private var id: Long = 0

    fun setId(id: Long) {
        this.id = id
    }
}
