package o

import com.belsarel.core_lib.model.Post

/** Tells whoever listens (none registers in this build) that a post was reposted, with the new post. */
object RepostEvents {
    var onReposted: ((Boolean, Post) -> Unit)? = null
}
