/*
 * Declares callbacks to open a dialog from a Context with texts and flags, and to dismiss dialogs
 * through a FragmentManager.
 */
package o

import android.content.Context

import androidx.fragment.app.FragmentManager

interface ContextCallbacks {
    fun openDialog(context: Context, title: String, message: String, positiveText: String, negativeText: String, cancellable: Boolean, dismissible: Boolean)
    fun dismissDialogs(fd: FragmentManager)
}
