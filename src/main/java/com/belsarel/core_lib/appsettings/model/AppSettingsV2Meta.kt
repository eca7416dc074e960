/*
 * Carries response metadata; every field is nullable and defaults to null.
 */
package com.belsarel.core_lib.appsettings.model

data class AppSettingsV2Meta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null,
)
