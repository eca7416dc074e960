// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): a feature switch.
package com.instabug.library;

public class Feature {
    public enum State {
        ENABLED, DISABLED
    }
}
