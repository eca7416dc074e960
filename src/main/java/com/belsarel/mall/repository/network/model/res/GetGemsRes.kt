/*
 * Response holder with status fields, a more-pages flag, a single Gem and a count, each nullable
 * with defaults.
 */
package com.belsarel.mall.repository.network.model.res

import com.belsarel.core_lib.model.Gem

data class GetGemsRes(

    var message: String? = "",

    var status: Boolean? = false,

    var statusCode: String? = "",

    var hasMorePages: Boolean? = false,

    var data: Gem? = Gem(),

    var count: Int? = 0
)
