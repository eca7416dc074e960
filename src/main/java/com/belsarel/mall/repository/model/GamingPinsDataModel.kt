package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * equals, hashCode and copy use only the constructor fields, so two pins differing only in
 * selection compare equal.
 */
@Parcelize
data class GamingPinsDataModel(
    private var id: String = "",
    private var vendor: String? = null,
    private var imageUrl: String? = null,
    private var type: String? = null,
    private var productCode: String? = null,
    private var description: String? = null,
    private var details: String? = null,
    private var amount: Int = 0,
    private var serviceId: String? = null,
    private var fee: Int? = 0,
    private var discount: Int? = 0,
    private var status: String? = "INACTIVE",
    private var createdAt: String? = null,
    private var updatedAt: String? = null
) : Parcelable {
    // UI state, not part of the constructor
    private var selected: Boolean = false
    /**
     * Body properties are skipped by Parcelize, so selected and backgroundColor come back as false
     * and 0 after the model passes through a Parcel.
     */
    private var backgroundColor: Int = 0

    fun getId() = id
    fun setId(id: String) {
        this.id = id
    }

    fun getVendor() = vendor
    fun setVendor(vendor: String?) {
        this.vendor = vendor
    }

}
