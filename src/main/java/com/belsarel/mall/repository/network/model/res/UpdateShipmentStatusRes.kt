/*
 * Holds a shipment status update result as four nullable string fields.
 */
package com.belsarel.mall.repository.network.model.res

data class UpdateShipmentStatusRes(
    val id: String?,
    val status: String?,
    val statusRemark: String?,
    val createdAt: String?,
)
