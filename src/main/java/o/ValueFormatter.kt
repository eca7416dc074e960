/*
 * Declares formatting of an amount with an Android context; nothing is returned.
 */
package o

import android.content.Context

interface ValueFormatter {
    fun format(amount: Double, context: Context)
}
