// Stand-in for Instabug's ExceptionHandler (Instabug SDK internals, not served by the registry): runs SDK work so that
// a failure is reported as a non-fatal instead of reaching the app.
package com.instabug.library.internal.utils.stability.handler.exception;

import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.utils.stability.execution.Executable;

public class ExceptionHandler {
    public void execute(Executable executable) {
        try {
            executable.execute();
        } catch (Exception e) {
            NonFatals.reportNonFatal(e, "Error while executing an SDK task: " + e.getMessage());
        }
    }
}
