/*
 * Acts as a home-list holder that turns rv_moment_home into a horizontal list whose endless scroll
 * listener asks the view model for more moments. The constructor attaches the layout manager and
 * the listener once. setAdapter supplies the rows, and refresh resets the listener's paging state.
 */
package o

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.HomeViewModel
import com.belsarel.R

class HomeMomentsBinder(
    private val context: Context,
    private val view: View,
    val viewModel: HomeViewModel
) :
    HomeAdapter.BaseViewHolder(view) {

    private var layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private var scrollListener: EndlessScrollListener? = null


    /**
     * The layoutManager property is initialized before this block runs, so the listener wraps the
     * same manager the RecyclerView uses.
     */
    init {
        view.findViewById<RecyclerView>(R.id.rv_moment_home).layoutManager = layoutManager
        setupScrollListener()
    }
    private fun setupScrollListener() {
        // The null check keeps repeated calls from stacking a second listener on the same
        // RecyclerView.
        if (scrollListener == null) {
            AppLog.log(AppLog.DEBUG, "gethomemoments", "ScrollListeners is null")
            scrollListener = ScrollListener(layoutManager)
            view.findViewById<RecyclerView>(R.id.rv_moment_home).addOnScrollListener(scrollListener!!)
        }

    }


    inner class ScrollListener(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager) {
        /**
         * offset and itemCount are ignored. Every trigger makes the same loadHomeMoment(false)
         * call.
         */
        override fun onLoadMore(offset: Int, itemCount: Int) {
            viewModel.loadHomeMoment(false)
        }
    }

    fun refresh() {
        scrollListener?.reset()
    }

    fun setAdapter(adapter: MomentsAdapter) {
        view.findViewById<RecyclerView>(R.id.rv_moment_home).adapter=adapter
    }
}
