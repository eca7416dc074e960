// Stand-in for Instabug's FileRetention (Instabug SDK data retention, not served by the registry): no file targets are registered.
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.internal.dataretention.core.RetentionTarget;

import java.util.Collection;
import java.util.Collections;

public class FileRetention {
    public static Collection<RetentionTarget> getTargets() {
        return Collections.emptyList();
    }
}
