/*
 * A user's title range, with start inclusive and end exclusive.
 */
package o

import com.belsarel.android.notification.model.User

data class UserSpan (
    val startIndex : Int,
    val endIndex : Int,
    val userId : String?,
    val user: User?)
