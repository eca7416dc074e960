/*
 * RecyclerView adapter that shows attached photos as square tiles, with at most three tiles
 * visible, and loads each image through Glide. Photos live in photoList; the add, remove and clear
 * calls change that list and then call notifyDataSetChanged so the grid redraws. Tile clicks go to
 * the optional PhotoCallBackListener. The third tile gets an overlay counting the photos beyond
 * the limit. The attachment type should be set before binding, because tile size and image path
 * are both read from it at bind time.
 */
package com.belsarel.mall.ui.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.belsarel.mall.R
import com.belsarel.mall.util.extensions.px

class ReviewAttachmentAdapter(
    private val photoCallBackListener: PhotoCallBackListener? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May hold more photos than LIMIT. getPhotos hands out this same mutable list, so changes made
     * through it trigger no redraw.
     */
    private val photoList: MutableList<PhotoAttachmentModel> = mutableListOf()
    /**
     * Starts as NONE, so until setPhotoAttachmentType is called, tiles are 65 dp and images load
     * from the raw path.
     */
    private var attachmentType = PhotoAttachmentType.NONE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lykashop_review_photos_item, parent, false)
        return PhotoItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Caps the visible tiles: five photos show three tiles, and two photos show two.
        return if (photoList.size <= LIMIT) photoList.size else LIMIT

    }

    override fun getItemViewType(position: Int): Int {
        return ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoItemViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is PhotoHeaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * Does not notify the adapter, so tiles that are already bound keep their old size until they
     * are bound again.
     */
    fun setPhotoAttachmentType(attachmentType: PhotoAttachmentType) {
        this.attachmentType = attachmentType
    }

    fun addItemPhoto(photoAttachmentModel: PhotoAttachmentModel) {
        photoList.add(photoAttachmentModel)
        notifyDataSetChanged()
    }

    fun addAllAttachments(list: List<PhotoAttachmentModel>) {
        photoList.addAll(list)
        notifyDataSetChanged()
    }

    fun hasPhoto() = photoList.isNotEmpty()

    fun getPhotos() = photoList

    private fun getItem(position: Int): PhotoAttachmentModel {
        return photoList[position]
    }

    private fun getPosition(position: Int): Int {
        return position
    }

    /**
     * The position indexes photoList directly. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {

        photoList.removeAt(position)
        notifyDataSetChanged()
    }

    fun getPhotoSize(): Int {
        // The value is in dp and is converted with px when a tile is bound. The three listed types
        // get 80, and every other type gets 65.
        return when(attachmentType) {
            PhotoAttachmentType.ORDER_SHIP_ITEM, PhotoAttachmentType.PRODUCT_REVIEW, PhotoAttachmentType.PRODUCT_RETURN -> {
                80
            }
            else -> {
                65
            }
        }
    }

    fun clearPhoto() {
        photoList.clear()
        notifyDataSetChanged()
    }

    interface PhotoCallBackListener {
        fun onItemSelected(position: Int, imagePath: String)
        fun selectImage()
    }

    inner class PhotoHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.setOnClickListener {
                photoCallBackListener?.selectImage()
            }
        }
    }

    inner class PhotoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: PhotoAttachmentModel) {
            itemView.setOnClickListener {
                photoCallBackListener?.onItemSelected(getPosition(adapterPosition), item.imagePath)
            }
            // Width and height both come from getPhotoSize, which keeps the tile square.
            // requestLayout then applies the new params.
            itemView.findViewById<ImageView>(R.id.iv_photo).layoutParams.height = getPhotoSize().px
            itemView.findViewById<ImageView>(R.id.iv_photo).layoutParams.width = getPhotoSize().px
            itemView.findViewById<ImageView>(R.id.iv_photo).requestLayout()
            // A path of exactly "/" skips the Glide load, so the ImageView keeps whatever it last
            // showed.
            if (item.imagePath != "/") {
                Glide.with(itemView.context).load(realPath(item.imagePath)).override(Target.SIZE_ORIGINAL).apply(
                    RequestOptions().centerCrop().dontAnimate().fitCenter()
                        .placeholder(R.drawable.lykamall_no_image_placeholder).error(R.drawable.lykamall_no_image_placeholder).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                    .into(itemView.findViewById<ImageView>(R.id.iv_photo))
            }

            // The remove button is hidden on every bind. Its listener can fire only if the view is
            // made visible somewhere else.
            itemView.findViewById<ImageView>(R.id.iv_remove_photo).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_remove_photo).setOnClickListener{
                removeItem(getPosition(adapterPosition))
            }
            // The last visible tile shows how many photos are hidden beyond the limit
            val remaking = photoList.size - LIMIT
            // Index 2 is the last visible tile when LIMIT is 3. With five photos, remaking is 2
            // and that tile shows "+2". With exactly three photos, remaking is 0 and the overlay
            // stays hidden.
            if (getPosition(adapterPosition) == 2 && remaking != 0) {
                itemView.findViewById<ImageView>(R.id.view_overlay).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_image_num).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_image_num).text = "+$remaking"
            } else {
                itemView.findViewById<ImageView>(R.id.view_overlay).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_image_num).visibility = View.GONE
            }
        }

        /**
         * For the three listed types, thumbnail.jpg is appended as a path segment, so "a/b"
         * becomes "a/b/thumbnail.jpg". Other types load the path unchanged.
         */
        private fun realPath(path: String): String {
            return when(attachmentType) {
                PhotoAttachmentType.ORDER_SHIP_ITEM, PhotoAttachmentType.PRODUCT_REVIEW, PhotoAttachmentType.PRODUCT_RETURN -> {
                    "$path/thumbnail.jpg"
                }
                else -> {
                    path
                }
            }

        }
    }

    companion object {

        /**
         * Sets both the maximum item count and the point from which hidden photos are counted for
         * the overlay.
         */
        private const val LIMIT = 3

        private const val ITEM = 1
    }
}
