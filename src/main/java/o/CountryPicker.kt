package o

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R

/*
 * What the sign-up's country picker (CountryPickerDialog) names around it.
 */

/** The country picker's views (res/layout/dialog_country_picker.xml). */
class CountryPickerBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val closeButton: View? = root.findViewById(R.id.closeButton)
    val searchEditTextView: EditText = root.findViewById(R.id.searchEditTextView)
    val noResults: TextView? = root.findViewById(R.id.noResults)

    companion object {
        fun inflate(inflater: LayoutInflater) = CountryPickerBinding(inflater.inflate(R.layout.dialog_country_picker, null, false))
    }
}

/** The picker's order: by name. */
object CountryLoader {
    fun sort(countries: List<Country>): List<Country> = ArrayList(countries.sortedBy { it.name })
}
