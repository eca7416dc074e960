/*
 * Holds a numeric status code and an optional message, both defaulting to empty.
 */
package com.belsarel.core_lib.model

data class Error(val status_code: Int = 0, val status_message: String? = null) {
}
