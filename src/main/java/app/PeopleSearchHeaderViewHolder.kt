/*
 * Shows a header string in the people search list by setting it on the header TextView.
 */
package app

import android.view.View
import android.widget.TextView

import com.belsarel.R

class PeopleSearchHeaderViewHolder(private val view: View) : BaseListAdapter.BaseViewHolder(view) {

    fun bind(header: String) {
        view.findViewById<TextView>(R.id.peopleSearchHeaderTXT).run {
            text = header
        }
    }
}
