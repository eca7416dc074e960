/*
 * Shows one image per preview item in a RecyclerView by inflating a shared item layout and drawing
 * each item's bitmap into it. Callers replace the whole list with setItems. They can then swap a
 * single item's bitmap in place with updateBitmap, which redraws only that row.
 */
package app

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R

class FilterPreviewAdapter(context: Context) :
    ItemListAdapter<PreviewItem>(context) {
    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_filtered_preview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createImageViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder, whatever
        // the view type.
        bindPreview(holder as ImageViewHolder, position)
    }

    fun setItems(data: List<PreviewItem>) {
        items.clear()
        items.addAll(data)
        // This is a full refresh, since the new list may differ in size and content from the old
        // one.
        notifyDataSetChanged()
    }

    fun createImageViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.sliding_multiple_images_item,
            parent,
            false,
        )
        return ImageViewHolder(view)
    }

    fun bindPreview(
        holder: ImageViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.imageView.setImageBitmap(item.bitmap)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateBitmap(
        appliedBitmap: Bitmap,
        position: Int,
    ) {
        // Changing the stored item keeps the new bitmap when the row is rebound later. The
        // position must be inside items, or the index throws.
        items[position].bitmap = appliedBitmap
        notifyItemChanged(position)
    }
}
