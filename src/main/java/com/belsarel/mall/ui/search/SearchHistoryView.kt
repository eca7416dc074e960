/*
 * Custom ConstraintLayout that lists previously searched keywords in a RecyclerView it adds beside
 * its chip group. Keywords are kept as a JSON list in a private preferences file, under one key
 * per orderFieldIndex. Assigning previousSearch loads that list, appends the new keyword and
 * refreshes the rows. The clear button empties the whole file and the shown list.
 */
package com.belsarel.mall.ui.search

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.R
import com.belsarel.mall.databinding.LykashopSearchHistoryBinding

class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attr, defStyle) {


    private val binding = LykashopSearchHistoryBinding.inflate(LayoutInflater.from(context), this).apply {
        val layoutManager = LinearLayoutManager(context)
        tvClear.setOnClickListener {
            // clear() drops the keys for every orderFieldIndex, not only the one shown.
            sharedPreferences.edit().clear().apply()
            adapter.searchHistoryList = mutableListOf()
            adapter.notifyDataSetChanged()
        }
    }

    private val gson by lazy { Gson() }
    private val sharedPreferences: SharedPreferences by lazy { context.getSharedPreferences(SEARCH_HISTORY_PREFS, Context.MODE_PRIVATE) }

    /**
     * Starts empty with no callback; rows do nothing on tap until setOnKeywordClickListener is
     * called.
     */
    private val adapter by lazy { SearchHistoryAdapter(mutableSetOf<String>().toMutableList(), null) }

    init {
        // The layout has no list of its own, so the keywords' list is added under its chip group.
        // This runs here, not in binding's apply block, because adapter's lazy delegate is only
        // set once its declaration above has run.
        (binding.cgSearchHistory.parent as ViewGroup).addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        })
    }

    var previousSearch: SearchKeywordData? = null
        set (value) {
            field = value
            // A null assignment only stores the field; the shown list stays as it was.
            value?.run {
                // For example, orderFieldIndex 3 reads and writes SEARCH_HISTORY_PREFS_3, so each
                // index keeps its own history.
                val key = SEARCH_HISTORY_PREFS + "_" + this.orderFieldIndex
                val savedList = sharedPreferences.getString(key, "")
                val keywordList = mutableListOf<String>()
                if (savedList?.isNotEmpty() == true) {
                    val data = gson.fromJson<List<String>>(savedList, object : TypeToken<List<String>>() {}.type)
                    keywordList.addAll(data)
                }
                // Blank or already-saved keywords leave storage untouched. A new one goes at the
                // end, so the list runs from oldest to newest.
                if (this.keyword.isNotEmpty() && !keywordList.contains(this.keyword)) {
                    keywordList.add(this.keyword)
                    sharedPreferences.edit().putString(key, gson.toJson(keywordList)).apply()
                }

                // distinct() still drops repeats that may already sit in the stored JSON.
                adapter.searchHistoryList = keywordList.distinct()
                adapter.notifyDataSetChanged()
            }
        }

    fun setOnKeywordClickListener(percent: ((keyword: String) -> Unit)?) {
        adapter.onKeywordClickListener = percent
    }

    companion object {
        private const val SEARCH_HISTORY_PREFS = "SEARCH_HISTORY_PREFS"
    }

}
