/*
 * Callback reporting a CheckableItem's new checked state with a CompoundButton.
 */
package app

import android.widget.CompoundButton

interface CheckedChangeListener {
    fun onChecked(view: CheckableItem, isChecked: Boolean, tag: CompoundButton)
}
