/*
 * An abstract data binding that exposes one TextView, label, and passes the other arguments to
 * ViewDataBinding.
 */
package o

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding

abstract class SingleTextBinding protected constructor(
	_bindingComponent: Any?,
	_root: View,
	_localFieldCount: Int,
	@JvmField val label: TextView
): ViewDataBinding(
	_bindingComponent,
	_root,
	_localFieldCount
)
