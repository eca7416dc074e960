/*
 * Shows past search keywords as chips and handles query submission from the host activity's
 * SearchView, then either hands the keyword to GroceryActivity or opens SearchActivity. History
 * lives in an activity-scoped SearchHistoryViewModel seeded from a JSON list in SharedPreferences.
 * Every LiveData emission redraws all chips and writes the whole list back as JSON. The query
 * listener is attached in onAttach and removed in onDetach, where every registered done-search
 * callback also runs. onCreate must build the view model before onCreateView subscribes to it.
 */
package com.belsarel.mall.ui.search

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.R
import com.belsarel.mall.ui.grocery.GroceryActivity
import com.belsarel.mall.ui.search.viewmodel.SearchHistoryViewModel
import com.belsarel.mall.ui.search.viewmodel.SearchHistoryViewModelFactory
import com.belsarel.mall.ui.shop.OnDetailClickListener
import com.belsarel.mall.ui.shop.viewmodel.ProductType

class SearchHistoryFragment : Fragment(), SearchView.OnQueryTextListener, OnDetailClickListener {
    private lateinit var viewModel: SearchHistoryViewModel
    private var viewModelFactory: SearchHistoryViewModelFactory? = null
    private var searcAllCategory: Boolean = false
    private var isFromGrocery: Boolean = false

    private val sharedPreferences: SharedPreferences by lazy {
        requireContext().getSharedPreferences(PREFS_FILE_KEY, Context.MODE_PRIVATE)
    }

    /**
     * Callbacks accumulate with no dedup or removal, so registering one twice makes it run twice
     * on detach. Null entries are kept and skipped when invoked.
     */
    private val onDoneSearchListeners: MutableList<(() -> Unit)?> = mutableListOf()

    fun setOnDoneSearchListener(spread: (() -> Unit)?) {
        onDoneSearchListeners.add(spread)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needs sv_lykashop in the activity's layout; submissions then reach onQueryTextSubmit
        // until onDetach.
        requireActivity().findViewById<SearchView>(R.id.sv_lykashop).setOnQueryTextListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        requireActivity().findViewById<SearchView>(R.id.sv_lykashop).setOnQueryTextListener(null)
        // Runs on each detach, whether or not a search was submitted.
        onDoneSearchListeners.forEach { it?.invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searcAllCategory = arguments?.getBoolean(ARGS_SEARCH_ALL_CATEGORY, false) ?: false
        isFromGrocery = arguments?.getBoolean(ARGS_FROM_GROCERY, false) ?: false
        // Must run before onCreateView, which observes the view model created here.
        setupViewModel()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        subscribeUi()
        return inflater.inflate(R.layout.lykashop_fragment_search_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClicks()
    }

    private fun setupViewModel() {
        // Gson gives null when nothing is stored yet, and the empty list is used instead.
        val savedHistory = sharedPreferences.getString(PREFS_KEY_SEARCH_HISTORY, "")
        val listType = object : TypeToken<List<String>>() {}.type
        val savedSearchHistoryList: List<String> = Gson().fromJson(savedHistory, listType) ?: mutableListOf()

        // The view model is scoped to the activity, so the factory's saved list only seeds it on
        // first creation. Later fragments reuse the live instance and its current history.
        activity?.let {
            viewModelFactory = SearchHistoryViewModelFactory(savedSearchHistoryList)
            viewModel =
                ViewModelProviders.of(it, viewModelFactory!!).get(SearchHistoryViewModel::class.java)
        }

    }

    private fun setupClicks() {
        requireView().findViewById<TextView>(R.id.btn_clear_history).setOnClickListener {
            clearSearchHistory()
        }
    }

    private fun subscribeUi() {
        // This is tied to the view lifecycle, so each new view re-subscribes and gets the current
        // list. Every emission removes all chips before adding one per keyword.
        viewModel.liveData.observe(viewLifecycleOwner) { history ->
            requireView().findViewById<ChipGroup>(R.id.cg_search_history).removeAllViews()
            history.forEach {
                val contextThemeWrapper = ContextThemeWrapper(activity, R.style.ChipAppTheme)
                val chip = Chip(contextThemeWrapper)
                chip.text = it
                chip.setOnClickListener { _ ->
                    clearFocusOfSearchView(it)
                    showSearchResults(it)
                }
                chip.chipBackgroundColor =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.lykashop_chip_color))
                chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.lykashop_chip_text_color))
                requireView().findViewById<ChipGroup>(R.id.cg_search_history).addView(chip)
            }

            // Persisting on every emission keeps the stored JSON equal to the list last shown,
            // which setupViewModel reads on the next creation.
            val historyString = Gson().toJson(history)
            sharedPreferences.edit {
                putString(PREFS_KEY_SEARCH_HISTORY, historyString)
            }
        }
    }

    private fun clearFocusOfSearchView(keyword: String) {
        requireActivity().findViewById<SearchView>(R.id.sv_lykashop).setQuery(keyword, false)
        requireActivity().findViewById<SearchView>(R.id.sv_lykashop)
            .clearFocus()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets the SearchView apply its default handling for a null query.
        if (query == null) return false
        clearFocusOfSearchView(query)
        showSearchResults(query)
        // Only the stored copy is trimmed; the search itself uses the raw query.
        viewModel.addSearchHistory(query.trim().toString())
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing is consumed without doing anything; results only come on submit or chip tap.
        return true
    }

    private fun clearSearchHistory() {
        viewModel.clearHistory()
    }

    private fun showSearchResults(keyword: String) {
        Log.d("ChipClick", "Recent search tapped: ${keyword}")
        // The grocery flag comes from this instance's arguments, so each instance keeps its own.
        if(isFromGrocery) {
            (requireContext() as GroceryActivity).goToSearch(keyword)
        } else {
            // The keyword and the SEARCH_HISTORY product type travel as extras, and the zero
            // transition afterwards turns off the switch animation.
            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.putExtra("EXTRA_SEARCH_KEYWORD", keyword)
            intent.putExtra("EXTRA_PRODUCT_TYPE", ProductType.SEARCH_HISTORY.value)
            requireActivity().startActivity(intent)
            requireActivity().overridePendingTransition(0, 0)
        }
    }

    companion object {
        const val FRAGMENT_TAG = "SearchHistoryFragment"

        const val PREFS_FILE_KEY = "PREFS_FILE_KEY_SEARCH_HISTORY"
        const val PREFS_KEY_SEARCH_HISTORY = "PREFS_KEY_SEARCH_HISTORY"

        const val ARGS_SEARCH_ALL_CATEGORY = "ARGS_SEARCH_ALL_CATEGORY"
        private const val ARGS_FROM_GROCERY = "ARGS_FROM_GROCERY"
        var fromGrocery = false

        /**
         * Both flags go into arguments, which onCreate reads back, so they survive fragment
         * recreation.
         */
        fun newInstance(searcAllCategory: Boolean = false, fromGrocery: Boolean = false): SearchHistoryFragment {
            val fragment = SearchHistoryFragment()
            val args = Bundle()
            args.putBoolean(ARGS_SEARCH_ALL_CATEGORY, searcAllCategory)
            args.putBoolean(ARGS_FROM_GROCERY, fromGrocery)
            fragment.arguments = args
            // Also mirrored into shared state; the fragment itself reads the value from arguments.
            this.fromGrocery = fromGrocery
            return fragment
        }
    }

    override fun onClickDetail(productId: String) {
    }

}
