/*
 * Callback contract that receives the current search query text.
 */
package app

interface SearchListener {
    fun onQueryChanged(query: String)
}
