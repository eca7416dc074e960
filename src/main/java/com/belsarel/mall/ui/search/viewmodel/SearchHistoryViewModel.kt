/*
 * Keeps an in-memory list of past search keywords, seeded from the constructor and published
 * through liveData, newest first.
 */
package com.belsarel.mall.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchHistoryViewModel(
    historyList: List<String>
) : ViewModel() {

    val liveData = MutableLiveData<List<String>>()

    init {
        liveData.value = historyList
    }

    fun clearHistory() {
        liveData.value = mutableListOf<String>()
    }

    /**
     * An existing keyword moves to the front, so adding b to [a, b] gives [b, a].
     */
    fun addSearchHistory(keyword: String) {
        liveData.value?.toMutableList()?.let {
            if (it.contains(keyword)) {
                it.remove(keyword)
            }
            it.add(0, keyword)
            liveData.value = it
        }
    }
}
