package shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import o.ExploreAdapterLiveParentBinding

/**
 * The explore list: one row a section, its title over its items (read from the section's own list
 * as its type says); a tap on the title opens the section, a tap on an item hands it to the listener.
 */
class ExploreListAdapter(
  private val lifecycleOwner: LifecycleOwner,
  private val listener: ExploreItemListener,
  private val exploreSectionRepository: ExploreSectionRepository,
  private val trendingPostRepository: TrendingPostRepository
) : PagedListAdapter<ExploreSection<out ExploreContent>, ExploreListAdapter.SectionHolder>(DIFF) {

  private val disposables = CompositeDisposable()
  private var selectedSectionId: String? = null
  private var sectionTypes: MutableMap<String, SectionType> = mutableMapOf()
  private val addedUsers = mutableListOf<ExploreUserItem>()

  fun setSelectedSectionId(sectionId: String?) {
    selectedSectionId = sectionId
  }

  fun setSectionTypes(types: MutableMap<String, SectionType>) {
    sectionTypes = types
  }

  /** A user picked elsewhere goes first in the users sections. */
  fun addUserItem(user: ExploreUserItem) {
    addedUsers.removeAll { it.exploreGroup.id == user.exploreGroup.id }
    addedUsers.add(0, user)
    currentList?.forEachIndexed { index, section -> if (section.exploreType == SectionType.USERS) notifyItemChanged(index) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    SectionHolder(ExploreAdapterLiveParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: SectionHolder, position: Int) {
    getItem(position)?.let { holder.bind(it) }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    disposables.clear()
    super.onDetachedFromRecyclerView(recyclerView)
  }

  inner class SectionHolder(private val binding: ExploreAdapterLiveParentBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(section: ExploreSection<out ExploreContent>) {
      sectionTypes[section.id] = section.exploreType
      @Suppress("UNCHECKED_CAST") val clicked = section as ExploreSection<ExploreItem>
      binding.headerTextView.text = section.header
      binding.headerTextView.setOnClickListener {
        selectedSectionId = section.id
        listener.onSectionIdSelected(section.id)
        listener.onSectionHeaderClick(clicked)
      }
      binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
      binding.recyclerView.adapter = null
      when (section.exploreType) {
        SectionType.USERS -> load(exploreSectionRepository.fetchUsers(section.apiUrl, 1, section.maxVisible)) { users ->
          val all = (addedUsers + users.filter { user -> addedUsers.none { it.exploreGroup.id == user.exploreGroup.id } }).toMutableList()
          ChildAdapter(all.map { it.exploreGroup.fullName.orEmpty().ifEmpty { it.exploreGroup.username.orEmpty() } }) { index, _ -> listener.onUserClick(all[index]) }
        }
        SectionType.MOMENTS -> load(exploreSectionRepository.fetchMoments(section.apiUrl, 1, section.maxVisible)) { moments ->
          ChildAdapter(moments.map { it.user?.fullName.orEmpty() }) { index, view -> listener.onMomentsClick(moments.toMutableList(), index, view) }
        }
        SectionType.LIVE -> load(exploreSectionRepository.fetchLive(section.apiUrl, 1, section.maxVisible)) { streams ->
          ChildAdapter(streams.map { it.title.orEmpty() }) { index, _ -> listener.onLiveClick(streams.toMutableList(), index) }
        }
        else -> load(exploreSectionRepository.fetchPosts(section.apiUrl, 1, section.maxVisible)) { posts ->
          ChildAdapter(posts.map { it.post.title ?: it.post.content.orEmpty() }) { index, view -> listener.onSectionClick(clicked, index, view) }
        }
      }
    }

    private fun <T> load(items: Single<List<T>>, adapterOf: (List<T>) -> ChildAdapter) {
      val sectionPosition = bindingAdapterPosition
      disposables.add(items.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ if (bindingAdapterPosition == sectionPosition) binding.recyclerView.adapter = adapterOf(it) }, { AppLog.e(TAG, "section items failed", it) }))
    }
  }

  /** A section's items by their names. */
  private class ChildAdapter(private val names: List<String>, private val onClick: (Int, View) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder.itemView as TextView).text = names[position]
      holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, it) }
    }

    override fun getItemCount() = names.size
  }

  companion object {
    private const val TAG = "ExploreListAdapter"

    private val DIFF = object : DiffUtil.ItemCallback<ExploreSection<out ExploreContent>>() {
      override fun areItemsTheSame(oldItem: ExploreSection<out ExploreContent>, newItem: ExploreSection<out ExploreContent>) = oldItem.id == newItem.id
      override fun areContentsTheSame(oldItem: ExploreSection<out ExploreContent>, newItem: ExploreSection<out ExploreContent>) =
        oldItem.header == newItem.header && oldItem.apiUrl == newItem.apiUrl
    }
  }
}
