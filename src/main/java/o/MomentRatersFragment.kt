/*
 * Shows the users who rated one moment as a paged list. setupView builds the list, requests the
 * first page from MomentViewModel, attaches a scroll listener for later pages and installs a
 * MomentCallbacks handler. Loaded pages reach the adapter only through that handler.
 */
package o

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.MomentCallbacks
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_moment_raters.*

/**
 * Fragment for showing moment data
 */
class MomentRatersFragment : BaseFragment() {

    private val viewModel by lazy { ViewModelProvider(this).get(MomentViewModel::class.java) }
    // Falls back to 0 when the fragment has no arguments, as when it was not built by newInstance.
    private val momentId: Long by lazy { arguments?.getLong("momentId") ?: 0L }
    private lateinit var layoutManager: androidx.recyclerview.widget.LinearLayoutManager
    private var scrollListener: PaginationScrollListener? = null
    private lateinit var adapter: GeneralUserAdapter

    /**
     * Setting up views in fragment
     */
    override fun setupView() {
        super.setupView()
        // Must run before setupScrollListener, which reads the lateinit layoutManager set here.
        setupRecyclerView()
        // The first parameter keeps its default here, while later pages pass false.
        viewModel.getMomentRaters(momentId = momentId)
        setupScrollListener()
        observeRaters()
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

    private fun observeRaters() {
        MomentCallbacks.onMomentRatersLoaded = { loaded, empty, data ->
            if (loaded) {
                // If empty is true the rows are replaced, otherwise the page is appended; both
                // paths need data and its data list to be non-null.
                if (empty) adapter.setItems(data!!.data!!) else adapter.addItems(data!!.data!!)
            }
        }
    }

    override fun layoutRes() = R.layout.fragment_moment_raters

    companion object {
        fun newInstance(momentId: Long): MomentRatersFragment {
            return MomentRatersFragment().apply {
                // The id lives in the fragment arguments, so recreation by the system keeps it.
                arguments = bundleOf("momentId" to momentId)
            }
        }
    }

    inner class EndlessScrollListener(layoutManager: androidx.recyclerview.widget.LinearLayoutManager) :
        PaginationScrollListener(layoutManager) {

        /**
         * Ignores page and totalItemsCount, so the next page is requested by moment id alone.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            viewModel.getMomentRaters(false, momentId)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
