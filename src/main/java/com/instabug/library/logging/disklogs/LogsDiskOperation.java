/*
 * Appends one log string to a given file in encrypted form, either on the calling thread or on an
 * orchestrator worker thread. Both paths go through writeEncryptedLogs. That method skips the
 * write when the context is null or memory is low. Otherwise it runs a memory guard whose affirmed
 * action encrypts the text with a static key and appends it with a line separator. The synchronous
 * path logs write errors and returns the file's Uri regardless; the async path reports failure or
 * success to an optional callback.
 */
package com.instabug.library.logging.disklogs;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.encryption.EncryptionManager;
import com.instabug.library.internal.orchestrator.Action;
import com.instabug.library.internal.orchestrator.ActionsOrchestrator;
import com.instabug.library.internal.storage.operation.DiskOperation;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;
import com.instabug.library.util.memory.MemoryGuard;
import com.instabug.library.util.memory.MemoryUtils;
import com.instabug.library.util.memory.predicate.MemoryNotLowPredicate;
import com.instabug.library.util.memory.predicate.StringMemoryAvailablePredicate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogsDiskOperation implements DiskOperation {

    private String logContent;

    private final File logFile;

    LogsDiskOperation(File file, String content ){
        this.logFile = file;
        this.logContent = content;
    }

    @Override
    public Object execute(Object param) throws IOException {
        // The param must be a Context or the cast throws ClassCastException. Null is allowed and
        // ends in the null-context branch.
        return writeLogs((Context) param);
    }

    @Override
    public void executeAsync(Object param, DiskOperationCallback listener) {
        writeLogsAsync((Context) param, listener);
    }

    public Uri writeLogs(final Context context) throws IOException {
        try {
            writeEncryptedLogs(logContent, context);
        } catch (IOException e) {
            Log.e("IBG-Core", "Error while writing logsto disk: ", e);
        }

        // The Uri is returned even when the write was skipped or failed, so it does not signal
        // success.
        return Uri.fromFile(logFile);
    }

    public void writeLogsAsync(final Context context, final DiskOperationCallback<Uri> callback){

        ActionsOrchestrator.obtainOrchestrator()
                .addWorkerThreadAction(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                try {
                                    writeEncryptedLogs(logContent, context);
                                } catch (IOException e) {
                                    Log.e("IBG-Core", "Error while writing logs to disk: ", e);
                                    // The callback is optional. After a failure, onSuccess is not
                                    // called because of the early return.
                                    if (callback != null) {
                                        callback.onFailure(e);
                                    }
                                    return;
                                }
                                if (callback != null) {
                                    // Success here also covers writes skipped for a null context
                                    // or low memory, and encryption failures, because
                                    // writeEncryptedLogs only logs or reports those and does not
                                    // throw.
                                    callback.onSuccess(Uri.fromFile(logFile));
                                }
                            }
                        }
                ).orchestrate();
    }

    private void writeEncryptedLogs(final String logs, final Context context) throws IOException {

        if (context == null) {
            Log.e("IBG-Core", "Couldn't write logs to disk due to null context");
        } else if (MemoryUtils.isLowMemory(context)) {
            Log.e("IBG-Core", "Couldn't write logs to disk due to low memory");
        } else {
            // Append mode keeps earlier entries. The stream is opened before the guard runs, so
            // the finally block closes it whether or not the action was affirmed.
            final FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);

            try {
                MemoryGuard.from(context)
                        .withPredicates(
                                new MemoryNotLowPredicate(),
                                new StringMemoryAvailablePredicate(logs)
                        )
                        .forOperation(
                                "writing logs file"
                        ).doAction(
                        new com.instabug.library.util.memory.Action() {
                            @Override
                            public void onAffirmed() throws Throwable {
                                // A null result means encryption failed; nothing is written and a
                                // non-fatal is reported instead.
                                String encryptedLog = EncryptionManager.encryptWithStaticKey(logs);

                                if (encryptedLog != null) {
                                    fileOutputStream.write(encryptedLog.getBytes("UTF-8"));
                                    fileOutputStream.write("\n\r".getBytes("UTF-8"));
                                } else {
                                    NonFatals.reportNonFatal(new Exception("Error writing logs exception"), "Couldn't write logs to file due to error in encryption");
                                }
                            }

                            @Override
                            public void onDenied() throws Throwable {
                                Log.e("IBG-Core", "Couldn't write logs to disk due to low memory");
                            }
                        });
            } finally {
                fileOutputStream.close();
            }
        }
    }
}
