/*
 * Holds a country's currency and rate; all properties have defaults, so a no-argument constructor
 * exists.
 */
package com.belsarel.service.repository.bank

data class GemRateDataModel(
    var id: Long = 0L,
    var countryName: String? = "",
    var countryCode: String? = "",
    var currency: String? = "",
    var rate: Double = 0.0,
)
