package com.belsarel.service.storage.model

import android.os.Parcelable

import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.post.PostFeed

import kotlinx.parcelize.Parcelize

import o.TransactionType

/**
 * One wallet transaction: what moved ([transactionType], [value], [balance] after it), what it
 * refers to ([referenceType]/[referenceId]: a post, moment, user or cash-out) and, for cash-outs,
 * [encashmentStatus] and [finalAmount]. [type] is "debit" or "credit".
 */
@Parcelize
data class TransactionHistoryDataModel(
    var id: Long? = null,
    var userRewardId: String = "0",
    var transactionNumber: String? = null,
    var transactionType: TransactionType = TransactionType.UNKNOWN,
    var type: String? = null,
    var title: String? = null,
    var remarks: String? = null,
    var value: Double = 0.0,
    var balance: Double? = null,
    var finalAmount: Double? = null,
    var currency: String? = null,
    var referenceId: String? = null,
    var referenceType: String? = null,
    var associateId: String? = null,
    var encashmentStatus: String? = null,
    var createDate: String? = null,
    var user: User? = null,
    var post: PostFeed? = null,
    var moment: MomentDataModel? = null,
    var transactionLogs: List<TransactionLogs>? = null
) : Parcelable
