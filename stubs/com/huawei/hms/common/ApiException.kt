// Stand-in for Huawei HMS core (not served by the registry): an error from an HMS call.
package com.huawei.hms.common

open class ApiException(val statusCode: Int, message: String?) : Exception(message)
