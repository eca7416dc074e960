package app;

import android.os.Looper;

/**
 * The event bus's main thread (EventBus's MainThreadSupport): the main looper when there is one.
 */
public interface MainThreadHandle {

    class LooperHandle implements MainThreadHandle {
        private final Looper looper;

        public LooperHandle(Looper looper) {
            this.looper = looper;
        }
    }
}
