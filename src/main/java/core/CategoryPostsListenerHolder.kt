/*
 * Keeps one process-wide callback taking two flags, an optional category and posts; registering
 * replaces it, and null clears it.
 */
package core

import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post

object CategoryPostsListenerHolder {
    private var listener: ((Boolean, Boolean, Category?, List<Post>) -> Unit)? = null
    fun register(value: ((Boolean, Boolean, Category?, List<Post>) -> Unit)?) {
        listener = value
    }
    fun current(): ((Boolean, Boolean, Category?, List<Post>) -> Unit)? {
        return listener
    }
}
