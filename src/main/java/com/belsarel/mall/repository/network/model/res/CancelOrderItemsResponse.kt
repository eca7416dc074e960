package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

// 주문 내 개별 상품 주문 취소
data class CancelOrderItemsResponse(
	// 필수 값 X
	@Json(name = "meta")				val meta							: CancelOrderItemsMeta?				= null,
)
