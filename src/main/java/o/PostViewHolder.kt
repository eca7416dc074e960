/*
 * Fills one post row: a cover image sized to the media's aspect ratio, the first owner's avatar
 * and name, the view count, and a click that runs onSelected. A null post skips all of it.
 */
package o

import androidx.constraintlayout.widget.ConstraintLayout
import com.belsarel.core_lib.model.getMediaPath
import com.belsarel.service.repository.post.LivePost

class PostViewHolder(val binding: PostItemBinding) : BaseViewHolder(binding.root) {
    fun bind(post: LivePost?, onSelected: () -> Unit) {
        post?.let {
            binding.bindPost(it)
            it.mediaContents?.firstOrNull()?.let { mediaContent ->
                if (mediaContent.width == 0) mediaContent.width = 1
                if (mediaContent.height == 0) mediaContent.height = mediaContent.width
                ImageLoader.load(
                    binding.coverImageView,
                    mediaContent.getMediaPath()
                )
                (binding
                    .coverImageView
                    .layoutParams as ConstraintLayout.LayoutParams)
                    .dimensionRatio =
                    "${mediaContent.width}:${mediaContent.height}"
                // Needed so the changed dimensionRatio is applied to the layout.
                binding.coverImageView.requestLayout()
            }
            // Only the first owner in the list is displayed.
            it.owner?.firstOrNull()?.let { user ->
                ImageLoader.loadAvatar(
                    binding.avatarCircleImageView,
                    user
                )
                binding.username.text = user.username
            }
            binding.root.bind {
                binding.root.context.run {
                    onSelected()
                }
            }
            // Written last, after the click binding; it appears as the plain number.
            binding.viewsCount.text = "${it.viewsCount}"
        }
    }
}
