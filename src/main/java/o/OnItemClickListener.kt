/*
 * Single-method callback that receives the clicked view.
 */
package o

import android.view.View

internal interface OnItemClickListener {
    fun onItemClick(view: View)
}
