/*
 * Holds a card-list reply: status message and code, success flag, a page of CardDataModel items, a
 * more-pages flag and count.
 */
package com.belsarel.service.repository.wallet

import com.belsarel.service.storage.model.CardDataModel

data class GetListCardsResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: List<CardDataModel>? = ArrayList(),
    var count: Int? = 0
)
