/*
 * Creates SearchHistoryViewModel with the given keyword list and throws IllegalArgumentException
 * for any other requested class.
 */
package com.belsarel.mall.ui.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchHistoryViewModelFactory(private val searchHistoryList: List<String>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // This check also passes when a superclass such as ViewModel is requested.
        return if (modelClass.isAssignableFrom(SearchHistoryViewModel::class.java)) {
            SearchHistoryViewModel(searchHistoryList) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")

    }

}
