/*
 * A one-argument click lambda that looks up a class through ClassLookup and calls that class's
 * static value method with the stored host. The clicked View is accepted but not used. Both the
 * target class and its parameter type are resolved from chars and ints built from platform calls.
 * Any reflection failure is rethrown as its underlying cause.
 */
package o

import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ViewClickLambda(private val host: ViewHost): Lambda<Unit>(1),
    Function1<View, Unit> {

    override fun invoke(p1: View) {
        value(p1)
    }

    // Hands the host to a static "value" method of a class resolved at runtime
    fun value(it: View) {
        try {
            val c = (KeyEvent.normalizeMetaState(0) + 42953).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            (ClassLookup.find(c,
                if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1,
                8 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                .getMethod("value",
                    ClassLookup.find((42953 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                        ViewConfiguration.getMaximumFlingVelocity() shr 16,
                        9 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>)
                .invoke(null, host)
        } catch (e: Throwable) {
            // Unwraps InvocationTargetException so that callers see the exception the invoked
            // method itself threw.
            throw e.cause ?: e
        }
    }

}
