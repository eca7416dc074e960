/*
 * Creates a ContextDialogBuilder on this context, runs the caller's init block on it, and returns
 * it.
 */
@file:JvmName("Dialogs")

package app

import android.content.Context
import android.content.DialogInterface

fun Context.buildDialog(init: Percent<in DialogBuilder<out DialogInterface>, NoResult>): DialogBuilder<DialogInterface> {
    val builder = ContextDialogBuilder(this)
    init.invoke(builder)
    return builder
}
