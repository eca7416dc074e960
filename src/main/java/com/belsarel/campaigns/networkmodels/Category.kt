/*
 * Mutable category record whose nullable fields default to empty strings, zero or false.
 */
package com.belsarel.campaigns.networkmodels

data class Category(
    var id: String? = "",
    var name: String? = "",
    var tagId: Long? = 0,
    var collectionId: Long? = 0,
    var type:String? = "",
    var imageUrl: String? = "",
    var selected: Boolean? = false
)
