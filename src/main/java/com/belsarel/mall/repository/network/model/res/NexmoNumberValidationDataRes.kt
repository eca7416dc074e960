/*
 * Holds the decoded response of a phone number validation lookup, with each property bound to its
 * snake_case JSON key through Moshi's @Json annotation.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Every property is a nullable var, so a null JSON value is accepted for any field.
 */
data class NexmoNumberValidationDataRes(
    @Json(name="status") var status: Int?,
    @Json(name="status_message") var status_message: String?,
    @Json(name="request_id") var request_id: String?,
    @Json(name="international_format_number") var international_format_number: String?,
    @Json(name="national_format_number") var national_format_number: String?,
    @Json(name="country_code") var country_code: String?,
    @Json(name="country_code_iso3") var country_code_iso3: String?,
    @Json(name="country_name") var country_name: String?,
    @Json(name="country_prefix") var country_prefix: String?
)
