/*
 * Describes one blocked or reported post; ids default to 0 and text fields to empty strings.
 */
package com.belsarel.core_lib.model

data class BlockPostDataModel(
    var id: Long = 0,
    var userId: Long = 0,
    var reportedPostId: Long = 0,
    var blockedPostId: Long = 0,
    var reportDate: String? = "",
    var title: String? = "",
    var content: String? = "",
    var imagePath: String? = "",
    var url: String? = "",
    var type: String? = ""
)
