/*
 * Lists moments with an "add moment" row at position 0 and users' moments after it, treating
 * position 1 as the place of the current user's own moment. setData always puts an empty model at
 * index 0 for the add row, and a user update adds one if the list is empty. addMedia and
 * updateMedia edit or insert the own moment at row 1 while media is being added.
 * updateUploadProgress reaches that row's holder through the RecyclerView stored on attach. Click
 * indexes sent to the listener are shifted by one so they skip the add row.
 */
package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.MomentDataMediaModel
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.User
import core.resolveImageUrl
import de.hdodenhof.circleimageview.CircleImageView
import o.AvatarLoader
import o.load

class HomeMomentAdapter(context: Context) :
    BaseRecyclerAdapter<HomeMomentAdapter.MomentHolder, MomentDataModel>(context) {

    /**
     * Set only in onAttachedToRecyclerView; while it is null, updateUploadProgress and
     * updatePosition do nothing.
     */
    private var recyclerView: RecyclerView? = null
    var listener: HomeMomentListener? = null
    /**
     * Compared with each moment's owner id to decide which moment is the current user's, and used
     * for the add row's avatar.
     */
    var currentUser = User()

    init {
        // Whenever the observer fires, the user is stored, then row 0 is made to exist and redrawn
        // so the add row picks up the new picture.
        UserManager // sync user
                .observeUser { isLogin, user ->
                    currentUser = user
                    addPlaceholderIfEmpty()
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentHolder {
        return MomentHolder(parent.inflate(R.layout.adapter_home_moment))
    }

    private fun addPlaceholderIfEmpty() {
        // The empty model is added only for an empty list, but row 0 is rebound in either case.
        if (itemCount == 0) {
            addItem(MomentDataModel())
        }
        notifyItemChanged(0)
    }

    /**
     * Changes the caller's list: a first moment that belongs to the current user and has no media
     * is dropped. Incoming index i then ends at position i + 1. Example: [own with no media,
     * other] becomes [add row, other].
     */
    override fun setData(data: MutableList<MomentDataModel>) {
        if (data.isNotEmpty()) {
            val users = data.firstOrNull()
            if (users != null) {
                if (users.user.id == currentUser.id) {
                    if (users.mediaContents.isEmpty()) {
                        data.removeAt(0)
                    }
                }
            }
        }
        // Added even for empty data, so after setData the adapter holds at least the add row.
        data.add(0, MomentDataModel())
        super.setData(data)
    }

    fun updateUploadProgress(progress: Int) {
        AppLogger.log("general", "moment adapter: $progress")
        // Row 1 is checked only when it exists. The holder is null when that row is not laid out,
        // and then the call only logs.
        if (itemCount > 1) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(1) as MomentHolder?
            val pg = holder?.view?.findViewById<ProgressBar>(R.id.uploadingPB)
            val iv = holder?.view?.findViewById<ImageView>(R.id.ringIV)

            // Progress is drawn only on the current user's moment. Example: 40 shows the bar at 40
            // and hides the ring; 100 hides the bar and shows the ring again.
            if (holder != null && holder.isOwnMoment) {
                iv?.visibility = if (progress < 100) View.GONE else View.VISIBLE
                pg?.visibility = if (progress < 100) View.VISIBLE else View.GONE
                pg?.progress = progress
            }
        }
    }

    fun addMedia(mediaModel: MomentDataMediaModel) {
        // The caller's object itself is changed. Example: id 15 becomes -15.
        mediaModel.id = 0 - mediaModel.id // -- negative id for temporary add
        val user = UserManager.getUser()
        // Row 1 is reused only if its owner is the current user; otherwise a new moment for the
        // user is inserted at position 1, ahead of the others.
        if (itemCount > 1) {
            val existing = getItem(1)
            if (existing.user.id == user.id) {

                // add to media content
                val mediaContents = ArrayList<MomentDataMediaModel>().apply { addAll(existing.mediaContents) }

                // The match is on the negated id, so adding the same media again leaves the row
                // unchanged.
                val dup = mediaContents.firstOrNull { it.id == mediaModel.id }
                if (dup == null) {
                    // update
                    mediaContents.add(mediaModel)
                    // The copied list is assigned back in place of the old one before row 1 is
                    // rebound.
                    existing.mediaContents = mediaContents
                    items[1] = existing
                    notifyItemChanged(1)
                }

            } else {
                // add new moment
                items.add(1, createMomentModel(user, mediaModel))
                notifyItemInserted(1)
            }
        } else {
            // add new moment
            items.add(createMomentModel(user, mediaModel))
            // When the add row is the only item, appending puts the new moment at position 1.
            notifyItemInserted(1)
        }
    }

    /**
     * Acts only when row 1 is the current user's moment; otherwise nothing changes. Entries
     * matching oldMediaId get the new id and createDate. Example: ids [-15, 8] with (-15, 42, d)
     * become [42, 8].
     */
    fun updateMedia(oldMediaId: Long, newMediaId: Long, createDate: String?) {
        if (itemCount > 1) {
            val existing = getItem(1)
            val user = UserManager.getUser()
            if (existing.user.id == user.id) {

                // copy media content
                val mediaContents = ArrayList<MomentDataMediaModel>().apply { addAll(existing.mediaContents) }

                mediaContents.forEachIndexedIf({ it.id == oldMediaId }) { (location, mediaContent) ->
                    mediaContent.id = newMediaId
                    mediaContent.createDate = createDate
                    mediaContents[location] = mediaContent
                }

                // update
                existing.mediaContents = mediaContents
                notifyItemChanged(1)
            }
        }
    }

    /** Brings the moment at [position] into view, counted as the moments viewer counts them (without the add row). */
    fun updatePosition(position: Int) {
        // Example: viewer index 0 scrolls to adapter position 1.
        recyclerView?.scrollToPosition(position + 1)
    }

    /**
     * Passes the user's id, the user and a one-item media list holding the given media.
     */
    private fun createMomentModel(user: User, model: MomentDataMediaModel): MomentDataModel {
        val mediaContents = mutableListOf(model)
        return MomentDataModel(
            user.id, user,
            mediaContents
        )
    }

    override fun onBindViewHolder(holder: MomentHolder, position: Int) {
        // Position 0 always renders as the add row, whatever model is stored there.
        if (position == 0) {
            // add moment placeholder
            holder.bindAddPlaceholder()
        } else {
            val model = getItem(position)
            holder.bind(model)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class MomentHolder(val view: View) :
        BaseRecyclerAdapter.BaseViewHolder(view) {
        var isOwnMoment: Boolean = false
            private set

        fun bindAddPlaceholder() {
            ViewHelper.show(view.findViewById(R.id.addBTN))
            ViewHelper.hide(view.findViewById(R.id.ringIV))
            ViewHelper.hide(view.findViewById(R.id.avatarCIV))
            ViewHelper.hide(view.findViewById(R.id.uploadingPB))

            view.findViewById<TextView>(R.id.labelTXT).text =
                this@HomeMomentAdapter.context.resources?.getText(R.string.label_add_moment)

            // show the current user's picture
            val imageView = view.findViewById<ImageView>(R.id.momentIV)
            // A null picture URL falls back to "/", so the loader always gets a string.
            val imageUrl = currentUser.profilePictureUrl?.let { resolveImageUrl(it) } ?: "/"
            AvatarLoader.load(imageView, imageUrl)

            AppLogger.log("general", "profile:: ${currentUser.profilePictureUrl}")

            view.setOnClick {
                this@HomeMomentAdapter.listener?.onAddMomentClick()
            }
        }

        fun bind(momentModel: MomentDataModel) {
            // check if current user
            val currentUser = this@HomeMomentAdapter.currentUser
            // Read by updateUploadProgress to decide whether this row may show upload progress.
            isOwnMoment = (currentUser.id == momentModel.user.id)

            // Uses the total item count, not this row's position. With more than one item the
            // avatar's transition name is the owner's username; otherwise it is "user_avatar".
            val position = this@HomeMomentAdapter.items.size
            val transitionName = if (position > 1) momentModel.user.username else "user_avatar"

            // hide add
            ViewHelper.hide(view.findViewById(R.id.addBTN))
            ViewHelper.show(view.findViewById(R.id.avatarCIV))
            ViewHelper.show(view.findViewById(R.id.ringIV))
            ViewHelper.hide(view.findViewById(R.id.uploadingPB))

            // check if has image
            val imageView = view.findViewById<ImageView>(R.id.momentIV)
            // The row's image comes from the last media entry.
            val image: MomentDataMediaModel? = if (momentModel.mediaContents.isNotEmpty()) {
                momentModel.mediaContents[momentModel.mediaContents.lastIndex]
            } else null

            val imageUrl: String
            if (image != null) {
                // For videos, the thumbnail is used when toImageUrl gives it a non-empty result;
                // otherwise the media URL is used. Other types always use the media URL.
                imageUrl = if (image.type == "video") {
                    if (toImageUrl(image.videoThumbnailUrl).length > 0) toImageUrl(image.videoThumbnailUrl)
                    else toImageUrl(image.url)
                } else toImageUrl(image.url)
            } else {
                imageUrl = "/"
            }
            imageView.load(imageUrl)

            val avatarView = view.findViewById<CircleImageView>(R.id.avatarCIV)
            AvatarLoader.load(avatarView, momentModel.user.profilePictureUrl)
            view.findViewById<CircleImageView>(R.id.avatarCIV).transitionName = transitionName

            // bind title
            val textView = view.findViewById<TextView>(R.id.labelTXT)
            textView.bindUser(momentModel.user)
            view.setOnClick {
                AppLogger.log("general", "homeMoment transitionName:: $transitionName")
                // adapterPosition - 1 gives the viewer index without the add row, the reverse of
                // updatePosition's + 1. Example: row 3 gives index 2. The list passed in still
                // includes the add row.
                this@HomeMomentAdapter.listener?.onMomentClick(
                    this@HomeMomentAdapter.items, adapterPosition - 1,
                    view.findViewById<CircleImageView>(R.id.avatarCIV), transitionName
                )
            }
        }
    }
}
