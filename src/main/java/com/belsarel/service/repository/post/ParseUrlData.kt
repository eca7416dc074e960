/*
 * Holds four mutable nullable text fields, each defaulting to an empty string.
 */
package com.belsarel.service.repository.post

data class ParseUrlData(
    var title: String? = "",
    var description: String? = "",
    var url: String? = "",
    var image: String? = "")
