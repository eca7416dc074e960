package com.belsarel.mall.repository.network.model.res

/** The biller part of a bills order has the gaming-pin transaction's shape (name, code, type, logo, category, amounts). */
typealias BillsPaymentTransactionData = GamingPinsTransactionData
