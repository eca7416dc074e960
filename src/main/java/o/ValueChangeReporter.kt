/*
 * Reacts to a session check by reporting when the current value differs from the previous one. It
 * builds a ValueChange, packs it into a long, and gets a target object by reflection from a static
 * method on a decoded class. It then invokes a four-argument method on that target with the source
 * id, the packed value, the change's items and the splash identifier. Any reflection failure is
 * rethrown as its cause, or as itself when there is no cause.
 */
package o

import android.os.Process
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity

class ValueChangeReporter(private val sourceId: Int) :
    SessionChecks.Listener {
    override fun onChecked(session: SessionSnapshot) {
        val previous: Int = session.previousValue()
        val current: Int = session.currentValue()
        if (current != previous) {
            val change =
                ValueChange(current, previous, ChangeSource.DEFAULT)
            // The high 32 bits move down and bit 33 is set; for example 0x0000000500000000 becomes
            // 0x200000005.
            val packed: Long = (change.packedValue() shr 32) or 0x200000000L
            val target: Any?
            try {
                val decodedClass = ClassDecoder.decode(
                    Gravity.getAbsoluteGravity(0, 0) + 178,
                    KeyEvent.normalizeMetaState(0).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 25
                ) as Class<*>
                target = decodedClass.getMethod("ClientTransaction").invoke(null)
            } catch (th: Throwable) {
                // The cause is unwrapped so the caller sees the exception the invoked method
                // threw, not the reflection wrapper.
                throw (th.cause ?: th)
            }
            val id: Int = this.sourceId
            val items: List<String> =
                change.items()
            val identifier: String? =
                SplashScreenActivity.getIdentifier()
            try {
                // Only the sign of the CPU time matters here, adding -1, 0 or 1 to the decoder's
                // third argument.
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ClassDecoder.decode(
                    AndroidCharacter.getMirror('0').code + 96,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    35 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                ) as Class<*>).getMethod(
                    "getActivityToken",
                    Integer.TYPE,
                    java.lang.Long.TYPE,
                    List::class.java,
                    String::class.java
                ).invoke(target, id, packed, items, identifier)
            } catch (th2: Throwable) {
                throw (th2.cause ?: th2)
            }
        }
    }
}
