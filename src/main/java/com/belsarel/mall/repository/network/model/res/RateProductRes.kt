/*
 * Every field is nullable but defaults to a non-null value, including an empty RateProductData.
 */
package com.belsarel.mall.repository.network.model.res

data class RateProductRes(
    var message: String?= "",
    var status: Boolean ?= false,
    var statusCode: String ?= "",
    var hasMorePages: Boolean ?= false,
    var data: RateProductData?= RateProductData(),
    var count: Int ?= 0
)
