package com.belsarel.mall.repository.network.model.res

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments and
 * any property left out of a response stays null instead of failing construction.
 */
data class GamingPinsTopUpRes(
	val id: String? = null,
	val vendor: String? = null,
	val imageUrl: String? = null,
	val type: String? = null,
	val productCode: String? = null,
	val description: String? = null,
	val airtimeProductCode: String? = null,
	val j6wProductCode: String? = null,
	val details: String? = null,
	val amount: Int? = null,
	val serviceId: String? = null,
	val fee: Int? = null,
	val discount: Int? = null,
	val agentShare: Int? = null,
	val rdShare: Int? = null,
	val pdShare: Int? = null,
	val status: String? = null,
	val failedCount: Int? = null,
	val isDeleted: Boolean? = null,
	val createdAt: String? = null,
	val updatedAt: String? = null
)
