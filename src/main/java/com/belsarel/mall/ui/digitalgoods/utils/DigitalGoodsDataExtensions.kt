/*
 * Converts mixed lists of repository models into DigitalGoodsData through DigitalGoodsDataAdapter,
 * and checks whether a converted item carries none of the usual service details.
 */
package com.belsarel.mall.ui.digitalgoods.utils

import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.repository.model.EServices
import com.belsarel.mall.repository.model.GamingPinsData
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsData
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsDataAdapter

/**
 * Each element is tested against three types in turn; anything else is dropped without error, so
 * the result keeps input order but may be shorter.
 */
fun <T> List<T>.mapToDigitalGoods() : List<DigitalGoodsData> {
    val list:ArrayList<DigitalGoodsData> = ArrayList()
    forEach {
        if(it is EServices) {
            val data = DigitalGoodsDataAdapter.convertEServices(it)
            list.add(data)
        } else if (it is BillsPaymentService) {
            val data = DigitalGoodsDataAdapter.convertBillsPaymentService(it)
            list.add(data)
        } else if(it is GamingPinsData) {
            val data = DigitalGoodsDataAdapter.convertGamingPinsData(it)
            list.add(data)
        }
    }

    return list
}

fun DigitalGoodsData.isPrepaidLoad() : Boolean {
    // True only when code, fee and category are all empty and fields is null or empty; for
    // example, a non-empty fee alone makes it false.
    return (this.code.isEmpty() && this.fee.isEmpty() && this.category.isEmpty() && (this.fields == null || (this.fields?.isEmpty() == true)))
}
