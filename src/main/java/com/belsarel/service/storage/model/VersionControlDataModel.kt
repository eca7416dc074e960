/*
 * Holds one version record's fields in a mutable data class, which derives equality, copy and
 * toString from them.
 */
package com.belsarel.service.storage.model

/**
 * Every property is nullable yet defaulted, so a no-argument instance is possible; dates stay
 * plain strings, unparsed.
 */
data class VersionControlDataModel(
    var id: Long?           =       0,
    var startDate: String?          =       "0001-01-01T00:00:00",
    var endDate: String?            =       "0001-01-01T00:00:00",
    var isMaintenance: Boolean?     =       false,
    var createDate: String?         =       "2019-08-07T16:30:43",
    var versionName: String?        =       "0.0.0",
    var minorVersion: Int?          =       0,
    var majorVersion: Int?          =       0,
    var changeLog: String?          =       "<p>Maintenance - Fix issue in backend</p>"

)
