// Stand-in for Instabug's memory Action (Instabug SDK internals, not served by the registry): what MemoryGuard runs when memory allows, and when it does not.
package com.instabug.library.util.memory;

public interface Action {
    void onAffirmed() throws Throwable;

    void onDenied() throws Throwable;
}
