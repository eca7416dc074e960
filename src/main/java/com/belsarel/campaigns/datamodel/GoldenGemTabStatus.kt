/*
 * Lists golden gem tab filters; All has a null id.
 */
package com.belsarel.campaigns.datamodel

enum class GoldenGemTabStatus(
    val id: String?
) {
    All(null),
    Active("Active"),
    Unlisted("Unlisted"),
    Completed("Completed"),
    Pending("Pending")
}
