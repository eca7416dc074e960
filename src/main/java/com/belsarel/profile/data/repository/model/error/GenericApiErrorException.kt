/*
 * Exception for API errors whose message is never null, since a null message becomes empty.
 */
package com.belsarel.profile.data.repository.model.error

class GenericApiErrorException(message: String? = null): Exception(message.orEmpty())
