package com.belsarel.service.storage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One line of a wallet transaction's log: when, what was done, and the status it left. */
@Parcelize
data class TransactionLogs(
    var id: Long = 0L,
    var createDate: String? = null,
    var remarks: String? = null,
    var status: String? = null
) : Parcelable
