/*
 * Chooses one of four panel types from two independent decisions. The layout decision is the
 * visiting panel versus a message panel, and the map decision is whether a map is shown.
 */
package o

import android.content.Context

class ProfileHolderFactory {
    fun create(
        context: Context,
        withMessagePanel: Boolean,
        displayMap: Boolean,
        forceOutsideLayout: Boolean,
        addTimeMargin: Boolean,
        callback: ProfileAdapter.ProfileCallback
    ): ProfilePanel {
        // forceOutsideLayout overrides withMessagePanel. For example, withMessagePanel = true,
        // forceOutsideLayout = true and displayMap = false yields a ProfileCallbackWrapper.
        // addTimeMargin reaches only the message panels.
        return if (forceOutsideLayout || !withMessagePanel) {
            if (displayMap) {
                ProfileMapCallback(context, callback)
            } else {
                ProfileCallbackWrapper(context, callback)
            }
        } else {
            if (displayMap) {
                ProfileMessageMapPanel(context, addTimeMargin, callback)
            } else {
                ProfileMessagePanel(context, addTimeMargin, callback)
            }
        }
    }
}
