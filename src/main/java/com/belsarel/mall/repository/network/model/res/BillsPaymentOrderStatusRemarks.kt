package com.belsarel.mall.repository.network.model.res

/** A bills status entry's remarks: the digital order remarks (message, providerResponse). */
typealias BillsPaymentOrderStatusRemarks = DigitalOrderStatusRemarks
