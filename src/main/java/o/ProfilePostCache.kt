/*
 * Keeps profile data for each post in an in-memory map keyed by post id.
 */
package o

object ProfilePostCache {

    private val cache = HashMap<Long, ProfilePostData>()

    fun save(postId: Long, profilePostData: ProfilePostData) {
        cache[postId] = profilePostData
    }

    fun load(postId: Long): ProfilePostData {
        // A missing id yields a new default instance, which is not stored.
        return cache[postId] ?: ProfilePostData()
    }

    fun remove(postId: Long) {
        cache.remove(postId)
    }
}
