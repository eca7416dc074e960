package o

/**
 * The adapter a SelectionTracker redraws: the SmartRecyclerAdapter copy.
 */
typealias SelectionAdapter = SmartRecyclerAdapter

fun SelectionAdapter.refreshItem(position: Int) = refreshItemAt(position)
