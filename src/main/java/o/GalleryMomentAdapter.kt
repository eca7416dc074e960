/*
 * Feeds a RecyclerView a grid of moment images from an in-memory list, showing it in pages of 40
 * rather than all at once. setItems stores the full list, empties what is shown and loads the
 * first page. Callers then use hasMore and loadNextPage to append later pages. Binding loads each
 * picture with Glide and shows a formatted duration only for video items, and taps go to the
 * optional click listener.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import common.click

class GalleryMomentAdapter(context: Context) : PagingAdapter(context) {
    var onGalleryItemClickListener: OnGalleryItemClickListener? = null

    /**
     * Full source list; the displayed list items only ever holds a leading part of it, pageSize
     * entries per loaded page.
     */
    private val allItems = mutableListOf<MomentItem>()
    private var page = 1
    private val pageSize = 40

    fun setItems(data: MutableList<MomentItem>) {
        replaceItems(data)
        clearDisplayed()
        resetPage()
    }

    private fun clearDisplayed() {
        val count = items.size
        if (count > 0) {
            items.clear()
            notifyItemRangeRemoved(0, count)
        }
    }

    private fun replaceItems(list: MutableList<MomentItem>) {
        allItems.clear()
        allItems.addAll(list)
    }

    private fun resetPage() {
        page = 0
        loadNextPage()
    }

    fun loadNextPage() {
        if (!hasMore()) return
        // start is taken before page advances, so page 0 reads from index 0 and page becomes 1.
        // Pages are appended in order, so start also equals the displayed count, which is why it
        // serves as the insert position.
        val start = page++ * pageSize
        // the last page stops at the end of the list
        val end = (start + pageSize).let { if (it > allItems.size) it - (it - allItems.size) else it }
        // With 90 items on the third page, start is 80 and end is clamped from 120 to 90, so 10
        // items are added.
        val pageItems = allItems.subList(start, end)
        items.addAll(pageItems)
        notifyItemRangeInserted(start, pageItems.size)
    }

    /**
     * True while loaded pages cover fewer than all items; with 90 items it turns false once page
     * reaches 3, since 90 > 120 fails.
     */
    fun hasMore(): Boolean = allItems.size > page * pageSize

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MomentViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.adapter_gallery_moment_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MomentViewHolder
        val item = getItem(position) as MomentItem
        if (item.isVideo) {
            holder.durationTxt.visibility = View.VISIBLE
            holder.durationTxt.text = formatDuration(item.duration)
        } else {
            holder.durationTxt.visibility = View.GONE
        }
        Glide.with(context).load(item.url).apply(
            RequestOptions().placeholder(R.color.light_gray).error(R.color.light_gray)
                .centerCrop()
        ).into(holder.image)
    }

    /**
     * duration is in milliseconds: 3,725,000 gives 1:02:05, while 65,000 has no hours and gives
     * 01:05.
     */
    private fun formatDuration(duration: Long): String {
        val seconds = (duration / 1000) % 60
        val minutes = ((duration / (1000 * 60)) % 60)
        val hours = ((duration / (1000 * 60 * 60)) % 24)

        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    override fun getItemCount() = items.size

    inner class MomentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.imageIV)!!
        private val rootParent = view.findViewById<ConstraintLayout>(R.id.rootParent)!!
        val durationTxt = view.findViewById<TextView>(R.id.durationTXT)!!

        init {
            rootParent.click {
                // The position check drops taps on a holder that is no longer bound to an adapter
                // position; with no listener set, a tap does nothing.
                if (adapterPosition != RecyclerView.NO_POSITION) onGalleryItemClickListener?.onGalleryItemClick(getItem(adapterPosition) as MomentItem)
            }
        }
    }

    interface OnGalleryItemClickListener {
        fun onGalleryItemClick(item: MomentItem)
    }
}
