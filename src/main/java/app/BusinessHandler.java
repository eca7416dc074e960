/*
 * Runs on a looper and turns connection outcome messages into listener calls. Success notifies the
 * optional connection listener and then forwards a what-5 message to the callback handler. Failure
 * passes arg1 to the error listener as a ConnectionError, and forwards what 5 only when no error
 * listener is set. Both listener fields are package-visible and may stay null.
 */
package app;

import android.os.Looper;
import android.os.Message;

class BusinessHandler extends LooperHandler {
    ConnectionListener connectionListener;
    ErrorListener errorListener;
    private CallbackHandler callbackHandler;
    private final String tag = "b";

    BusinessHandler(Looper looper, CallbackHandler callbackHandler) {
        super(looper);
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        DebugLog.log(this.tag, "business handler what ".concat(String.valueOf(what)));
        // 100: connection succeeded; 101: failure, with its code in arg1.
        if (what == 100) {
            ConnectionListener listener = this.connectionListener;
            if (listener != null) {
                listener.onConnectionSucceed();
            }
            // A new message is obtained because the incoming one is still being dispatched by the
            // looper and cannot be sent again.
            Message obtain = Message.obtain();
            obtain.what = 5;
            this.callbackHandler.sendMessage(obtain);
        } else if (what != 101) {
        } else {
            int code = message.arg1;
            ErrorListener listener = this.errorListener;
            if (listener != null) {
                listener.onError(new ConnectionError(code));
                return;
            }
            Message obtain2 = Message.obtain();
            obtain2.what = 5;
            this.callbackHandler.sendMessage(obtain2);
        }
    }
}
