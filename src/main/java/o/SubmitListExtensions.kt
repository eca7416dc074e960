package o

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.explore.common.PageListTimeoutHandlerLifecycleObserver

/**
 * onComplete runs exactly once per call on the success paths, or with an empty list after the
 * timeout (2000 ms by default) if nothing arrives first.
 */
fun <T, E : RecyclerView.ViewHolder>  PagedListAdapter<T, E>.submitListWithTimeout(
      pageList: PagedList<T>?,
     lifecycleOwner: LifecycleOwner,
     submitListTimeoutHandler: Handler = Handler(Looper.getMainLooper()),
     timeout: Long = 2000,

    onComplete: (List<T>) -> Unit = {}
) {
    // The observer receives the same handler so the pending timeout can be dropped with the
    // lifecycle.
    lifecycleOwner.lifecycle.addObserver(PageListTimeoutHandlerLifecycleObserver(submitListTimeoutHandler))

    // always remove current callbacks and perform the timeout logic again
    submitListTimeoutHandler.removeCallbacksAndMessages(null)
    // If this fires first, callers get an empty list while the adapter keeps its old items.
    var timedOut = false
    submitListTimeoutHandler.postDelayed({ timedOut = true; onComplete(emptyList()) }, timeout)

    // check if there is an item in the adapter's current list
    if (!currentList.isNullOrEmpty()) {
        // the adapter already has items: wait until the paged list gets its first item
        // before submitting it
        pageList?.addWeakCallback(
            null,
            object : PagedList.Callback() {
                // Only an insert at index 0 counts as the first page arriving. Later inserts are
                // ignored until then.
                override fun onInserted(position: Int, count: Int) {
                    // an item was inserted at index 0
                    if (position == 0) {
                        // submit the list now and propagate onCompleted
                        submitListTimeoutHandler.removeCallbacksAndMessages(null)
                        // The handler is cleared first so the timeout cannot also call onComplete
                        // after this point.
                        submitList(pageList)
                        if (!timedOut) onComplete(pageList ?: emptyList())
                        // remove itself as listener
                        pageList.removeWeakCallback(this)
                    }
                }

                override fun onChanged(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
            }
        )
    } else {
        // submit the list and complete once it is committed
        submitList(pageList) {
            submitListTimeoutHandler.removeCallbacksAndMessages(null)
            if (!timedOut) onComplete(pageList ?: emptyList())
        }
    }
}
