package com.belsarel.mall.repository.network.model.res

/** Bills and gaming-pin payments answer with the same meta (the server's timestamp). */
typealias CreateBillsPaymentMetaRes = CreateGamingPinsPaymentMetaRes
