/*
 * Declares the binding contract for suggestion views: bind takes an item, its clicked flag and the
 * SuggestionsAdapter, other methods take child view caches, row lists or a header collection with
 * an index, and pushState returns an ItemState.
 */
package o

import android.content.Context
import android.view.View

interface SuggestionViewBinder {

    fun bind(context: Context, suggestionItem: SuggestionItem, isClicked: Boolean, suggestionsAdapter: SuggestionsAdapter)
    fun pushState(): ItemState

    fun bindViewCaches(context: Context, viewCache: List<SuggestionsAdapter.ChildViewCache>, index: Int)
    fun bindRow(context: Context, viewCache: List<SuggestionRow>, index: Int, clickedItemView: View)
    fun bindHeader(context: Context, viewCache: ItemCollection<SuggestionHeader>, index: Int, clickedItemView: View)
    fun bindSuggestionItem(context: Context, suggestionItem: SuggestionItem)
    fun rebind(context: Context, header: SuggestionHeader)

}
