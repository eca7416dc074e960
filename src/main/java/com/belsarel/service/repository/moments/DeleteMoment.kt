/*
 * Mutable data holder carrying a single Long id, which defaults to zero.
 */
package com.belsarel.service.repository.moments

data class DeleteMoment(
    var id: Long = 0L
)
