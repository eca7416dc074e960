package com.belsarel.mall.repository.network.model.res

/**
 * Every field is nullable, so a response missing any key still builds; only amount is val, the
 * rest can be reassigned after parsing.
 */
data class GamingPinsTopUpRes(
	var id: String?,
	var vendor: String?,
	var imageUrl: String?,
	var type: String?,
	var productCode: String?,
	var description: String?,
	var airtimeProductCode: String?,
	var j6wProductCode: String?,
	var details: String?,
	val amount: Int?,
	var serviceId: String?,
	var fee: Int?,
	var discount: Int?,
	var agentShare: Int?,
	var rdShare: Int?,
	var pdShare: Int?,
	var status: String?,
	var failedCount: Int?,
	var isDeleted: Boolean?,
	var createdAt: String?,
	var updatedAt: String?,
)
