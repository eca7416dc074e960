/*
 * Shows categories as image tiles in a paged list and lets the user pick up to three of them,
 * matching categories by normalized name rather than by object. Each tap on a tile toggles its
 * selection, redraws the affected rows and then tells the listener. Selected tiles show a check
 * mark. Once three are chosen, every other tile gets a grey overlay. A saved selection can be
 * restored as bare names, and their collection ids are filled in later from whichever loaded items
 * share those names.
 */
package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.campaigns.R
import o.CampaignItemSectionBinding
import o.CategoryDiffCallback
import com.belsarel.campaigns.networkmodels.Category

class SectionPresenter(
    val context: Context,
    val listener: Listener
) : PagedListAdapter<Category, SectionPresenter.CategoryViewHolder>(CategoryDiffCallback()) {

    private val loader: PlaceholderLoader = PlaceholderLoader.create(context).apply {
        setDuration(10)
        setAutoStart(false)
        setAnimated(true)
    }

    /**
     * May hold name-only categories added by setSelectedNames, so entries are always compared
     * through key(name), never by equality.
     */
    private val selected = mutableListOf<Category>()
    private val selectionLimit = 3

    fun showLoader() { loader.show() }
    fun hideLoader() { loader.hide() }
    fun release() { loader.release() }

    /**
     * Tapping a selected category removes every entry with the same key. Otherwise it is added
     * only while fewer than three are chosen, so with three selected a fourth tap changes nothing.
     */
    fun select(category: Category) {
        if (selected.any { key(it.name) == key(category.name) }) {
            selected.removeAll { key(it.name) == key(category.name) }
        } else {
            if (selectionLimit == 1) {
                // Single selection: the new choice replaces the previous one
                val previous = selected.firstOrNull()
                selected.clear()
                selected.add(category)
                currentList?.let { list ->
                    val idx = list.indexOfFirst { key(it.name) == key(previous?.name) }
                    if (idx >= 0) notifyItemChanged(idx)
                }
                
            } else if (selected.size < selectionLimit) {
                selected.add(category)
            }
        }
        // Rebinds the tapped row so its check mark matches the new selection.
        currentList?.let { list ->
            val index = list.indexOfFirst { key(it.name) == key(category.name) }
            notifyItemChanged(index)
        }
        // The overlay on every unselected row depends on whether exactly three are chosen, so the
        // whole list is redrawn at counts of 2 and 3. For example, going from 2 to 3 adds
        // overlays, and going from 3 to 2 clears them.
        if (isTwoOrThreeSelected) {
            notifyDataSetChanged()
        }
    }

    interface Listener {
        fun onChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding: CampaignItemSectionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.campaign_item_section,
            parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Returns normalized keys, not the names as shown, and maps a null name to an empty string.
     */
    val selectedNames: List<String>
        get() {
            return selected.map { key(it.name) ?: "" }
        }

    val selectedCollectionIds: List<Long>
        get() {
            // A restored selection (id 0) takes its id from the loaded item with the same name; an
            // id still missing is reported as 0.
            return selected.map { sel ->
                sel.collectionId?.takeIf { it != 0L }
                    ?: currentList?.firstOrNull { key(it?.name) == key(sel.name) }?.collectionId
                    ?: 0L
            }
        }

    /**
     * Appends one name-only Category per entry without clearing the current selection, then
     * redraws all rows so the restored marks appear.
     */
    fun setSelectedNames(categories: List<String?>) {
        for (name in categories) {
            selected.add(Category().apply { this.name = name })
        }
        notifyDataSetChanged()
    }

    private val isThreeSelected: Boolean
        get() {
            return selected.size == 3
        }

    private val isTwoOrThreeSelected: Boolean
        get() {
            return isThreeSelected || selected.size == 2
        }

    private fun isSelectedName(name: String?): Boolean {
        return selected.any { key(it.name) == key(name) }
    }

    // Categories are compared by their normalized name
    private fun key(name: String?): String? {
        // A null name yields a null key, so two unnamed categories count as the same one.
        return name?.let { CredentialsApiConstants.normalize(it) }
    }

    inner class CategoryViewHolder(private val binding: CampaignItemSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Category) {
            // The handler is set again on every bind because holders are recycled. select runs
            // first, so the listener sees the updated selection.
            binding.root.onClick {
                select(item)
                listener.onChanged()
            }
            binding.titleView.text = item.name
            binding.categoryImageView.visibility = View.VISIBLE
            binding.videoPlayerView.visibility = View.GONE
            item.imageUrl?.let {
                loadImage(binding.categoryImageView, it)
            }
            binding.selectedImageView.visibility = if (isSelectedName(item.name))
                View.VISIBLE else View.GONE
            binding.checkView.visibility = if (isSelectedName(item.name))
                View.VISIBLE else View.GONE
            // The overlay appears only when the limit of three is reached and this item is not one
            // of them.
            binding.greyOverlayView.visibility = if (isThreeSelected &&
                !isSelectedName(item.name)) View.VISIBLE else View.GONE
        }

        private fun loadImage(imageView: ImageView, url: String) {
            // Both the placeholder and the error image are the light grey colour, and results are
            // cached on disk.
            Glide.with(context)
                .load(url)
                .apply(RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.campaign_light_grey)
                    .error(R.color.campaign_light_grey)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView)
        }
    }
}
