/*
 * Shows the explore screen as a paged list of sections and routes taps on those sections to other
 * screens. Once the view exists, the fragment is injected and the adapter is built with both
 * repositories and with the section selection and types held by the view model. The view model's
 * paged list is then observed and handed to the adapter. A swipe asks the view model to refresh,
 * and the spinner is cleared when the next list has been submitted. Users returned from other
 * screens, whether by activity result or by a follow toggle, are added to the adapter through
 * dispatchUser.
 */
package com.belsarel.explore.ui.explore

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.explore.R
import com.belsarel.explore.ui.hashtag.HashtagPostActivity
import javax.inject.Inject
import shared.AppLog
import shared.ExploreContent
import shared.ExploreFeature
import shared.ExploreItem
import shared.ExploreItemListener
import shared.ExploreListAdapter
import shared.ExploreListBinding
import shared.ExploreListViewModelFactory
import shared.ExploreLive
import shared.ExploreMoment
import shared.ExploreRouter
import shared.ExploreSection
import shared.ExploreSectionRepository
import shared.ExploreUserItem
import shared.ExploreUserListener
import shared.ExploreViewModel
import shared.SectionType
import shared.TrendingPostRepository
import o.submitListWithTimeout as submitPagedList
import shared.toJsonExploreUser

/**
 * The callback runs on every resume and does nothing by default.
 */
