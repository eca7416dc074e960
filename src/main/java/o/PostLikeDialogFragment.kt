/*
 * Displays a bottom sheet listing the users who rated a post, with the post's rating shown above
 * the list. initViews builds the view model, list, listener and scroll paging, then requests the
 * first page of raters. Results arrive through the LikeEvents callback rather than from the view
 * model, and each batch either replaces or extends the adapter's list.
 */
package o

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.User

class PostLikeDialogFragment : BaseBottomSheetFragment() {
    /**
     * Both fields stay at 0 unless newInstance sets them; rating is shown only as its integer
     * string.
     */
    private var rating = 0
    private var postId = 0L

    private lateinit var viewModel: PostLikeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun initViews() {
        super.initViews()
        viewModel = ViewModelProvider(this).get(PostLikeViewModel::class.java)
        showRating()
        setupRecycler()
        observeLikers()
        // Must run after setupRecycler, because LikeScrollListener reads the lateinit
        // layoutManager, which would throw if it were not yet assigned.
        setupScrollListener()
        PostRaterHelper.show(this, RaterType.POST_RATER)

        // Issued after the likers listener is registered, using the default for the second
        // argument that later pages pass as false.
        viewModel.loadRaters(postId)
    }

    private fun showRating(){
        requireView().findViewById<TextView>(R.id.rateTXT).text = rating.toString()
    }

    private var adapter: GeneralUserAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager

    private fun setupRecycler(){
        adapter =
            GeneralUserAdapter(
                requireContext()
            )
        layoutManager =
            LinearLayoutManager(
                requireContext()
            )
        requireView().findViewById<RecyclerView>(R.id.defaultRV).apply {
            layoutManager = this@PostLikeDialogFragment.layoutManager
            adapter = this@PostLikeDialogFragment.adapter
        }
    }

    private fun observeLikers(){
        // A failed result is ignored, so the list keeps its current rows.
        LikeEvents.setLikersListener { success, isNewData, liker: List<User> ->
            if (success) {
                if (isNewData)
                    adapter?.replaceUsers(liker)
                else
                    adapter?.addUsers(liker)
            }
        }
    }

    private var scrollListener: EndlessScrollListener? = null
    private fun setupScrollListener() {
        scrollListener = LikeScrollListener(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.defaultRV).addOnScrollListener(scrollListener!!)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1010 with a User under "user_Data" appends a row; anything else leaves
        // the list unchanged.
        if (requestCode == 1010) {
            data?.extras?.getParcelable<User>("user_Data")?.let {
                adapter?.addUser(it)
            }
        }
    }


    inner class LikeScrollListener(layoutManager: LinearLayoutManager?) :
        EndlessScrollListener(layoutManager!!) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            // The page number and item count are ignored; the view model is asked for the next
            // batch by postId alone.
            viewModel.loadRaters(postId, false)
        }
    }

    override fun getLayoutId() = R.layout.bottomsheet_post_like

    companion object {
        private val TAG: String = PostLikeDialogFragment::class.java.simpleName
        fun newInstance(postId: Long, rating: Int): PostLikeDialogFragment {
            PostLikeDialogFragment().also {
                it.rating = rating
                it.postId = postId
                return it
            }
        }

        fun tag() = TAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
