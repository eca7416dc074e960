/*
 * Describes the read-only shape of a digital good, so load, bill and gaming-pin entries can be
 * listed and priced through one type.
 */
package com.belsarel.mall.ui.digitalgoods

import com.belsarel.mall.repository.model.BillsPaymentServiceInstructions
import com.belsarel.mall.repository.model.DynamicFields

interface DigitalGoodsData {
    val name: String
    val code: String
    val type: String
    val fee: String
    val logo: String?
    val category: String
    val fields: List<DynamicFields>?
    val status: String
    val digitalGoodsType: Int
    val minPostingTime: Long
    val maxPostingTime: Long
    val lykaFeeType: String
    val lykaFee: Int
    /**
     * The adapter backs this with a private constructor value.
     */
    fun hasLykaServiceFee(): Boolean
    val instruction: BillsPaymentServiceInstructions?
}
