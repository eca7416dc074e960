/*
 * Supplies ViewPager pages, one per product review. Each page shows the same fields as a review
 * list row, and a click reports the review to clickListener. addData and clearData keep the review
 * list and a parallel list of view slots the same length. instantiateItem reuses a slot only when
 * it holds a view, and otherwise inflates and fills a new page. Because every page reports
 * POSITION_NONE, each data change makes the pager destroy and rebuild all pages.
 */
package com.belsarel.mall.ui.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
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

class CustomerReviewPagerAdapter(
    val context: Context
) : PagerAdapter() {
    private val data = mutableListOf<ProductReview>()
    /**
     * One slot per review, appended as null by addData and cleared along with the data.
     * instantiateItem returns a slot's view instead of inflating a new one when the slot is
     * non-null.
     */
    private val views = mutableListOf<ViewGroup?>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter
    /**
     * Read when a page is clicked, not when it is built, so a listener set after the pages exist
     * still receives clicks.
     */
    var clickListener: ClickListener? = null

    fun clearData() {
        data.clear()
        views.clear()
        notifyDataSetChanged()
    }

    fun addData(newData: List<ProductReview>) {
        newData.forEach { _ ->
            views.add(null)
        }
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: ViewGroup

        // The size check guards against positions past the end of the slot list.
        if (views.size > position && views[position] != null) {
            view = views[position]!!
        } else {
            val item = data[position]
            view = inflater.inflate(R.layout.lykashop_adapter_shop_review_pager, container, false) as ViewGroup
            view.findViewById<TextView>(R.id.tv_username).text = item.username
            view.findViewById<ScaleRatingBar>(R.id.rb_rating).rating = item.rating?.toFloat() ?: 5f
            // Flagged reviews show a fixed message, and a missing rating shows 5.
            view.findViewById<TextView>(R.id.tv_remarks).text = if (item.isInappropriate == true)
                container.context.getString(R.string.lykashop_inappropriate_review_message)
            else
                item.remarks
            // A missing createdAt, or any conversion that returns null, leaves the date blank.
            view.findViewById<TextView>(R.id.tv_date).text = item.createdAt
                ?.toISO860Date()
                ?.toGMT8Date()
                ?.toOrderDateFormat()

            val attachmentUrls = item.attachmentUrls ?: listOf()
            val attachmentRecyclerView = view.findViewById<RecyclerView>(R.id.rv_attachment)
            // Remarks are hidden when the text set above is empty, including the blank left by a
            // null remarks value.
            view.findViewById<TextView>(R.id.tv_remarks).visibility = if (view.findViewById<TextView>(R.id.tv_remarks).text.isNotEmpty()) View.VISIBLE else View.GONE
            val tags = item.tags ?: listOf()
            view.findViewById<ChipGroup>(R.id.chip_group).visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
            if (tags.isNotEmpty()) {
                view.findViewById<ChipGroup>(R.id.chip_group).removeAllViews()
                tags.forEach {
                    val chip = inflater.inflate(R.layout.lykashop_review_chips_item, null, false) as Chip
                    chip.text = it
                    view.findViewById<ChipGroup>(R.id.chip_group).addView(chip)
                }
            }
            attachmentRecyclerView.visibility =
                if (attachmentUrls.isNotEmpty()) View.VISIBLE else View.GONE
            // Photos get their own horizontal list and adapter. The field keeps only the last
            // adapter built.
            if (attachmentUrls.isNotEmpty()) {
                attachmentRecyclerView.layoutManager =
                    LinearLayoutManager(attachmentRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                photoAttachmentAdapter = PhotoAttachmentAdapter(object : PhotoAttachmentAdapter.PhotoCallBackListener {
                    override fun onDelete() {
                    }

                    // Opens the viewer on this review's photos at the tapped index, with
                    // "/regular.jpg" added to each URL.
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
            view.findViewById<LinearLayout>(R.id.ll_pager_child).setOnClickListener {
                clickListener?.onClicked(item)
            }
        }
        // The page view itself is returned as the key object, which is what isViewFromObject
        // compares by equality.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj as View

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = data.size

    /**
     * Makes the pager drop every page on notifyDataSetChanged, so cleared or added reviews appear
     * at once.
     */
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE
    /**
     * Each page takes 90% of the pager's width, so part of the next page shows at the edge.
     * ProductReviewViewPager.onMeasure also reads this value when it sizes children.
     */
    override fun getPageWidth(position: Int) = 0.9f

    interface ClickListener {
        fun onClicked(productReview: ProductReview)
    }
}
