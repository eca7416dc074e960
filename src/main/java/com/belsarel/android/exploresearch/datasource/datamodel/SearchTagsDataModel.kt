/*
 * Groups tag entries under an optional header title, empty by default.
 */
package com.belsarel.android.exploresearch.datasource.datamodel

import com.belsarel.service.repository.explore.TagsDataModel

data class SearchTagsDataModel(var headerTitle: String? = "", var tagsList: List<TagsDataModel>)
