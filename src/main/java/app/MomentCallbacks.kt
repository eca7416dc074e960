/*
 * Holds global, nullable listeners for moment raters and viewers loads; each assignment replaces
 * any earlier listener.
 */
package app

import com.belsarel.service.repository.moments.MomentRatersResponse
import com.belsarel.service.repository.moments.MomentViewersResponse

object MomentCallbacks {

  var onMomentRatersLoaded: ((isLoading: Boolean, isSuccess: Boolean, users: MomentRatersResponse?) -> Unit)? =
    null

  var onMomentViewersLoaded: ((isLoading: Boolean, isSuccess: Boolean, users: MomentViewersResponse?) -> Unit)? =
    null

}
