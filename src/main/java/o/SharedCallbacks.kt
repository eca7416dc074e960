/*
 * Holds process-wide callback slots and a full-screen dialog for picking a country. Only
 * SharedCallbacks itself can assign commentCallback, while any code can assign searchCallback.
 * CountryDialog lists CountryData.getCountries() in a RecyclerView and narrows that list through
 * the adapter's filter as the search text changes. When a country is tapped, it passes that
 * country to its callback and closes.
 */
package o

import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.explore.PeopleSearchResponse
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R

object SharedCallbacks {
    /**
     * Because the setter is private, other code can read and invoke this callback but cannot
     * replace it.
     */
    var commentCallback: ((Boolean, Comment, GeneralResponse) -> Unit)? = null
        private set
    var searchCallback: ((String, PeopleSearchResponse) -> Unit)? = null

    class CountryDialog : BaseDialog(),
            CountryAdapter.OnCountryClickListener {
        companion object {
            val TAG = "CountryDialog"

            /**
             * The callback lives in a field, not in arguments, so a dialog recreated by the system
             * comes back with no callback and closes.
             */
            fun newInstance(type: ((CountryData.Country, Int) -> Unit)?): CountryDialog {
                val fragment = CountryDialog()
                fragment.setCountryCallback(type)
                return fragment
            }
        }

        /**
         * The adapter is created on first use in setupCountryList, so the fragment must be
         * attached to a context by then.
         */
        private val adapter: CountryAdapter by lazy {
            CountryAdapter(requireContext())
        }
        private var callback: ((CountryData.Country, Int) -> Unit)? = null

        fun setCountryCallback(type: ((CountryData.Country, Int) -> Unit)?) {
            callback = type
        }

        override fun onViewReady(savedInstanceState: Bundle?) {
            // A dialog the system recreates from saved state has lost its callback, so it closes.
            if (savedInstanceState != null) dismiss()
            setupCountryList()
            setupSearch()
        }

        private fun setupCountryList() {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.countryRV).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.countryRV).adapter = adapter

            // Row clicks go to this dialog's onCountryClick, and the list starts as the full
            // country list before any filter is applied.
            adapter.listener = this
            adapter.setItems(CountryData.getCountries())
            requireView().findViewById<ImageView>(R.id.mainBackButtonIV).setOnClickListener { dismiss() }
        }

        private fun setupSearch() {
            // Each change refilters with the whole current query, not just the inserted
            // characters; start, before and count go unused.
            onTextChanged(requireView().findViewById<EditText>(R.id.searchET)) { text, start, before, count ->
                DevLog.log("general", "country search :: $text")
                adapter.filter.filter(text.toString())
            }
        }

        override fun onCountryClick(country: CountryData.Country) {
            // The second argument is always 0 here, and with no callback set the dialog still
            // closes.
            callback?.invoke(country, 0)
            dismiss()
        }

        override fun onStart() {
            super.onStart()
            // The dialog fills the screen in both directions.
            setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        override fun getAnimationStyle(): Int = com.zendesk.sdk.R.style.Animation_Design_BottomSheetDialog

        override fun getLayoutId(): Int = R.layout.dialog_country
    }
}
