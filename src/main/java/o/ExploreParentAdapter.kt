/*
 * Drives a paged list of explore sections. getItemViewType picks a view type per SectionItem,
 * createSectionHolder builds the matching holder and gives it a fresh presenter, and bind feeds it
 * the item. Two sets track holder state. boundHolders gets every holder bind runs on, so
 * updateUser can push a user to all of them. detachedHolders gets holders unbound on detach, so
 * the next attach rebinds them. Recycling removes a holder from both sets, and
 * markSectionForDeletion flags an item in place so its row is rebound as a divider.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.HashSet

class ExploreParentAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val adapterListener: AdapterListener,
    private val exploreSectionRepository: ExploreSectionRepository,
    private val trendingPostRepository: TrendingPostRepository
) : PagedListAdapter<SectionItem, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    /**
     * When false, LIVE sections get view type -2. Setting it does not notify the adapter, so rows
     * already laid out keep their view type until they are changed or rebound.
     */
    private var liveEnabled = false
    private var secondaryFlag = false
    /**
     * Only onViewRecycled removes a holder from this set, so detached but not yet recycled holders
     * still get updateUser calls. Because it is a HashSet, adding the same holder again on a
     * rebind changes nothing.
     */
    private val boundHolders = HashSet<BaseSectionHolder<*>>()
    /**
     * Holders unbound in onViewDetachedFromWindow that have not yet been attached again or
     * recycled.
     */
    private val detachedHolders = HashSet<BaseSectionHolder<*>>()

    companion object {
        private const val TAG = "ExploreParentAdapter"
    }

    fun setLiveEnabled(liveEnabled: Boolean) {
        this.liveEnabled = liveEnabled
    }

    fun setSecondaryFlag(secondaryFlag: Boolean) {
        this.secondaryFlag = secondaryFlag
    }

    override fun getItemViewType(position: Int): Int {
        // A PagedList returns null here for placeholders that have not loaded yet, which is why
        // the null case below is needed.
        val item = getItem(position)

        val isLiveType = item?.type == SectionType.LIVE && !liveEnabled

        // Missing, pending-delete and disabled live sections use the -2 view type
        return if (item == null || item.isPendingDelete || isLiveType) {
            -2
        } else {
            // This value must match a branch in createSectionHolder. Any value that matches none
            // falls through to HorizontalListViewHolder.
            item.type.viewType
        }
    }

    /**
     * Marks the first item whose id matches. It changes the item inside currentList instead of
     * submitting a new list, so DiffUtil is not involved. The notifyItemChanged call rebinds the
     * row, and getItemViewType then returns -2 for it. An unknown id or a null list does nothing.
     */
    fun markSectionForDeletion(sectionId: String) {
        val indexToDelete = currentList?.indexOfFirst { it.id == sectionId } ?: -1
        if (indexToDelete != -1) {
            currentList?.get(indexToDelete)?.isPendingDelete = true
            // RecyclerView throws IllegalStateException if it is notified during layout or
            // scrolling. The exception is logged and swallowed, but the flag stays set, so the row
            // turns into a divider on its next rebind.
            try {
                notifyItemChanged(indexToDelete)
            } catch (e: IllegalStateException) {
                Logger.e(TAG, "Delete section", e)
            }
        }
    }

    /**
     * Covers every holder bind has run on, including detached holders that have not been recycled.
     */
    fun updateUser(user: User) {
        for (holder in boundHolders) {
            holder.updateUser(user)
        }
    }

    /**
     * Each call builds a new presenter, so no two holders share one. TRENDING gets
     * trendingPostRepository, and every other presenter gets exploreSectionRepository.
     */
    fun createSectionHolder(parent: ViewGroup, viewType: Int): BaseSectionHolder<*> {
        return when {
            viewType == -2 -> {
                DividerViewHolder(
                    DividerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            viewType == -1 -> {
                LoadingViewHolder(
                    LoadingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            viewType == SectionType.HORIZONTAL_LIST.viewType -> {
                HorizontalListViewHolder(
                    HorizontalListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    SectionPresenter(viewLifecycleOwner, exploreSectionRepository)
                )
            }
            viewType == SectionType.CAROUSEL.viewType -> {
                CarouselViewHolder(
                    CarouselBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    SectionPresenter(viewLifecycleOwner, exploreSectionRepository)
                )
            }
            viewType == SectionType.BILLBOARD.viewType -> {
                BillboardViewHolder(
                    BillboardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    SectionPresenter(viewLifecycleOwner, exploreSectionRepository)
                )
            }
            viewType == SectionType.USERS.viewType -> {
                UsersViewHolder(
                    UsersBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    UsersPresenter(viewLifecycleOwner, exploreSectionRepository)
                )
            }
            viewType == SectionType.MOMENTS.viewType -> {
                MomentsViewHolder(
                    MomentsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    MomentsPresenter(viewLifecycleOwner, exploreSectionRepository)
                )
            }
            viewType == SectionType.LIVE.viewType -> {
                LiveViewHolder(
                    LiveBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    LivePresenter(viewLifecycleOwner, exploreSectionRepository)
                )
            }
            viewType == SectionType.TRENDING.viewType -> {
                TrendingViewHolder(
                    TrendingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    TrendingPresenter(viewLifecycleOwner, trendingPostRepository)
                )
            }
            else -> {
                // Unrecognised view types fall back to a horizontal list.
                HorizontalListViewHolder(
                    HorizontalListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    adapterListener,
                    SectionPresenter(viewLifecycleOwner, exploreSectionRepository)
                )
            }
        }
    }

    /**
     * Holders of other types, such as the divider, hit the empty else branch. A null item skips
     * binding entirely. In both cases the holder is still added to boundHolders.
     */
    fun bind(holder: BaseSectionHolder<*>, position: Int) {
        (getItem(position))?.let {
            when (holder) {
                is HorizontalListViewHolder -> {
                    holder.bind(it)
                }
                is CarouselViewHolder -> {
                    holder.bind(it)
                }
                is BillboardViewHolder -> {
                    holder.bind(it)
                }
                is UsersViewHolder -> {
                    holder.bind(it)
                }
                is MomentsViewHolder -> {
                    holder.bind(it)
                }
                is LiveViewHolder -> {
                    holder.bind(it)
                }
                is TrendingViewHolder -> {
                    holder.bind(it)
                }
                else -> { }
            }
        }
        boundHolders.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createSectionHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because createSectionHolder only returns BaseSectionHolder subclasses.
        bind(holder as BaseSectionHolder<*>, position)
    }

    /**
     * RecyclerView can attach a cached holder again without calling onBindViewHolder. Recording
     * the holder here lets onViewAttachedToWindow rebind what unbind just released.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as BaseSectionHolder<*>).unbind()
        detachedHolders.add(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val baseSectionHolder = holder as BaseSectionHolder<*>
        // The position is NO_POSITION when the item was removed or an update is pending. In that
        // case the holder is not rebound.
        val position = holder.adapterPosition
        // remove returns true only for holders that went through detach. A first attach right
        // after onBindViewHolder therefore does not bind twice.
        if (detachedHolders.remove(baseSectionHolder) && position != RecyclerView.NO_POSITION) {
            bind(baseSectionHolder, position)
        }
    }

    /**
     * unbind may already have run on detach. Dropping the holder from both sets stops updateUser
     * from reaching it until onBindViewHolder adds it again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val baseSectionHolder = (holder as BaseSectionHolder<*>)
        baseSectionHolder.unbind()
        boundHolders.remove(baseSectionHolder)
        detachedHolders.remove(baseSectionHolder)
        super.onViewRecycled(holder)
    }
}
