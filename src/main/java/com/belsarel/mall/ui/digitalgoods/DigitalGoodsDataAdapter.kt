/*
 * Implements DigitalGoodsData as a plain value holder and builds it from three repository models
 * or as an empty placeholder. Each companion converter maps one source onto the shared shape and
 * turns null text into empty strings and null numbers into zero. It also tags the result with a
 * DigitalGoodsType code so callers can tell sources apart. Only the bills converter carries fees,
 * posting times, fields and instructions, while the other two fill these with empty defaults.
 */
package com.belsarel.mall.ui.digitalgoods

import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.repository.model.BillsPaymentServiceInstructions
import com.belsarel.mall.repository.model.DynamicFields
import com.belsarel.mall.repository.model.EServices
import com.belsarel.mall.repository.model.GamingPinsData

/**
 * The constructor defaults matter only to direct callers, since every converter below passes all
 * values explicitly.
 */
class DigitalGoodsDataAdapter(
    override val name: String,
    override val code: String,
    override val type: String,
    override val fee: String,
    override val logo: String? = null,
    override val category: String,
    override val fields: List<DynamicFields>? = listOf(),
    override val status: String,
    override val digitalGoodsType: Int = DigitalGoodsType.E_LOAD.value,
    override val minPostingTime: Long,
    override val maxPostingTime: Long,
    override val lykaFeeType: String,
    override val lykaFee: Int,
    private val hasLykaServiceFee: Boolean,
    override val instruction: BillsPaymentServiceInstructions?
) : DigitalGoodsData {

    /**
     * Returns the private constructor flag, so the value is fixed once the adapter is built.
     */
    override fun hasLykaServiceFee(): Boolean = hasLykaServiceFee

    /**
     * digitalGoodsType stores the Int, not the enum, so compare against value, for example
     * BILLS.value == 2.
     */
    enum class DigitalGoodsType(val value: Int) {
        E_LOAD(1), BILLS(2), GAMING_PINS(3)
    }

    companion object {
        /**
         * Passes the image URL through unchanged, so logo may be null here, unlike the bills
         * converter and the placeholder.
         */
        fun convertEServices(eServices: EServices): DigitalGoodsDataAdapter {
            return DigitalGoodsDataAdapter(
                name = eServices.name ?: "",
                code = eServices.code ?: "",
                type = eServices.type ?: "",
                logo = eServices.imageUrl,
                fee = "",
                category = "",
                fields = listOf(),
                status = "",
                digitalGoodsType = DigitalGoodsType.E_LOAD.value,
                minPostingTime = 0,
                maxPostingTime = 0,
                lykaFeeType = "",
                lykaFee = 0,
                hasLykaServiceFee = false,
                instruction = null
            )
        }

        /**
         * A missing hasLykaServiceFee becomes true, unlike the false used by the other converters,
         * and a missing logo becomes an empty string. Other nulls fall back to an empty string,
         * empty list or zero, except instructions, which may stay null.
         */
        fun convertBillsPaymentService(billsPaymentService: BillsPaymentService): DigitalGoodsDataAdapter {
            return DigitalGoodsDataAdapter(
                name = billsPaymentService.name ?: "",
                code = billsPaymentService.code ?: "",
                type = billsPaymentService.type ?: "",
                logo = billsPaymentService.logo ?: "",
                fee = billsPaymentService.fee ?: "",
                category = billsPaymentService.category ?: "",
                fields = billsPaymentService.fields ?: listOf(),
                status = billsPaymentService.status ?: "",
                digitalGoodsType = DigitalGoodsType.BILLS.value,
                minPostingTime = billsPaymentService.minPostingTime ?: 0,
                maxPostingTime = billsPaymentService.maxPostingTime ?: 0,
                lykaFeeType = billsPaymentService.lykaFeeType ?: "",
                lykaFee = billsPaymentService.lykaFee ?: 0,
                hasLykaServiceFee = billsPaymentService.hasLykaServiceFee ?: true,
                instruction = billsPaymentService.instructions
            )
        }

        /**
         * Uses vendor for both name and code, so two entries from the same vendor share a code.
         */
        fun convertGamingPinsData(gamingPinsData: GamingPinsData): DigitalGoodsDataAdapter {
            return DigitalGoodsDataAdapter(
                name = gamingPinsData.vendor ?: "",
                code = gamingPinsData.vendor ?: "",
                type = gamingPinsData.type ?: "",
                logo = gamingPinsData.imageUrl,
                fee = "",
                category = "",
                fields = listOf(),
                status = "",
                digitalGoodsType = DigitalGoodsType.GAMING_PINS.value,
                minPostingTime = 0,
                maxPostingTime = 0,
                lykaFeeType = "",
                lykaFee = 0,
                hasLykaServiceFee = false,
                instruction = null
            )
        }

        /**
         * Builds an E_LOAD-coded entry whose text fields are empty strings, whose numbers are zero
         * and whose logo is an empty string rather than null.
         */
        fun createPlaceHolder(): DigitalGoodsDataAdapter {
            return DigitalGoodsDataAdapter(
                name = "",
                code = "",
                type = "",
                logo = "",
                fee = "",
                category = "",
                fields = listOf(),
                status = "",
                digitalGoodsType = DigitalGoodsType.E_LOAD.value,
                minPostingTime = 0,
                maxPostingTime = 0,
                lykaFeeType = "",
                lykaFee = 0,
                hasLykaServiceFee = false,
                instruction = null
            )
        }
    }
}
