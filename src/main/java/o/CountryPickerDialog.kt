/*
 * Shows a full-screen dialog listing the countries from CountryList, sorted by CountryLoader, and
 * reports the row the user taps to the listener supplied through newInstance or
 * setOnCountryPickedListener. onCreateView inflates the binding and then wires the close button,
 * the list and the search box. Typed text goes to the adapter's filter, and the adapter calls back
 * through onEmptyChanged to show or hide the no-results view. A tap goes through onCountryClick,
 * which notifies the listener and closes the dialog. The binding only lives between onCreateView
 * and onDestroyView.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.commons.R

/**
 * The listener is held only in a field, so a picked country is delivered only if it was set on
 * this instance; a picker the system recreates has lost it and closes.
 */
class CountryPickerDialog : DialogFragment(), CountryListAdapter.OnCountryClickListener {

    interface OnCountryPickedListener {
        fun onCountryPicked(country: Country)
    }

    private var listener: OnCountryPickedListener? = null
    private var binding: CountryPickerBinding? = null
    private var adapter: CountryListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Throws if called when no view exists, so use it only between onCreateView and onDestroyView.
     */
    private fun requireBinding(): CountryPickerBinding {
        return binding!!
    }

    fun setOnCountryPickedListener(listener: OnCountryPickedListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A picker the system recreates from saved state has lost its listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated without a parent, so its root is returned as the dialog's
        // content. It must be assigned before the setup calls, because each of them reads it.
        binding = CountryPickerBinding.inflate(LayoutInflater.from(context))
        setUpBackButton()
        setUpRecyclerView()
        setUpSearch()
        return binding?.root
    }

    override fun getTheme(): Int {
        return R.style.CommonsAlertDialogStyle
    }

    override fun onStart() {
        super.onStart()
        // Set here rather than in onCreateView because the dialog window exists by onStart. This
        // overrides the theme's size so the picker fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    private fun setUpRecyclerView() {
        binding?.run {

            val countries = CountryList.countries()
            adapter = CountryListAdapter(CountryLoader.sort(countries), this@CountryPickerDialog).also {
                adapter = it
            }
            layoutManager = LinearLayoutManager(requireContext())


            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    private fun setUpBackButton() {
        binding?.run {
            closeButton?.run {
                ViewHelper.setOnClick(this) {
                    dismiss()
                }
            }
        }
    }

    private fun setUpSearch() {
        // requireBinding is safe only because onCreateView calls this right after it assigns the
        // binding.
        requireBinding().searchEditTextView.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    DebugLogger.log(TAG, "country search :: $p0")
                    // Each edit refilters the whole list by the full current text. Clearing the
                    // box passes an empty string.
                    adapter?.filter?.filter(p0.toString())
                }

            })
        }
    }

    /**
     * The position is not used; only the country object reaches the listener. The dialog closes
     * even when no listener is set.
     */
    override fun onCountryClick(position: Int, country: Country) {
        listener?.onCountryPicked(country)
        dismiss()
    }

    /**
     * Called by the adapter with true when the filtered list becomes empty, which shows the
     * no-results view.
     */
    override fun onEmptyChanged(show: Boolean) {
        DebugLogger.log(TAG, "onSearchNoResult : = $show")
        binding?.run {
            noResults?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that a destroyed view is not held while the fragment object
        // survives.
        binding = null
    }

    companion object {
        val TAG = "CountryPickerDialog"

        /**
         * This is the only factory that attaches a listener when the dialog is created.
         */
        fun newInstance(token: OnCountryPickedListener?): CountryPickerDialog {
            return CountryPickerDialog().also {
                it.setOnCountryPickedListener(token)
            }
        }
    }
}
