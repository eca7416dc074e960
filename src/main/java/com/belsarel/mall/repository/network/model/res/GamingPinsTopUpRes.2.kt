package com.belsarel.mall.repository.network.model.res

/**
 * Every field is nullable and defaults to null, so any key missing from a response leaves that
 * field null.
 */
data class GamingPinsTopUpRes (
    var vendor             : String? = null,
    var imageUrl           : String? = null,
    var type               : String? = null,
    var productCode        : String? = null,
    var description        : String? = null,
    var airtimeProductCode : String? = null,
    var j6wProductCode     : String? = null
)
