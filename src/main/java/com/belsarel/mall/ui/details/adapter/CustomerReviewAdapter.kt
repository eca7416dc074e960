/*
 * Shows product reviews in a RecyclerView, one inflated row per review. Callers grow the list with
 * addData and empty it with clearData, and each call redraws every row. onBindViewHolder hands the
 * review at a position to the holder. The holder fills in name, rating, remarks, date and tag
 * chips, plus a horizontal strip of photo attachments that opens the photo viewer when tapped.
 */
package com.belsarel.mall.ui.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.core.extensions.toOrderDateFormat
import com.belsarel.mall.repository.model.ProductReview
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import com.willy.ratingbar.ScaleRatingBar

class CustomerReviewAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reviews in display order. Only clearData and addData change it, and getItemCount and
     * onBindViewHolder read it directly.
     */
    private val data = mutableListOf<ProductReview>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Replaced on every bind that has attachments, so it refers only to the adapter of the most
     * recently bound row with photos.
     */
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends instead of replacing, so batches of reviews build up until clearData is called.
     */
    fun addData(newData: List<ProductReview>) {
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.lykashop_adapter_shop_review, parent, false)
        // Every row uses the same layout and holder type, so the when in onBindViewHolder has only
        // one branch that can match.
        return VariationColorViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VariationColorViewHolder -> holder.bind(data[position])
        }
    }

    inner class VariationColorViewHolder(
        private val view: View
    ) : RecyclerView.ViewHolder(view) {
        fun bind(item: ProductReview) {
            with(itemView) {
                findViewById<TextView>(R.id.tv_username).text = item.username

                // A missing rating is shown as 5.
                findViewById<ScaleRatingBar>(R.id.rb_rating).rating = item.rating?.toFloat() ?: 5f
                // A review flagged inappropriate shows a fixed message in place of its text. A
                // null flag counts as not flagged.
                findViewById<TextView>(R.id.tv_remarks).text = if (item.isInappropriate == true)
                    view.context.getString(R.string.lykashop_inappropriate_review_message)
                else
                    item.remarks
                // Each conversion runs only if the previous one gave a value, so a missing
                // createdAt or a step that returns null leaves the date blank.
                findViewById<TextView>(R.id.tv_date).text = item.createdAt
                    ?.toISO860Date()
                    ?.toGMT8Date()
                    ?.toOrderDateFormat()
                // Checked after the text is set, so empty or null remarks hide the field. Rows are
                // recycled, so visibility is reset on every bind.
                findViewById<TextView>(R.id.tv_remarks).visibility = if (findViewById<TextView>(R.id.tv_remarks).text.isNotEmpty()) View.VISIBLE else View.GONE
                val tags = item.tags ?: listOf()
                findViewById<ChipGroup>(R.id.chip_group).visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
                // Old chips are removed first, because a recycled row still holds the chips of its
                // previous review.
                if (tags.isNotEmpty()) {
                    findViewById<ChipGroup>(R.id.chip_group).removeAllViews()
                    tags.forEach {
                        val chip = inflater.inflate(R.layout.lykashop_review_chips_item, null, false) as Chip
                        chip.text = it
                        findViewById<ChipGroup>(R.id.chip_group).addView(chip)
                    }
                }

                val attachmentRecyclerView = findViewById<RecyclerView>(R.id.rv_attachment)
                val attachmentUrls = item.attachmentUrls ?: listOf()
                attachmentRecyclerView.visibility =
                    if (attachmentUrls.isNotEmpty()) View.VISIBLE else View.GONE
                // A review with photos gets a fresh attachment adapter for this row's horizontal
                // list.
                if (attachmentUrls.isNotEmpty()) {
                    attachmentRecyclerView.layoutManager =
                        LinearLayoutManager(attachmentRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    photoAttachmentAdapter = PhotoAttachmentAdapter(object : PhotoAttachmentAdapter.PhotoCallBackListener {
                        override fun onDelete() {
                        }

                        // Tapping a thumbnail opens the viewer on all of this review's photos,
                        // with "/regular.jpg" appended to each URL, starting at the tapped index.
                        override fun onItemSelected(position: Int, imagePath: String) {
                            PhotoViewerActivity.openPhotoViewer(
                                attachmentRecyclerView.context,
                                attachmentUrls.map { "$it/regular.jpg" },
                                position
                            )
                        }

                        override fun selectImage() {

                        }
                    }, false)
                    attachmentRecyclerView.adapter = photoAttachmentAdapter
                    photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_REVIEW)
                    photoAttachmentAdapter.addAllAttachments(attachmentUrls.map {
                        PhotoAttachmentModel(it)
                    })
                }
            }
        }
    }
}
