/*
 * Observes a LiveData of BuyGemsPaymentOptions and forwards each value, together with the
 * BuyGemsHost given at construction, to a static method named TargetApi. That method is found by
 * reflection on a class returned by ClassLookup.find. Any failure is rethrown unchecked, with a
 * wrapped cause thrown in place of its wrapper, so the invoked method's own exception surfaces.
 */
package shared;

import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.lifecycle.Observer;

import com.belsarel.android.wallet.model.BuyGemsPaymentOptions;

public final class ReflectiveChangeObserver implements Observer {
    public final BuyGemsHost cache;

    public ReflectiveChangeObserver(BuyGemsHost showBuyGemsWebError) {
        this.cache = showBuyGemsWebError;
    }

    @Override
    public final void onChanged(Object it) {
        try {
            BuyGemsHost cache2 = this.cache;
            // A value of another type fails this cast, and the outer catch rethrows that exception
            // unchanged.
            BuyGemsPaymentOptions options = (BuyGemsPaymentOptions) it;
            try {
                // The argument order must match the method's parameters: host first, options
                // second.
                Object[] objArr = new Object[2];
                objArr[1] = options;
                objArr[0] = cache2;
                float minVolume = AudioTrack.getMinVolume();
                // resolves a hidden class at runtime and calls its static method with the host and the options
                ((Class) ClassLookup.find((char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                        + 42953), android.os.Process.getGidForName("") + 1,
                        8 - (byte) KeyEvent.getModifierMetaStateMask()))
                        .getMethod("TargetApi",
                        (Class) ClassLookup.find((char) (42953
                        - (ViewConfiguration.getLongPressTimeout() >> 16)), View.resolveSize(0, 0),
                        9 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), BuyGemsPaymentOptions.class)
                        .invoke(null, objArr);
                return;
            } catch (Throwable e) {
                // Unwraps one level, such as the target exception inside an
                // InvocationTargetException.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw threw(undeclared);
        }
    }

    /**
     * The generic cast lets any Throwable, checked or not, be thrown without a throws clause; the
     * method never returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException threw(Throwable th) throws T {
        throw (T) th;
    }
}
