/*
 * Carries one mutable post ID, whose default of 0 gives the class a no-argument constructor.
 */
package com.belsarel.service.repository.post

data class PostHighlightsData (
    var postId: Long = 0,
    )
