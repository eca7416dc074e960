/*
 * Holds a response's message, status, status code, paging flag, SendGemData payload and count as
 * mutable nullable properties.
 */
package com.belsarel.mall.repository.network.model.res

/**
 * Only statusCode has no default, so every constructor call must pass it; the others fall back to
 * empty or zero values.
 */
data class SendGemRes(

        var message : String?  = "",
        var status  : Boolean? = false,
        var statusCode: String?,
        var hasMorePage   : Boolean? = false,
        var data    : SendGemData?    = SendGemData(),
        var count   : Int?       = 0


)
