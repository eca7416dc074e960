// Stand-in for Instabug's orchestrator Action (Instabug SDK internals, not served by the registry): one unit of work.
package com.instabug.library.internal.orchestrator;

public interface Action {
    void run() throws Exception;
}
