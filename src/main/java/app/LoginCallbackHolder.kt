/*
 * Holds one process-wide login result callback, null until assigned.
 */
package app

import com.belsarel.core_lib.service.repository.general.GeneralResponse

object LoginCallbackHolder {
    var callback: ((Boolean, GeneralResponse) -> Unit)? = null
}
