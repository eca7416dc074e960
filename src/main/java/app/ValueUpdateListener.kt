/*
 * Callback receiving a new numeric value with a Context.
 */
package app

import android.content.Context

interface ValueUpdateListener {
    fun onUpdate(next: Double, context: Context)
}
