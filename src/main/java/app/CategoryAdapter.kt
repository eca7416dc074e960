/*
 * Feeds a paged list of Category items into a RecyclerView and shows each row in one of three
 * layouts, chosen by the category id. getItemViewType maps the id to a view type,
 * onCreateViewHolder inflates the holder for that type, and onBindViewHolder hands the item to
 * that holder's bind. Row clicks go to the CategoryClickListener passed in. Selection lives in the
 * mutable selected flag on the items of currentList; selectCategory changes that flag in place and
 * calls notifyItemChanged, so the next bind of that row reads the new value.
 */
package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.bumptech.glide.Glide.with
import app.ViewHelper.setOnClick
import o.LoadingState
import o.ProfileTab as CategoryId

import de.hdodenhof.circleimageview.CircleImageView

class CategoryAdapter(
    val context: Context,
    val callback: CategoryClickListener
) : PagedListAdapter<Category, BaseRecyclerAdapter.ViewHolder>(diffCallback) {

    private var loadingState: LoadingState = LoadingState.HIDE_LOADING

    companion object {
        /**
         * Rows count as the same item when their ids match, and as unchanged when the two Category
         * objects are equal under ==. This lets the paged list move or refresh only the rows that
         * differ.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Category>() {
            override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.ViewHolder, i: Int) {
        // The item at a bound position must already be loaded, because the !! throws on a null
        // placeholder.
        val category = getItem(i)!!

        // The holder's class follows from the view type that getItemViewType gave this position,
        // so exactly one branch applies.
        when (holder) {
            is ExtraViewHolder -> holder.bind(category)
            is HighlightViewHolder -> holder.bind(category)
            is CategoryViewHolder -> holder.bind(category)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.ViewHolder {
        return when (viewType) {
            // Type 1 is returned only for MOMENTS, type 2 only for the ids listed in
            // getItemViewType, and every other value falls to the category layout.
            1 -> ExtraViewHolder(ViewInflater.inflate(parent, R.layout.adapter_visiting_profile_extra, false))
            2 -> HighlightViewHolder(ViewInflater.inflate(parent, R.layout.adapter_visiting_profile_highlight, false))
            else -> CategoryViewHolder(ViewInflater.inflate(parent, R.layout.adapter_visiting_profile_category, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        val category = getItem(position)
        // A position whose item is not loaded yet gives a null id, which matches no constant and
        // so gets type 3.
        val categoryId = category?.id
        // 1: extra layout, 2: highlight layout, 3: category layout
        return when (categoryId) {
            // For example, a row whose id equals CategoryId.VIDEOS.value gets type 2 and a
            // HighlightViewHolder. A row with any id outside these lists gets 3 and a
            // CategoryViewHolder.
            CategoryId.MOMENTS.value -> 1
            CategoryId.ALL.value,
            CategoryId.MENU.value,
            CategoryId.CLIPS.value,
            CategoryId.FAVORITES.value,
            CategoryId.TAGS.value,
            CategoryId.HIGHLIGHTS.value,
            CategoryId.VIDEOS.value -> 2
            else -> 3
        }
    }

    /**
     * Only the listed ids are matched by id. Every other category, including MOMENTS and TAGS, is
     * matched by name instead. The id branch needs c.id to be non-null.
     */
    fun selectCategory(c: Category) {
        when (c.id) {
            CategoryId.HIGHLIGHTS.value,
            CategoryId.VIDEOS.value,
            CategoryId.MENU.value,
            CategoryId.CLIPS.value,
            CategoryId.FAVORITES.value,
            CategoryId.ALL.value -> categoryId(c.id!!)
            else -> categoryName(c.name)
        }
    }

    /**
     * Moves the single selection to the row with this id. Take rows [A selected, B] and a call
     * with B's id: the first loop finds A at index 0, clears it and redraws it, then the second
     * loop finds B at index 1, sets it and redraws it.
     */
    fun categoryId(id: Long) {
        /* deselect previously selected one */
        var deselectIndex = -1
        // Only the first selected row with another id is cleared, so at most one other row is
        // expected to be selected. A null currentList makes both loops do nothing.
        for ((index, category) in currentList.orEmpty().withIndex()) {
            if (category.id != id && category.selected) {
                deselectIndex = index
                break
            }
        }
        if (deselectIndex != -1) {
            // The flag is changed on the list's own item, and notifyItemChanged makes the adapter
            // rebind that row so the new flag is shown.
            currentList?.get(deselectIndex)?.selected = false
            notifyItemChanged(deselectIndex)
        }

        /* select category at new position */
        var selectIndex = -1
        for ((index, category) in currentList.orEmpty().withIndex()) {
            // A row that already has this id and is selected is skipped, so calling this again
            // with the same id changes nothing.
            if (category.id == id && !category.selected) {
                selectIndex = index
                break
            }
        }
        if (selectIndex != -1) {
            currentList?.get(selectIndex)?.selected = true
            notifyItemChanged(selectIndex)
        }
    }

    /**
     * Works like categoryId, but matches on name ignoring case. For example, "All" and "all" count
     * as the same category.
     */
    private fun categoryName(name: String) {
        // deselect previously selected one
        var deselectIndex = -1
        for ((index, category) in currentList.orEmpty().withIndex()) {
            if (!category.name.equals(name, true) && category.selected) {
                deselectIndex = index
                break
            }
        }
        if (deselectIndex != -1) {
            currentList?.get(deselectIndex)?.selected = false
            notifyItemChanged(deselectIndex)
        }

        // select category at new position
        var selectIndex = -1
        for ((index, category) in currentList.orEmpty().withIndex()) {
            if (category.name.equals(name, true) && !category.selected) {
                selectIndex = index
                break
            }
        }
        if (selectIndex != -1) {
            currentList?.get(selectIndex)?.selected = true
            notifyItemChanged(selectIndex)
        }
    }

    inner class CategoryViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        private val categoryImageView: ImageView = itemView.findViewById(R.id.categoryImageView)
        private val selectorView: View = itemView.findViewById(R.id.selectorView)
        private var nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        private val cardView: View = itemView.findViewById(R.id.adapterParentCardView)

        init {
            // Uses getItem with ?.let, so a click on a row with no loaded item is ignored, as is a
            // click while the row has no position.
            setOnClick(cardView) {
                if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.let { callback.onCategoryClick(it) }
            }
        }

        fun bind(item: Category) {
            // The text shown comes from format applied to the name, not the raw name.
            nameTextView.text = format(item.name)
            selectorView.visibility = if (item.selected) View.VISIBLE else View.GONE

            var url = thumbnail(item.imageUrl)

            // reset is called on the image view before each new load, because a recycled holder
            // may still hold an earlier row's image.
            reset(categoryImageView)
            // Only a category whose name is "all" in any case has its thumbnail URL resolved with
            // the context before loading. Every other name loads the thumbnail value as it is.
            // Light gray is shown while loading and on error.
            with(context).load(if (item.name.lowercase() == "all") url.resolve(context) else url)
                .placeholder(PlaceholderBuilder().background(R.color.light_gray).error(R.color.light_gray).build())
                .into(categoryImageView)
        }
    }

    inner class ExtraViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        private val imageRingIV: ImageView = itemView.findViewById(R.id.imageRingIV)
        private val imageCIV: ImageView = itemView.findViewById<CircleImageView>(R.id.imageCIV)
        private val fullImageCIV: ImageView = itemView.findViewById<CircleImageView>(R.id.fullImageCIV)
        private var nameTXT: TextView = itemView.findViewById(R.id.nameTXT)
        private val adapterCON: View = itemView.findViewById(com.belsarel.profile.R.id.adapterCON)
        private val dividerView: View = itemView.findViewById(R.id.dividerView)

        init {
            // The container and the circular image both send the row's current item to the
            // callback. The position check skips clicks that arrive while the row is detached or
            // being removed.
            bindView(adapterCON) {
                if (adapterPosition != RecyclerView.NO_POSITION) callback.onCategoryClick(getItem(adapterPosition)!!)
            }
            bindView(imageCIV) {
                if (adapterPosition != RecyclerView.NO_POSITION) callback.onCategoryClick(getItem(adapterPosition)!!)
            }
        }

        fun bind(category: Category) {
            // MOMENTS shows the ringed circular image, and TAGS shows the full image with a
            // divider. For any other id the visibilities are left as an earlier bind of this
            // recycled holder set them.
            if (category.id == CategoryId.MOMENTS.value) {
                imageRingIV.visibility = View.VISIBLE
                imageCIV.visibility = View.VISIBLE
                fullImageCIV.visibility = View.GONE
                dividerView.visibility = View.GONE
                with(context).load(category.picture2.resolve(context))
                    .placeholder(PlaceholderBuilder().background(R.color.light_gray).error(R.color.light_gray).build())
                    .into(imageCIV)
            } else if (category.id == CategoryId.TAGS.value) {
                imageRingIV.visibility = View.GONE
                imageCIV.visibility = View.GONE
                fullImageCIV.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                with(context).load(category.picture2.resolve(context))
                    .placeholder(PlaceholderBuilder().background(R.color.light_gray).error(R.color.light_gray).build())
                    .into(fullImageCIV)
            }
            // The raw name is set for every category, whichever image branch ran.
            nameTXT.text = category.name
        }
    }

    inner class HighlightViewHolder(itemView: View) :
        BaseRecyclerAdapter.ViewHolder(itemView) {
        init {
            // The whole row is the click target, and it reports the item at the row's current
            // adapter position.
            bindView(itemView) {
                if (adapterPosition != RecyclerView.NO_POSITION) callback.onCategoryClick(getItem(adapterPosition)!!)
            }
        }

        fun bind(category: Category) {
            itemView.findViewById<TextView>(R.id.tv_content).text = category.name

            // Picks a fixed icon for each known id. Any id not listed here, such as a highlight,
            // gets the highlights icon.
            val emptyDrawable = when (category.id) {
                CategoryId.ALL.value -> R.drawable.ic_baseline_dashboard_24
                CategoryId.MENU.value -> R.drawable.ic_profile_menu_book_24
                CategoryId.CLIPS.value -> R.drawable.ic_profile_play_circle_outline_24
                CategoryId.FAVORITES.value -> R.drawable.ic_profile_sharp_bookmark_border_24
                CategoryId.PHOTOS.value -> R.drawable.ic_profile_outline_photo_24
                CategoryId.VIDEOS.value -> R.drawable.ic_profile_outline_videocam_24
                CategoryId.TAGS.value -> R.drawable.ic_profile_sharp_tags_24
                else -> R.drawable.ic_profile_sharp_highlights_24
            }

            val image = ActivityCompat.getDrawable(context, emptyDrawable)

            itemView.findViewById<ImageView>(R.id.iv_icon).setImageDrawable(image)

            setSelectedState(category.selected)
        }

        private fun setSelectedState(value: Boolean) {
            // Sets the row's selected view state, which state-based drawables in the layout can
            // follow. It is written on every bind, so a recycled row does not keep another row's
            // selection.
            itemView.isSelected = value
        }
    }
}
