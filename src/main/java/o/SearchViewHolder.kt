/*
 * Wraps the root view of a SearchViewBinding as a RecyclerView row.
 */
package o

import androidx.recyclerview.widget.RecyclerView

class SearchViewHolder(viewBinding: SearchViewBinding): RecyclerView.ViewHolder(viewBinding.root)
