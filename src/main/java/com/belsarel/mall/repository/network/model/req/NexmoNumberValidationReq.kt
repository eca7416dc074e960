package com.belsarel.mall.repository.network.model.req

/**
 * Holds a phone number and its country code; equality and copy cover both fields.
 */
data class NexmoNumberValidationReq(
    var phoneNumber: String,
    var countryCode: String
)
