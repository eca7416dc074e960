/*
 * Lists tagged media in a RecyclerView, showing each item as a Glide-loaded image or as a looping
 * video, with an InstaTag overlay drawn from the item's user-tag JSON. Taps on the photo and on
 * existing tags are forwarded to tagListener, and updateUserTags writes new JSON back into an item
 * and rebinds that row. currentHolder records the most recently bound row so that playbackTask can
 * restart its video.
 */
package o

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.R
import com.bumptech.glide.Glide
import com.belsarel.lib.util.instatag.InstaTag
import com.belsarel.service.repository.post.TagsModel
import com.belsarel.service.repository.post.UserTagModel

class TaggedMediaAdapter(context: Context): ItemListAdapter(context), InstaTag.UserTagListener {

    /**
     * This is the holder bound last, which is not necessarily the row on screen, because
     * RecyclerView also binds rows that are still being scrolled in.
     */
    private var currentHolder: MediaViewHolder ?= null
    var tagListener: TagListener ?= null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createMediaHolder(parent, viewType)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindMedia(holder as MediaViewHolder, position)
    override fun getItemCount() = items.size

    override fun onUserTagAdded(x: Int, y: Int, userName: String) {
    }

    override fun onUserTagClicked(tagList: MutableList<View>, userName: String) {
        tagListener?.onTagSelected(userName)
    }

    /**
     * Replaces the whole list and refreshes every row, so existing rows are rebound and their tags
     * are parsed again.
     */
    fun setItems(data: List<TagsModel>){
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    private fun createMediaHolder(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int): MediaViewHolder{
        val view = LayoutInflater.from(context).inflate(R.layout.user_tagged_media_item, parent, false)
        return MediaViewHolder(context, view)
    }

    private fun bindMedia(holder: MediaViewHolder, position: Int) {
        // The cast assumes every item is a TagsModel; setItems adds only TagsModel values.
        val tags = items[position] as TagsModel
        currentHolder = holder
        // Any path containing ".mp4" is treated as video. A null file makes the comparison false,
        // so it goes to the image branch.
        if (tags.file?.contains(".mp4") == true) {
            holder.imageView.hide()
            holder.videoView.show()
            holder.videoView.setVideoURI(Uri.parse(tags.file))
            holder.videoView.setOnPreparedListener { onPrepared(it) }
            // Playback starts at bind time, and looping is switched on in onPrepared once the
            // player is ready.
            holder.videoView.start()
        } else {
            holder.imageView.show()
            holder.videoView.hide()
            Glide.with(context)
                .asRequest()
                .load(tags.file)
                .placeholder(PlaceholderOptions()
                    .setBackground(R.color.light_gray)
                    .setPlaceholder(R.color.light_gray)
                    .build())
                .into(holder.imageView)
        }

        holder.tagView.setTagBackgroundColor(ContextCompat.getColor(context, R.color.tag_people_pin_bg))
        holder.tagView.setCarrotTopBackGroundColor(ContextCompat.getColor(context, R.color.tag_people_pin_bg))
        holder.tagView.setCarrotBottomBackGroundColor(ContextCompat.getColor(context, R.color.tag_people_pin_bg))
        holder.tagView.setUserTagListener(this)
        // Old tags are removed first because a recycled holder still carries the previous row's
        // tags.
        holder.tagView.clearTags()
        val userTagListType = object : TypeToken<ArrayList<UserTagModel>>() {}.type
        // userTags is parsed as a JSON array of UserTagModel, and each entry becomes a tag at its
        // x, y position labelled with its userName.
        val list: List<UserTagModel> = Gson().fromJson(tags.userTags, userTagListType)
        if (list.isNotEmpty()) {
            list.forEach {
                holder.tagView.addTag(it.x.toInt(), it.y.toInt(), it.userName)
            }
        }


        holder.tagView.setTaggedPhotoEvent(object: InstaTag.TaggedPhotoListener {
            override fun onPhotoTap(x: Int, y: Int) {
                // The listener receives the tap position before PhotoTapHandler runs, and both run
                // on the UI thread.
                context.runOnUiThread {
                    tagListener?.onTagPositioned(x,y)
                    PhotoTapHandler.handle(context)
                }
            }

            // Returning true from the down and up events tells the tag view the touch is consumed.
            override fun onTouchDown(event: MotionEvent): Boolean {
                return true
            }

            override fun onTouchMove(event: MotionEvent) {
            }

            override fun onTouchUp(event: MotionEvent): Boolean {
                return true
            }
        })
    }

    private fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }

    /**
     * play restarts the video of the last bound row and does nothing if no row has been bound yet.
     */
    fun playbackTask() = object : PlaybackTask() {
        override fun play() {
            currentHolder?.videoView?.start()
        }
    }

    class MediaViewHolder(private val context: Context, view: View): RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_image_content)
        val videoView: VideoView = view.findViewById(R.id.pv_video_content)
        val tagView: InstaTag = view.findViewById(R.id.insta_tag)
    }

    /**
     * Overwrites the tag JSON of one item and rebinds only that row, which re-runs the parsing in
     * bindMedia. position must be a valid index into items.
     */
    fun updateUserTags(userTags: String, position: Int){
        (items[position] as TagsModel).userTags = userTags
        notifyItemChanged(position)
    }

    interface TagListener {
        fun onTagPositioned(x: Int, y: Int)
        fun onTagSelected(username: String)
    }
}
