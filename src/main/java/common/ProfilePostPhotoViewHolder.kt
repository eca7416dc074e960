/*
 * Binds a post into a profile grid cell and shows its compact rate count, a play icon for video
 * media and a picture of the first media item. That picture comes from a Glide image load, or from
 * a video frame read on a worker thread when the thumbnail path ends in mp4. If a video's
 * thumbnail fails to load, ImageLoadListener sends control back into frame reading. A click opens
 * the current post with the card view as the shared element. The MediaItemHolder methods report
 * the container, the position at the last bind and candidate video URLs, all taken from the bound
 * post.
 */
package common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.belsarel.R
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.getMediaThumbnailPath
import com.belsarel.core_lib.model.getMediaVideoPath

class ProfilePostPhotoViewHolder(view: View, val profileCallback: ProfileCallback) : BaseHolder(view), MediaItemHolder {

    /**
     * Stays null until bind gets a non-null post, so a click before that opens an empty Post.
     */
    private var post: Post? = null
    private var postFrameLayout: FrameLayout = view.findViewById<FrameLayout>(R.id.postFrameLayout)
    private val postImageView = view.findViewById<ImageView>(R.id.postImageView)
    private val playImageView: View = view.findViewById<ImageView>(R.id.playImageView)
    private val rateCount = view.findViewById<TextView>(R.id.rateCount)
    private val cardView: View = view.findViewById<CardView>(R.id.adapterParentCardView)
    /**
     * Copied from adapterPosition only during bind, so getItemPosition reports the position at the
     * last bind, not the current one.
     */
    private var position: Int = 0

    /**
     * Builds a new one-element list on each read, pairing the card with the transition name
     * "feedContent".
     */
    private val sharedElements: ArrayList<androidx.core.util.Pair<View, String>>
        get() {
            val sharedElements = ArrayList<androidx.core.util.Pair<View, String>>()
            sharedElements.add(androidx.core.util.Pair.create(cardView, "feedContent"))
            return sharedElements
        }


    init {
        // The post is read when the click happens, so it is always the most recently bound one.
        ViewUtils.setOnClick(cardView) {
            profileCallback.openPost(postOrEmpty(), sharedElements)
        }
    }

    private fun postOrEmpty(): Post = post ?: Post()

    fun bind(post: Post?) {
        // A null post changes nothing, so the holder keeps showing whatever it showed before.
        post?.let {
            this.post = it
            itemView.tag = this
            position = this.adapterPosition

            rateCount.text = CountFormat.Compact.format(it.rateCount)

            if (it.postMedia.isNotEmpty()) {

                // Only the first media item is displayed, even when a post has several.
                val postMedia = it.postMedia.first()
                playImageView.visibility = if (postMedia.type == "video") View.VISIBLE else View.GONE

                // The extension check ignores case, so a thumbnail path ending in ".MP4" also
                // takes the frame-reading path, using the video path rather than the thumbnail.
                if (UriUtils.extension(postMedia.getMediaThumbnailPath()).endsWith("mp4", true)) {
                    postFrame(postMedia.getMediaVideoPath())
                } else {
                    loadImage(postMedia.getMediaThumbnailPath(), postMedia.type == "video", postMedia.getMediaVideoPath())
                }
            } else {
                playImageView.visibility = View.GONE
                // Clearing stops a recycled cell from still showing the previous post's picture.
                Glide.with(postImageView).clear(postImageView)
            }
        }

    }

    private fun loadImage(url: String?, isVideoContent: Boolean, streamingUrl: String) {

        postImageView.visibility = View.VISIBLE

        val requestOptions = RequestOptions()
        requestOptions.centerCrop()
        requestOptions.fitCenter()
        requestOptions.dontAnimate()
        // The image is decoded for a 200 by 200 target, and the placeholder colour is shown both
        // while loading and on error.
        requestOptions.override(200, 200)
        requestOptions.placeholder(R.color.profilePostPlaceholder)
        requestOptions.error(R.color.profilePostPlaceholder)
        // ALL caches both the original data and the transformed result on disk.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(postImageView)
            .load(UriUtils.parse(url))
            .listener(ImageLoadListener(isVideoContent, this, streamingUrl))
            .apply(requestOptions)
            .into(postImageView)
    }

    private fun postFrame(videoUrl: String) {
        // extractFrame runs on a worker thread while the retriever reads the remote video, and the
        // result is applied on the main thread.
        val boundPost = post
        // Each call starts a new thread, so a failed thumbnail followed by frame reading costs one
        // thread per bind.
        Thread {
            val bitmap = extractFrame(videoUrl)
            Handler(Looper.getMainLooper()).post {
            // The holder may have been rebound to another post while the frame was read.
            if (post !== boundPost) return@post
            if(bitmap == null) {
                val requestOptions = RequestOptions()
                // Glide's frame option is in microseconds, so 5000000L asks for the frame five
                // seconds into the video.
                requestOptions.frame(5000000L)
                Glide.with(postImageView)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(UriUtils.parse(videoUrl))
                    .into(postImageView)
            } else {
                postImageView.setImageBitmap(bitmap)
            }
            }
        }.start()
    }

    // Shows a frame of the video instead when a video's thumbnail fails to load.
    class ImageLoadListener(
        private val isVideoContent: Boolean,
        private val profilePostViewHolder: ProfilePostPhotoViewHolder,
        private val streamingUrl: String
    ): RequestListener<Drawable>{
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Only video content falls back to frame reading; returning false still lets Glide
            // show the error colour.
            if(isVideoContent) profilePostViewHolder.postFrame(streamingUrl)
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide put the loaded drawable into the image view itself.
            return false
        }

    }

    companion object {
        private const val TAG = "ProfilePostPhotoViewHolder"
    }

    /**
     * Any exception is logged and gives null, and the retriever is released in finally whether
     * reading succeeded or not.
     */
    private fun extractFrame(videoUrl: String?): Bitmap? {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        var bitmap: Bitmap? = null

        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            if (Build.VERSION.SDK_INT >= 14) {
                // Here the overload that takes a header map is used, with an empty map.
                mediaMetadataRetriever.setDataSource(videoUrl, HashMap<String, String>())
            } else {
                mediaMetadataRetriever.setDataSource(videoUrl)
            }
            // Time 0 asks for a frame at the very start of the video, in microseconds.
            bitmap = mediaMetadataRetriever.getFrameAtTime(0L)
        } catch (e: Exception) {
            Logger.error(TAG, "extractFrameFromVideoAsBitmap :: " + e.localizedMessage, e)
        } finally {
            mediaMetadataRetriever?.release()
        }

        return bitmap
    }

    override fun getContainer(): FrameLayout = postFrameLayout

    override fun getView(): View = this.itemView

    override fun getItemPosition(): Int = position

    /**
     * Always two entries, the first media's streamingUrl then its videoClipUrl, and either may be
     * null when there is no post or media.
     */
    override fun getNames(): List<String?> = listOf(this.post?.postMedia?.firstOrNull()?.streamingUrl, this.post?.postMedia?.firstOrNull()
        ?.videoClipUrl)

    override fun isVideo(): Boolean = this.post?.postMedia?.firstOrNull()?.type == "video"


    /**
     * Releasing does nothing here, and isActive always reports false.
     */
    override fun release() {}
    override fun isActive(): Boolean {
        return false
    }

}
