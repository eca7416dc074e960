package com.belsarel.mall.repository.model

import com.belsarel.mall.repository.network.model.res.BillsOrderDetailsMeta
import com.belsarel.mall.repository.network.model.res.BillsOrderHistoryMeta

/** The billers list pages like the bills history (hasNextPage, currentPage); the categories answer with the plain meta. */
typealias BillsPaymentMeta = BillsOrderHistoryMeta
typealias BillersCategoriesMeta = BillsOrderDetailsMeta