class ExploreListFragment(private val onActiveExplore: () -> Unit = {}) :
  Fragment(R.layout.explore_fragment_explore_list),
  ExploreItemListener,
  SwipeRefreshLayout.OnRefreshListener {

  //region Dependency Injection Block
  @Inject internal lateinit var exploreListViewModelFactory: ExploreListViewModelFactory

  @Inject internal lateinit var exploreSectionRepository: ExploreSectionRepository

  @Inject internal lateinit var trendingPostRepository: TrendingPostRepository

  //endregion

  //region Constant Block
  companion object {
    private const val TAG = "ExploreListFragment"
  }

  //endregion

  //region Property Block
  private val exploreViewModel: ExploreViewModel by
    viewModels { exploreListViewModelFactory }

  // Holds a value only between onViewCreated and onDestroy, and every access goes through ?. so
  // that late callbacks do nothing.
  private var binding: ExploreListBinding? = null

  private val navigator by lazy { ExploreFeature.Injector.getInstance().exploreNavigator() }
  private var adapter: ExploreListAdapter? = null

  // This main-thread handler is passed to submitPagedList with each new list.
  private val handler = Handler(Looper.getMainLooper())

  //endregion

  //region Override Function Block
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Injection must run before exploreViewModel is first read, because the viewModels delegate
    // needs exploreListViewModelFactory, which is injected here, and setupSectionList reads the
    // view model.
    ExploreFeature.Injector.getInstance().exploreComponent().inject(this)

    binding = ExploreListBinding.bind(view)

    setupSectionList()
    observeSections()
  }

  override fun onResume() {
    super.onResume()
    onActiveExplore()
  }

  //endregion

  //region Setup Function Block
  private fun setupSectionList() {
    // The placeholder stays visible until the adapter reports inserted rows.
    binding?.apply {
      (explorePlaceholderScrollView)
        .visibility = View.VISIBLE

      swipeRefreshLayout.setOnRefreshListener(this@ExploreListFragment)

      adapter = ExploreListAdapter(
          viewLifecycleOwner,
          this@ExploreListFragment,
          exploreSectionRepository,
          trendingPostRepository
        )
        .apply {
          registerAdapterDataObserver(object :
              RecyclerView.AdapterDataObserver() {
              override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
              ) {
                super.onItemRangeInserted(
                  positionStart,
                  itemCount
                )

                // Only an insertion of at least one item hides the placeholder, and nothing here
                // shows it again, even if the list later becomes empty.
                if (itemCount > 0) explorePlaceholderScrollView.visibility =
                  View.GONE
              }
            })
          // Seeds the adapter with the section selection and the section types kept in the view
          // model.
          setSelectedSectionId(
            exploreViewModel
              .exploreSectionId
          )
          setSectionTypes(exploreViewModel.sectionTypes)
        }

        recyclerView.adapter = adapter
    }
  }

  private fun observeSections() {
    exploreViewModel
      .exploreLiveList.observe(
        viewLifecycleOwner
      ) { bindList(it) }
  }

  private fun bindList(list: PagedList<ExploreSection<out ExploreContent>>) {
    adapter?.submitPagedList(
      list,
      viewLifecycleOwner,
      handler
    ) {
      // Runs when submitPagedList calls back and stops the spinner that onRefresh started.
      binding?.swipeRefreshLayout?.isRefreshing =
        false
    }
  }
  //endregion

  override fun onDestroy() {
    binding = null
    super.onDestroy()
  }

  //region OnRefreshListener impl Block
  override fun onRefresh() {
    // Keeps the spinner on until bindList receives the refreshed list and clears it.
    binding?.swipeRefreshLayout?.isRefreshing = true
    exploreViewModel.refreshSections()
  }

  //endregion

  //region Override Activity Result Block
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only these two request codes are handled; a missing intent, missing extras or an absent
    // user_Data string leaves the list unchanged.
    if (requestCode == 1010 || requestCode == 1019)
      run {
        if (data != null) {
          val extras = data.extras
          if (extras != null) {
            val datExtra =
              extras.getString("user_Data")

            datExtra?.let {
              AppLog.d(
                TAG,
                "user_Data datExtra == $datExtra"
              )
              AppLog.d(
                TAG,
                "user_Data user.toJsonExploreUser()== ${it.toJsonExploreUser()}"
              )

              // Called After Selected user form List
              dispatchUser(
                it.toJsonExploreUser()
              )
            }
          }
        }
      }
  }

  // Serves as the single entry point for users coming back from other screens, and does nothing
  // before the adapter exists.
  private fun dispatchUser(user: ExploreUserItem) {
    adapter?.addUserItem(user)
  }

  //endregion
  //region ExploreItemListener impl Block
  override fun onSectionClick(
    exploreSection: ExploreSection<ExploreItem>,
    clickedIndex: Int,
    containerView: View
  ) {
    // Trending sections open their own screen without the clicked index or view, while all other
    // types go to the navigator; when the navigator is null, nothing opens.
    if (exploreSection.exploreType == SectionType.TRENDING) {
      ExploreRouter.run {
        trendingSectionActivity(
          requireContext()
        )
      }
    } else
      navigator?.exploreSectionActivity(
        requireContext(),
        exploreSection,
        clickedIndex,
        containerView
      )
  }

  override fun onSectionHeaderClick(exploreSection: ExploreSection<ExploreItem>) {
    HashtagPostActivity.run {
      start(
        this@ExploreListFragment.requireContext(),
        exploreSection
      )
    }
  }

  override fun onMomentsClick(
    exploreMoments: MutableList<ExploreMoment>,
    clickedIndex: Int,
    containerView: View?
  ) {
    navigator?.exploreMomentsActivity(
      requireContext(),
      exploreMoments,
      clickedIndex,
      containerView
    )
  }

  override fun onLiveClick(
    exploreLive: MutableList<ExploreLive>,
    clickedIndex: Int
  ) {
    navigator?.exploreLiveActivity(
      requireContext(),
      exploreLive,
      clickedIndex
    )
  }

  override fun onUserFollowClick(exploreUser: ExploreUserItem) {
    // The == true comparison treats a null follow flag as not following, and any user handed to
    // the listener goes to the adapter through dispatchUser.
    navigator?.toggleFollow(
      requireContext(),
      exploreUser,
      exploreUser.exploreGroup
        .isFollowing == true,
      object : ExploreUserListener {
        override fun onUserSelected(user: ExploreUserItem) {
          dispatchUser(user)
        }
      }
    )
  }

  override fun onUserClick(exploreUser: ExploreUserItem) {
    navigator?.profileActivity(
      requireContext(),
      exploreUser
    )
  }

  // Only the adapter's selection changes here; the view model's exploreSectionId is not updated.
  override fun onSectionIdSelected(sectionId: String) {
    adapter?.setSelectedSectionId(sectionId)
  }

//endregion
}
