/*
 * Forwards each LiveData change, cast to BuyGemsPaymentOptions, to a static method named
 * TargetApi, passing the stored handler and the options. The class is looked up reflectively
 * rather than called directly. Any failure from the reflective call is unwrapped to its cause and
 * rethrown as an unchecked exception.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.lifecycle.Observer;

import com.belsarel.android.wallet.model.BuyGemsPaymentOptions;

public final class PaymentOptionsObserver implements Observer {
    public final PaymentOptionsHandler delegate;

    public PaymentOptionsObserver(PaymentOptionsHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object p) {
        try {
            PaymentOptionsHandler handler = this.delegate;
            // A value of another type fails this cast, and the ClassCastException leaves through
            // sneakyThrow.
            BuyGemsPaymentOptions options = (BuyGemsPaymentOptions) p;
            try {
                // The arguments go handler first, then options, matching the parameter types
                // passed to getMethod.
                Object[] args = new Object[2];
                args[1] = options;
                args[0] = handler;
                char c = (char) KeyEvent.keyCodeFromString("");
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float minVolume = AudioTrack.getMinVolume();
                // the target class and the handler's parameter class are resolved at runtime
                ((Class) ClassResolver.resolve(c,
                        10 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19))
                        .getMethod("TargetApi",
                        (Class) ClassResolver.resolve((char) Color.alpha(0),
                        9 - TextUtils.getTrimmedLength(""), 19 - KeyEvent.keyCodeFromString("")),
                        BuyGemsPaymentOptions.class).invoke(null, args);
                return;
            } catch (Throwable e) {
                // invoke wraps the target method's own exception in InvocationTargetException;
                // rethrowing the cause brings out the original error instead.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast lets a checked Throwable escape without a throws clause; no
     * RuntimeException is ever returned, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
