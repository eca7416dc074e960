/*
 * Shows attached photos in a RecyclerView, optionally preceded by one header cell whose click asks
 * the listener to pick an image. When withHeader is true, position 0 is the header and every photo
 * sits one position later than its photoList index; getItem and getPosition remove that offset.
 * attachmentType, set through setPhotoAttachmentType, picks the header layout, the photo cell size
 * and whether images load from a thumbnail path. Adding, removing or clearing photos changes
 * photoList and then refreshes the whole list, and removing also calls the listener's onDelete.
 */
package com.belsarel.mall.ui.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.mall.R
import com.belsarel.mall.util.extensions.px

import kotlinx.android.synthetic.main.lykashop_photos_item.view.*

class PhotoAttachmentAdapter(private val photoCallBackListener: PhotoCallBackListener? = null, val withHeader: Boolean = true) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * HEADER is used only at position 0 and only when withHeader is true.
         */
        private const val HEADER = 0
        private const val ITEM = 1
    }

    // getPhotos returns this same mutable list, so changes made through it skip
    // notifyDataSetChanged.
    private val photoList: MutableList<PhotoAttachmentModel> = mutableListOf()
    // NONE selects the return header layout, size 65 and unmodified image paths until
    // setPhotoAttachmentType is called.
    private var attachmentType: PhotoAttachmentType = PhotoAttachmentType.NONE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER)
            PhotoHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(getPhotoHeaderLayout(), parent, false)
            )
        else
            PhotoItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.lykashop_photos_item, parent, false)
            )
    }

    override fun getItemCount(): Int {
        // Example: 3 photos with a header give 4 cells, with the header at 0 and the photos at 1
        // to 3.
        return if (withHeader) photoList.size + 1
        else photoList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (withHeader)
            if (position == 0)
                HEADER
            else
                ITEM
        else
            ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoItemViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is PhotoHeaderViewHolder) {
            holder.bind()
        }
    }

    fun setPhotoAttachmentType(attachmentType: PhotoAttachmentType) {
        // No refresh is triggered here, so the type should be set before cells are created or
        // bound.
        this.attachmentType = attachmentType
    }

    private fun getPhotoHeaderLayout(): Int {
        return when (attachmentType) {
            PhotoAttachmentType.PRODUCT_REVIEW, PhotoAttachmentType.ORDER_SHIP_ITEM -> R.layout.lykashop_review_photos_item_header
            else -> R.layout.lykashop_return_photos_item_header
        }
    }

    fun addItemPhoto(photoAttachmentModel: PhotoAttachmentModel) {
        photoList.add(photoAttachmentModel)
        notifyDataSetChanged()
    }

    fun addAllAttachments(list: List<PhotoAttachmentModel>) {
        photoList.addAll(list)
        notifyDataSetChanged()
    }

    fun hasPhoto(): Boolean = photoList.isNotEmpty()

    fun getPhotos() = photoList

    // selectImage comes from the header, onItemSelected passes a photoList index and its path, and
    // onDelete fires after a removal.
    interface PhotoCallBackListener {
        fun selectImage()

        fun onDelete()

        fun onItemSelected(position: Int, imagePath: String)
    }

    // With a header, adapter position 1 maps to photoList[0], so only photo positions may be
    // passed here.
    private fun getItem(position: Int): PhotoAttachmentModel {
        return if (withHeader) photoList[position - 1]
        else photoList[position]
    }

    // Converts an adapter position to a photoList index, using the same offset as getItem.
    private fun getPosition(position: Int): Int {
        return if (withHeader)
            position - 1
        else
            position

    }

    inner class PhotoHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.setOnClickListener {
                photoCallBackListener?.selectImage()
            }
        }
    }

    inner class PhotoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(photoAttachmentModel: PhotoAttachmentModel) {

            itemView.setOnClickListener {
                photoCallBackListener?.onItemSelected(getPosition(adapterPosition), photoAttachmentModel.imagePath)
            }

            // The cell is square, sized from photoSize through the px extension; requestLayout
            // applies the changed params.
            itemView.iv_photo.layoutParams.height = photoSize.px
            itemView.iv_photo.layoutParams.width = photoSize.px
            itemView.iv_photo.requestLayout()

            // An imagePath of exactly "/" skips the image request.
            if (photoAttachmentModel.imagePath != "/") {

                // SIZE_ORIGINAL requests the full-size image, and the same placeholder drawable
                // shows while loading and on error.
                Glide.with(itemView.context)
                    .load(realPath(photoAttachmentModel.imagePath))
                    .override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .fitCenter()
                            .dontAnimate()
                            .placeholder(R.drawable.lykamall_no_image_placeholder)
                            .error(R.drawable.lykamall_no_image_placeholder)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(itemView.iv_photo)

            }

            // Without a header the remove icon is hidden, so photos cannot be removed from the
            // cell.
            itemView.iv_remove_photo.visibility = if (!withHeader) View.GONE else View.VISIBLE

            itemView.iv_remove_photo.setOnClickListener {
                val pos = adapterPosition
                // NO_POSITION means the holder is no longer bound to a position, for example while
                // a removal is under way, so the click is ignored.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                removeItem(getPosition(pos))
            }
        }

        // Without a header, photos of these types are loaded through their thumbnail
        private fun realPath(path: String): String {
            // Example: with withHeader false and PRODUCT_RETURN, path "a/b" loads
            // "a/b/thumbnail.jpg"; with NONE it loads "a/b".
            return when (attachmentType) {
                PhotoAttachmentType.PRODUCT_REVIEW, PhotoAttachmentType.ORDER_SHIP_ITEM, PhotoAttachmentType.PRODUCT_RETURN -> {
                    if (withHeader) path
                    else "$path/thumbnail.jpg"
                }
                else -> path
            }
        }
    }

    fun removeItem(position: Int) {
        // position is a photoList index, not an adapter position; an out-of-range index throws
        // before any refresh or callback.
        photoList.removeAt(position)
        notifyDataSetChanged()
        // onDelete runs after the list has been updated, so the listener sees the new contents.
        photoCallBackListener?.onDelete()
    }

    val photoSize: Int
        get() {
            return when (attachmentType) {
                // Example: PRODUCT_REVIEW gives 80, and NONE gives 65.
                PhotoAttachmentType.PRODUCT_REVIEW, PhotoAttachmentType.ORDER_SHIP_ITEM, PhotoAttachmentType.PRODUCT_RETURN -> 80
                else -> 65
            }
        }

    fun clearPhoto() {
        // Only photos are cleared; with a header, getItemCount drops to 1 and the header stays.
        photoList.clear()
        notifyDataSetChanged()
    }
}
