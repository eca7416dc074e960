/*
 * Carries one mutable Long id, which defaults to 0 when omitted.
 */
package com.belsarel.service.repository.post

/**
 * Equality, hashCode and copy all rest on the id alone.
 */
data class PostDeleteData(
	var id: Long = 0
)
