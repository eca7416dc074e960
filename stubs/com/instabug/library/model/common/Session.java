// Stand-in for Instabug's core session (Instabug SDK internals, not served by the registry).
package com.instabug.library.model.common;

public interface Session {
    String getId();
}
