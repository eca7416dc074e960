/*
 * Mutable holder for three nullable string identifiers, each defaulting to empty.
 */
package com.belsarel.mall.repository.network.model.res

data class SendGemData(
    var referenceId: String? = "",
    var senderTransactionNumber: String? = "",
    var recipientTransactionNumber: String? = ""
)
