/*
 * Handler subclass that binds to a given Looper, with or without a Callback, and leaves message
 * dispatch entirely to the Android Handler.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public CallbackHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
