/*
 * Holds a bill payment service's category and status, which setters can replace later, plus a fee
 * type and fee amount fixed at construction. Callers read all four through the getter methods,
 * since the fields are private.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import shared.ListDefaults

/**
 * Every argument defaults to null except fields, which defaults to ListDefaults.defaultList().
 */
class BillsPaymentService(
    id: String? = null,
    name: String? = null,
    description: String? = null,
    category: String? = null,
    status: String? = null,
    logo: String? = null,
    type: String? = null,
    lykaFeeType: String? = null,
    lykaFee: Int? = null,
    fields: List<*>? = ListDefaults.defaultList(),
    note: String? = null,
    active: Boolean? = null,
    createdAt: Long? = null,
    updatedAt: Long? = null,
    instructions: BillsPaymentServiceInstructions? = null,
    featured: Boolean? = null
) : Parcelable {

    /**
     * A var so setCategory can replace it, null included.
     */
    private var category: String? = category

    private var status: String? = status

    /**
     * A val with no setter, so lykaFeeType and lykaFee keep their constructor values.
     */
    private val lykaFeeType: String? = lykaFeeType

    private val lykaFee: Int? = lykaFee

    fun getCategory(): String? {
        return category
    }

    fun setCategory(category: String?) {
        this.category = category
    }

    fun getStatus(): String? {
        return status
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun getLykaFeeType(): String? {
        return lykaFeeType
    }

    fun getLykaFee(): Int? {
        return lykaFee
    }
}
