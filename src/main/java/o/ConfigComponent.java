package o;

import android.content.Context;

/**
 * A component set up with a context and an event logger (BaseRepeatMode's set-up does nothing).
 */
public abstract class ConfigComponent {
    public abstract void setUp(Context context, EventLogger eventLogger);
}
