/*
 * Binds a section header row: its title, an optional "see more" link, and a click that reports
 * this header's code to the callback.
 */
package app

import android.view.View
import android.widget.TextView
import com.belsarel.R

class HeaderViewHolder(
  view: View, val callback: HeaderCallback
) : SectionAdapter.BaseViewHolder(view) {
  private val headerText = itemView.findViewById<TextView>(R.id.tv_header)
  private val tvSeeMore = itemView.findViewById<TextView>(R.id.tv_see_more)
  private var headerCode = ""

  fun bind(headerName: String, headerCode: String, showSeeMore: Boolean) {
    this.headerCode = headerCode
    headerText.text = headerName
    tvSeeMore.visibility = if (showSeeMore) View.VISIBLE else View.GONE
    // The listener is replaced on every bind, so a recycled holder reports the code from its
    // latest bind.
    tvSeeMore.onClick { callback.onSeeMoreClicked(headerCode) }
  }

}
