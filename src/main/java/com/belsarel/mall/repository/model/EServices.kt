package com.belsarel.mall.repository.model

/** An e-service tile of the digital goods screen (a telco for prepaid load): its code, name, category and logo. */
data class EServices(
    val id: Int,
    val eServicesId: String?,
    val eServicesName: String?,
    val eServicesCategory: String?,
    val imageUrl: String?
) {
    val code: String? get() = eServicesId
    val name: String? get() = eServicesName
    val type: String? get() = eServicesCategory
}
