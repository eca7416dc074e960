package o

import android.content.Context
import com.belsarel.ultrarate.model.UltraRate

interface RateEventSink {
    fun hidePost(postId: Long)
    fun deletePost(postId: Long)
    fun reportPost(postId: Long)
    fun setPostHighlight(postId: Long, highlight: Boolean)
    /**
     * The callback takes no arguments. The reference and message are null for a plain rate.
     */
    fun onPostRated(
        postId: Long,
        ownerId: Long,
        rate: Int,
        reference: String?,
        message: String?,
        onSuccess: () -> Unit
    )
    fun onUltraRate(reference: String, ultraRate: UltraRate)
    fun getActivity(): Context
}
