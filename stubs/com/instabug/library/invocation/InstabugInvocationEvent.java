// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): what opens the reporter.
package com.instabug.library.invocation;

public enum InstabugInvocationEvent {
    NONE, SHAKE, SCREENSHOT, FLOATING_BUTTON, TWO_FINGER_SWIPE_LEFT
}
