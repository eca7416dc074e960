/*
 * Feed card holder that adds an image content view to the base card. On each bind it sizes the
 * image from the post's media dimensions and loads the post image into it with Glide.
 */
package o

import com.bumptech.glide.Glide
import com.belsarel.R

class StreamItemViewHolder(
    viewBinding: FeedCardBinding,
    explorePostListener: ExplorePostListener,
    registerForShareStateQuery: Boolean
) : BaseFeedViewHolder(viewBinding, explorePostListener, registerForShareStateQuery) {

    /**
     * Inflated once per holder and attached in init, so every bind reuses the same view.
     */
    private val imageViewBinding = ImageContentBinding.inflate(
        inflater
    )

    init {
        bindRoot(imageViewBinding.root)
    }

    override fun bind(item: FeedPost) {
        super.bind(item)

        val binding = imageViewBinding
        val video = MediaSizeParser.parse(item.media())
        // If the media size cannot be parsed, both dimensions fall back to 0.0.
        val width = video?.width() ?: 0.0
        val height = video?.height() ?: 0.0
        val scaledHeight = scaleFor(width)

        binding.imageView.applyMediaSize(width, height, width, scaledHeight)

        // Prefixing the post id keeps each transition name unique across cards, which shared
        // element transitions need.
        binding.imageView.transitionName = "feedContent_" + item.id()

        // White is shown both while loading and on failure, and loaded images are kept in the disk
        // cache.
        Glide.with(context())
            .load(ImageUrls.resolve(item.imagePath()))
            .apply(
                ImageLoadOptions()
                    .applyDefaults()
                    .centerCrop()
                    .skipAnimation()
                    .placeholder(R.color.white)
                    .error(R.color.white)
                    .diskCacheStrategy(ImageCacheMode.ALL)
            )
            .into(binding.imageView)
    }
}
