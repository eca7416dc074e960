/*
 * Process-wide holder for one nullable callback taking a Boolean and a Post.
 */
package o

import com.belsarel.core_lib.model.Post

object PostCallbackHolder {
    var callback: ((Boolean, Post) -> Unit)? = null
}
