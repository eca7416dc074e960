// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): the first-run message.
package com.instabug.library.ui.onboarding;

public class WelcomeMessage {
    public enum State {
        DISABLED, LIVE, BETA
    }
}
