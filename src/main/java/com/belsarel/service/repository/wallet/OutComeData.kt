/*
 * Groups network status, reason, risk, seller message and type values as mutable fields, each with
 * a default.
 */
package com.belsarel.service.repository.wallet

/**
 * Some text fields default to an empty string and others to null; riskScore defaults to zero.
 */
data class OutComeData (
    var networkStatus   : String?  = "",
    var reason          : String?  = null,
    var riskLevel       : String?  = "",
    var riskScore       : Int      = 0,
    var sellerMessage   : String?  = "",
    var type            : String?  = null
)
