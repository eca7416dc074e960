package o;

import android.content.Context;

/**
 * Base with a set-up step that does nothing and that is always enabled.
 *
 */
public abstract class BaseRepeatMode extends ConfigComponent implements EnabledCheck {

    @Override
    public void setUp(Context context, EventLogger eventLogger) {
    }

    /**
     * Always true here; subclasses may override it.
     */
    public boolean isEnabled() {
        return true;
    }

}
