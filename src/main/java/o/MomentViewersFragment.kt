/*
 * Shows the users who viewed one moment as a paged list. setupView builds the list, asks
 * MomentViewModel for the first viewers page, adds a scroll listener for later pages and assigns a
 * MomentCallbacks handler. Loaded pages reach the adapter only through that handler.
 */
package o

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.MomentCallbacks
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_moment_viewers.*

/**
 * Fragment for showing moment data
 */
class MomentViewersFragment : BaseFragment() {

    private val viewModel by lazy { ViewModelProvider(this).get(MomentViewModel::class.java) }
    // Becomes 0 when arguments are absent, since only newInstance stores the id.
    private val momentId: Long by lazy { arguments?.getLong("momentId") ?: 0L }
    private lateinit var layoutManager: androidx.recyclerview.widget.LinearLayoutManager
    private var scrollListener: PaginationScrollListener? = null
    private lateinit var adapter: GeneralUserAdapter

    /**
     * Setting up views in fragment
     */
    override fun setupView() {
        super.setupView()
        // Has to come first because setupScrollListener uses the layoutManager created here.
        setupRecyclerView()
        // Omits the first parameter so its default applies; later pages from the scroll listener
        // pass false.
        viewModel.getMomentViewers(momentId = momentId)
        setupScrollListener()
        observeViewers()
    }

    private fun setupRecyclerView() {
        context?.let { adapter = GeneralUserAdapter(it) }
        layoutManager = LinearLayoutManager(context)
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = adapter
    }

    private fun setupScrollListener() {
        scrollListener = EndlessScrollListener(layoutManager)
        defaultRV.addOnScrollListener(scrollListener!!)
    }

    private fun observeViewers() {
        // Assigns rather than adds a handler, so only the latest assignment receives viewers
        // results.
        MomentCallbacks.onMomentViewersLoaded = { loaded, empty, data ->
            if (loaded) {
                // An empty flag replaces the rows, otherwise the page is appended; data and its
                // data list must be non-null here.
                if (empty) adapter.setItems(data!!.data!!) else adapter.addItems(data!!.data!!)
            }
        }
    }

    override fun layoutRes() = R.layout.fragment_moment_viewers

    companion object {
        fun newInstance(momentId: Long): MomentViewersFragment {
            return MomentViewersFragment().apply {
                // The id is kept in the fragment arguments, so a fragment recreated by the system
                // keeps it.
                arguments = bundleOf("momentId" to momentId)
            }
        }
    }

    inner class EndlessScrollListener(layoutManager: androidx.recyclerview.widget.LinearLayoutManager) :
        PaginationScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            // Both page and totalItemsCount are unused; the request depends only on momentId.
            viewModel.getMomentViewers(false, momentId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
