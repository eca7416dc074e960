/*
 * Shows a list of ranked posts for a date range, with swipe-to-refresh and separate empty, offline
 * and error screens. onViewCreated sets up refresh, the list and the observer, then loads the
 * daily ranking. Refreshing asks the host activity, which must implement RankingHost, for its
 * current range. Results from the ViewModel drive handleResult, which toggles the spinner, fills
 * the adapter or picks a state screen, and passes the post to the host. Tapping a row builds a
 * Post from that row and opens it through PostNavigator.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResBase
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.MostRatedPost
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.Result
import com.belsarel.core_lib.model.User

class MostRatedLocalFragment : Fragment(), MostRatedPostAdapter.OnItemClickListener {
  /**
   * viewModels() scopes the ViewModel to this fragment, so it outlives view recreation.
   */
  private val viewModel: MostRatedViewModel by viewModels()

  companion object {
    private val TAG = MostRatedLocalFragment::class.java.simpleName
  }

  /**
   * Set in setupRecycler. The ERROR branch reads its item count to decide whether to replace
   * content already shown.
   */
  private var adapter: MostRatedPostAdapter? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // If container is null, no view is created and onViewCreated does not run.
    return container?.inflate(R.layout.ranking_fragment_most_rated_local)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter must exist before the observer runs, because handleResult writes into it. The
    // first load comes last.
    setupRefresh()
    setupRecycler()
    observeViewModel()
    loadRanking()
  }

  private fun setupRefresh() {
    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_MostRatedLocal).apply {
      setOnRefreshListener {
        // Skips the host cast and the reload while the activity is finishing. The cast throws if
        // the host does not implement RankingHost.
        if (requireActivity().isFinishing.not()) {
          val dateRange = (requireActivity() as RankingHost).currentDateRange()
          AppLogger.log(TAG, "DateRange:: $dateRange")
          loadRanking(dateRange)
        }
      }
    }
  }

  private fun setupRecycler() {
    adapter = MostRatedPostAdapter(this@MostRatedLocalFragment)
    view?.findViewById<RecyclerView>(R.id.rv_MostRatedLocal)?.apply {
      layoutManager = LinearLayoutManager(requireContext())
      // The label is needed because inside apply, a bare adapter would mean the RecyclerView's own
      // property.
      adapter = this@MostRatedLocalFragment.adapter
    }
  }

  /**
   * The initial load is always DAILY. Only a refresh uses the host's current range.
   */
  fun loadRanking(dateRange: DateRange = DateRange.DAILY) =
      viewModel.fetchMostRatedPosts(dateRange)

  private fun observeViewModel() {
    // Bound to the view lifecycle, so handleResult never runs after the view is gone, when
    // requireView would throw.
    viewModel.result.observe(viewLifecycleOwner) { result -> handleResult(result) }
  }

  private fun handleResult(result: Result<MostRatedPostResBase>) {
    when (result.status) {
      Result.Status.SUCCESS -> {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_MostRatedLocal).isRefreshing = false
        // Null data skips the whole success branch.
        val mostRatedPostsOutcome = result.data
        mostRatedPostsOutcome?.data?.let {
          AppLogger.log(TAG, "mostRatedPostsOutcome:: $it")
          val leaders = it.leaders
          if (leaders.isNullOrEmpty().not()) {
            AppLogger.log(TAG, "leaders:: ${it.leaders}")
            requireView().findViewById<RecyclerView>(R.id.rv_MostRatedLocal).show()
            requireView().findViewById<LinearLayout>(R.id.ll_empty_state).hide()
            // Leaders with an empty or "0" postId are dropped. compareValues sorts ascending and
            // puts null ranks first: ranks 3, null, 1 come out as null, 1, 3. If every leader is
            // dropped, the list stays visible but empty instead of switching to the empty state.
            adapter?.setItems(
                // Keep only leaders that point to a real post, ordered by rank
                leaders?.filter { item -> !item.postId.isNullOrEmpty() && item.postId != "0" }
                    ?.sortedWith { leaderOne, leaderTwo ->
                  compareValues(leaderOne.currentRank, leaderTwo.currentRank)
                } ?: emptyList()
            )
          } else if (leaders.isNullOrEmpty()) {
            // Not Available/No Ranking Yet; No Internet? No; Show Empty State
            if (requireContext().isOnline().not()) {
              // Empty leaders while the device reports offline count as offline, not as no
              // rankings.
              showOfflineState()
            } else {
              showEmptyState()
            }
          } else {
            // Show Server Down/Something Wrong Generic Error Message
            showErrorState()
          }
          // The host gets the post whenever data is present, whichever screen was shown above.
          if (requireActivity().isFinishing.not()) {
            (requireActivity() as RankingHost).onPostLoaded(it.post)
          }
        }
      }
      Result.Status.ERROR -> {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_MostRatedLocal).isRefreshing = false
        result.message?.let {
          AppLogger.log(TAG, "ERROR mostRatedPostsOutcome:: $it")
        }
        // A failed refresh leaves earlier results on screen. The state screens appear only when
        // the adapter is null or holds no items.
        if ((adapter?.itemCount ?: 0) <= 0) {
          if (requireContext().isOnline().not()) {
            showOfflineState()
          } else {
            showErrorState()
          }
        }
      }
      // Only LOADING turns the spinner on. SUCCESS and ERROR both turn it off, and a null status
      // changes nothing.
      Result.Status.LOADING -> {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_MostRatedLocal).isRefreshing = true
      }
      null -> {}
    }
  }

  /**
   * All three state helpers hide the list, show the shared empty container, and swap its icon,
   * title and message.
   */
  private fun showErrorState() {
    requireView().findViewById<RecyclerView>(R.id.rv_MostRatedLocal).hide()
    requireView().findViewById<LinearLayout>(R.id.ll_empty_state).show()
    requireView().findViewById<ImageView>(R.id.iv_empty_state)
        .setImageResource(R.drawable.ranking_something_wrong_error_icon)
    requireView().findViewById<TextView>(R.id.tv_empty_state_title)
        .text = getString(R.string.ranking_something_wrong_title)
    requireView().findViewById<TextView>(R.id.tv_empty_state_msg).text =
        getString(R.string.ranking_something_wrong_msg)
  }

  private fun showOfflineState() {
    requireView().findViewById<RecyclerView>(R.id.rv_MostRatedLocal).hide()
    requireView().findViewById<LinearLayout>(R.id.ll_empty_state).show()
    requireView().findViewById<ImageView>(R.id.iv_empty_state)
        .setImageResource(R.drawable.ranking_no_internet_error_icon)
    requireView().findViewById<TextView>(R.id.tv_empty_state_title)
        .text = getString(R.string.ranking_not_available_offline_title)
    requireView().findViewById<TextView>(R.id.tv_empty_state_msg).text =
        getString(R.string.ranking_no_internet_offline_msg)
  }

  private fun showEmptyState() {
    requireView().findViewById<RecyclerView>(R.id.rv_MostRatedLocal).hide()
    requireView().findViewById<LinearLayout>(R.id.ll_empty_state).show()
    requireView().findViewById<ImageView>(R.id.iv_empty_state)
        .setImageResource(R.drawable.ranking_no_ranks_yet_icon)
    requireView().findViewById<TextView>(R.id.tv_empty_state_title)
        .text = getString(R.string.ranking_no_rankings_yet_title)
    requireView().findViewById<TextView>(R.id.tv_empty_state_msg).text =
        getString(R.string.ranking_no_rankings_yet_msg)
  }

  override fun onItemClick(
    topRanksPosition: Int,
    data: MostRatedPost,
    viewPairs: Array<Pair<View, String>>
  ) {
    // The cast throws if the fragment is detached or the activity is not an AppCompatActivity. A
    // non-numeric postId makes toLong throw NumberFormatException, and a null one becomes 0.
    PostNavigator.openPost(
        (context as AppCompatActivity),
        data.postId?.toLong() ?: 0,
        data.type ?: "",
        Post().apply {
          id = data.postId?.toLong() ?: 0
          postType = data.type ?: ""
          title = data.type ?: ""
          content = data.postContent ?: ""
          // A single media entry is built from the row's fields, with a null size becoming 0 and a
          // null type or path becoming "".
          postMedia = listOf(
              MediaContent(
                  width = data.width ?: 0, height = data.height ?: 0,
                  type = data.type ?: "", path = data.mediaUrl ?: "",
                  thumbnail = data.postThumbnailUrl
              )
          )
          // The owner id comes from topUserId and falls back to 0. The other owner fields are
          // copied as they are, nulls included.
          owner = User().apply {
            id = data.topUserId?.toLong() ?: 0
            isVerified = data.isUserVerified
            profilePictureUrl = data.profilePictureUrl
            username = data.username
            fullName = data.fullName
            isMerchant = data.isMerchant
          }
        }, viewPairs
    )
  }

  /**
   * Only defers to the superclass. The adapter field is kept until setupRecycler replaces it on
   * the next view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }
}
