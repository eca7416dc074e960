/*
 * Groups PeopleSearch entries under a header title that must be given.
 */
package com.belsarel.android.exploresearch.datasource.datamodel

data class TestPeopleData(var headerTitle: String, var peopleList: List<PeopleSearch>)
