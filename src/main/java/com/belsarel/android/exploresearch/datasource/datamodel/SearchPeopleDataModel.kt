/*
 * Groups users under an optional header title, which defaults to empty.
 */
package com.belsarel.android.exploresearch.datasource.datamodel

import com.belsarel.core_lib.model.User

data class SearchPeopleDataModel(var headerTitle: String? = "", var peopleList: List<User>)
