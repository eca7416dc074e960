/*
 * Dialog key listener that holds a KeyListenerState and hands each key event to a static method
 * located at runtime through ClassResolver, returning that method's boolean as the listener's
 * result. Exceptions from the call are unwrapped to their cause and rethrown without being
 * declared.
 */
package o;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class ReflectiveKeyListener implements DialogInterface.OnKeyListener {
    public final KeyListenerState cache;

    public ReflectiveKeyListener(KeyListenerState cache) {
        this.cache = cache;
    }

    // Resolves the handler class at runtime and forwards the key event to it reflectively
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        try {
            KeyListenerState state = this.cache;
            try {
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                // The looked-up method takes the state, the dialog, the key code boxed as an
                // Integer, and the event, and is invoked with a null receiver, so it must be
                // static.
                return ((Boolean) ((Class) ClassResolver.resolve((char) (MotionEvent.axisFromString("") + 1), 9 - KeyEvent.getDeadChar(0, 0), (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 19)).getMethod("getActivityToken", new Class[]{(Class) ClassResolver.resolve((char) (Color.rgb(0, 0, 0) + 16777216), 9 - (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getWindowTouchSlop() >> 8) + 19), DialogInterface.class, Integer.TYPE, KeyEvent.class}).invoke(null, new Object[]{state, dialogInterface, Integer.valueOf(keyCode), keyEvent})).booleanValue();
            } catch (Throwable e) {
                // Reflection wraps failures thrown by the invoked method, so the cause is rethrown
                // when present, giving the caller the handler's own exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The generic cast lets any Throwable, checked ones included, leave onKey, which declares
     * none; this method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
