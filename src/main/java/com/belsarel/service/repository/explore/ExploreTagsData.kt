/*
 * Data class carrying a single mutable hashtag name for explore tags.
 */
package com.belsarel.service.repository.explore

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor.
 */
data class ExploreTagsData(var hashtagname: String = "")
