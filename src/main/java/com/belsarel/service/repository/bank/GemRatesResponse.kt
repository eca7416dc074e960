package com.belsarel.service.repository.bank

/** The gem-to-cash rates by country. */
data class GemRatesResponse(
    var message: String? = null,
    var status: Boolean? = false,
    var data: List<GemRateDataModel>? = null
)
