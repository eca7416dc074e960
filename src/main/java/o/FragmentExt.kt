/*
 * Checks that the fragment is added and still has an activity.
 */
package o

import androidx.fragment.app.Fragment

fun Fragment.isAttachedToActivity(): Boolean {
    return activity != null && isAdded
}
