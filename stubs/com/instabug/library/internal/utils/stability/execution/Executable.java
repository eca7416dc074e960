// Stand-in for Instabug's Executable (Instabug SDK internals, not served by the registry): work an ExceptionHandler runs.
package com.instabug.library.internal.utils.stability.execution;

public interface Executable {
    void execute() throws Exception;
}
