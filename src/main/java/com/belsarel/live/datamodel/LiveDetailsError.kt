/*
 * Holds an immutable error code, type and message, each an empty string by default.
 */
package com.belsarel.live.datamodel

data class LiveDetailsError (val code: String? = "",
                             val type: String? = "",
                             val message: String? = "")
