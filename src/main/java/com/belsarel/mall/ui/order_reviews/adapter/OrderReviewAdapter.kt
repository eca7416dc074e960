/*
 * Shows a paged list of order reviews in a RecyclerView, mixing items still awaiting a rating with
 * items already rated, plus an optional trailing loading row. Callers fill the list through
 * addToReview or addHistory, which set each review's hasReview flag before appending.
 * getItemViewType then reads that flag to pick a layout, and onBindViewHolder hands the review to
 * the matching holder. A null entry in the shared data list stands for the loading row, and
 * loadingPosition remembers its index so that addLoadingView and removeLoadingView can insert and
 * remove it in pairs. Tapping the rate control on a pending item is forwarded to the
 * ActionListener.
 */
package com.belsarel.mall.ui.order_reviews.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.core.extensions.toReviewDeadlineDateFormat
import com.belsarel.mall.core.extensions.toReviewHistoryDateFormat
import com.belsarel.mall.repository.model.Review
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.ui.photo.ReviewAttachmentAdapter
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import com.willy.ratingbar.ScaleRatingBar

class OrderReviewAdapter(
        val context: Context,
        val actionListener: ActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row, where null marks the loading row and non-null entries are
     * reviews whose hasReview flag decides their layout.
     */
    private val data = mutableListOf<Review?>()
    private val inflater = LayoutInflater.from(context)
    /**
     * Index of the loading row in data, or -1 when none has been added; isLoading also treats any
     * index at or beyond data.size as not loading.
     */
    private var loadingPosition: Int = -1

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun addToReview(newData: List<Review>) {
        // Marks each review as pending so getItemViewType gives it the to-review layout; the list
        // objects themselves are changed.
        newData.map {
            it.hasReview = false
        }
        addData(newData)
    }

    fun addHistory(newData: List<Review>) {
        // Marks each review as rated so it is shown with the history layout.
        newData.map {
            it.hasReview = true
        }
        addData(newData)
    }

    /**
     * Appends after the current last row, which can be the loading row, and notifies only the new
     * range; with 3 rows present and 2 added, positions 3 and 4 are reported as inserted.
     */
    fun addData(newData: List<Review>) {
        // Empty input returns early so no zero-length range is announced.
        if (newData.isEmpty()) return
        val pos = data.size
        data.addAll(newData)
        notifyItemRangeInserted(pos, newData.size)
    }

    /**
     * Appends a null placeholder at most once; with 5 reviews present it lands at index 5 and
     * loadingPosition becomes 5.
     */
    fun addLoadingView() {
        if (!isLoading()) {
            data.add(null)
            loadingPosition = data.count() - 1
            notifyItemInserted(loadingPosition)
        }
    }

    fun isLoading(): Boolean {
        return !(loadingPosition == -1 || loadingPosition >= data.size)
    }

    /**
     * Removes the placeholder only if the remembered slot still holds null, then resets
     * loadingPosition either way so a later addLoadingView can add a new one.
     */
    fun removeLoadingView() {
        if (isLoading()) {
            // Remove "LOADING" view from list
            if (data[loadingPosition] == null) {
                data.removeAt(loadingPosition)
                notifyItemRemoved(loadingPosition)
            }

            // Reset the value of loading position when finished.
            loadingPosition = -1
        }
    }

    /**
     * Order matters: the null check must come first because hasReview cannot be read on the
     * loading placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        val review = data[position]
        return when {
            review == null -> VIEW_TYPE_LOADING
            review.hasReview -> VIEW_TYPE_HISTORY
            else -> VIEW_TYPE_TO_REVIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                val loadingView = inflater.inflate(R.layout.load_more_view, parent, false)
                LoadingViewHolder(loadingView)
            }
            VIEW_TYPE_HISTORY -> {
                val historyView = inflater.inflate(R.layout.lykashop_item_order_review_history, parent, false)
                HistoryViewHolder(historyView)
            }
            else -> {
                val reviewView = inflater.inflate(R.layout.lykashop_item_order_to_review, parent, false)
                ToReviewViewHolder(reviewView)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The loading row matches neither branch, so its holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = data[position]
        when {
            holder is ToReviewViewHolder && viewHolder != null -> holder.bind(viewHolder)
            holder is HistoryViewHolder && viewHolder != null -> holder.bind(viewHolder)
        }
    }

    /**
     * Reuses the load-more layout but hides its button so only the progress display stays visible.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.findViewById<View>(R.id.loadMoreButton).visibility = View.GONE
        }
    }

    inner class ToReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val productImage: ImageView = itemView.findViewById(R.id.iv_product)
        private val productName: TextView = itemView.findViewById(R.id.tv_product_name)
        private val rateDate: TextView = itemView.findViewById(R.id.tv_rate_gem_date)
        private val rewardGem: TextView = itemView.findViewById(R.id.tv_reward_gem)
        private val gemPrice: TextView = itemView.findViewById(R.id.tv_gem_price)
        private val deliveredDate: TextView = itemView.findViewById(R.id.tv_delivered_date)
        private val orderId: TextView = itemView.findViewById(R.id.tv_review_order_id)

        init {
            // The listener is attached once per holder, and the review is looked up at click time
            // so a recycled holder reports its current row. getOrNull turns a missing position
            // such as -1 into null, and the loading placeholder is null too, so either case
            // ignores the click.
            itemView.findViewById<TextView>(R.id.tv_rate).setOnClickListener {
                val review = data.getOrNull(adapterPosition) ?: return@setOnClickListener
                actionListener.onRateClick(review)
            }
        }

        /**
         * Fills a pending item. Each date string is parsed as ISO, shifted to GMT+8 and formatted,
         * and a missing date passes null into the format string.
         */
        fun bind(review: Review) {
            Glide.with(context)
                    .load(review.productImageDisplay)
                    .centerCrop()
                    .placeholder(R.drawable.lykamall_no_image_placeholder)
                    .error(R.drawable.lykamall_no_image_placeholder)
                    .into(productImage)
            productName.text = review.productName
            // The review deadline uses the deadline format, while the delivered date below uses
            // the history format and is taken from updatedAt.
            val reviewDeadline = review.reviewByDate?.toISO860Date()?.toGMT8Date()?.toReviewDeadlineDateFormat()
            rateDate.text = context.getString(R.string.lykashop_order_review_rate_date, reviewDeadline)
            rewardGem.text = context.getString(R.string.lykashop_order_review_rate_reward, review.reviewGemRate)
            gemPrice.text = review.priceDisplay
            orderId.text = review.orderReferenceNumber

            val deliveredDateStr = review.updatedAt?.toISO860Date()?.toGMT8Date()?.toReviewHistoryDateFormat()
            deliveredDate.text = context.getString(R.string.lykashop_order_review_deliver_date, deliveredDateStr)
        }
    }

    /**
     * Holds the adapter for the attachment strip, which is replaced on every bind that has images.
     */
    inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var reviewAttachmentAdapter: ReviewAttachmentAdapter? = null

        private val productImage: ImageView = itemView.findViewById(R.id.iv_product)
        private val ivProductName: TextView = itemView.findViewById(R.id.tv_product_name)
        private val tvOrderId: TextView = itemView.findViewById(R.id.tv_order_id)
        private val tvReviewDate: TextView = itemView.findViewById(R.id.tv_review_date)
        private val tvGemPrice: TextView = itemView.findViewById(R.id.tv_gem_price)
        private val rbRatingBar: ScaleRatingBar = itemView.findViewById(R.id.rating_bar)
        private val tvRemarks: TextView = itemView.findViewById(R.id.tv_remarks)
        private val chipGroup: ChipGroup = itemView.findViewById(R.id.chip_group)
        private val photoAttachment: RecyclerView = itemView.findViewById(R.id.rv_attachment)

        /**
         * Binds a rated item, where every field of the product review may be absent and each has a
         * fallback.
         */
        fun bind(review: Review) {
            Glide.with(context)
                .load(review.productImageDisplay)
                .centerCrop()
                .placeholder(R.drawable.lykamall_no_image_placeholder)
                .error(R.drawable.lykamall_no_image_placeholder)
                .into(productImage)

            ivProductName.text = review.productName
            tvOrderId.text = review.orderReferenceNumber
            val reviewDate = review.productReview?.createdAt?.toISO860Date()?.toGMT8Date()?.toReviewHistoryDateFormat()
            tvReviewDate.text = context.getString(R.string.lykashop_order_review_rate_date_label, reviewDate)
            tvGemPrice.text = review.priceDisplay
            tvRemarks.text = review.productReview?.remarks
            // A missing rating shows one star, not zero.
            rbRatingBar.rating = review.productReview?.rating?.toFloat() ?: 1F
            tvRemarks.isVisible = review.productReview?.remarks.isNullOrEmpty().not()

            val tags = review.productReview?.tags ?: listOf()
            // Hidden when there are no tags, so chips left over from a previous bind are not
            // visible.
            chipGroup.isVisible = tags.isNotEmpty()

            // Set tags
            if (tags.isNotEmpty()) {
                // Clears chips from the recycled view before adding this review's tags, otherwise
                // they would pile up across binds.
                chipGroup.removeAllViews()
                tags.forEach {
                    // Inflated without a parent, and ChipGroup.addView then attaches the chip.
                    val chip = inflater.inflate(R.layout.lykashop_review_chips_item, null, false) as Chip
                    chip.text = it
                    chipGroup.addView(chip)
                }
            }

            // Initialize attachment adapter
            val reviewImages = review.productReview?.attachmentUrls ?: listOf()
            // The strip is hidden instead of cleared when there are no images, so its old adapter
            // stays attached but out of view.
            photoAttachment.isVisible = reviewImages.isNotEmpty()
            if (reviewImages.isNotEmpty()) {
                // A new horizontal layout manager and adapter are set on each bind, so thumbnails
                // always come from this review.
                photoAttachment.layoutManager = LinearLayoutManager(photoAttachment.context, RecyclerView.HORIZONTAL, false)
                reviewAttachmentAdapter = ReviewAttachmentAdapter(object : ReviewAttachmentAdapter.PhotoCallBackListener {
                    override fun onItemSelected(position: Int, imagePath: String) {
                        // The viewer receives each attachment URL with "/regular.jpg" appended,
                        // while the thumbnails are built from the raw URLs, and it opens at the
                        // tapped index.
                        PhotoViewerActivity.openPhotoViewer(photoAttachment.context,
                            reviewImages.map { "$it/regular.jpg" },
                            position)
                    }

                    // Left empty because this list only displays existing attachments.
                    override fun selectImage() {
                    }
                })
                photoAttachment.adapter = reviewAttachmentAdapter
                // The attachment type is set before the photos are added.
                reviewAttachmentAdapter?.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_REVIEW)
                reviewAttachmentAdapter?.addAllAttachments(reviewImages.map { PhotoAttachmentModel(it) })
            }
        }
    }

    /**
     * Implemented by the host screen to open the rating flow for a pending review.
     */
    interface ActionListener {
        fun onRateClick(reviewModel: Review)
    }

    companion object {
        /**
         * Values returned by getItemViewType and matched in onCreateViewHolder, where any other
         * value falls back to the to-review layout.
         */
        const val VIEW_TYPE_LOADING = 0
        const val VIEW_TYPE_TO_REVIEW = 1
        const val VIEW_TYPE_HISTORY = 2
    }
}
