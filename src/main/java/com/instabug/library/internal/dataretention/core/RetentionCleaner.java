/*
 * Abstract base that pairs a retention store with a subclass-supplied collection of targets to
 * clean.
 */
package com.instabug.library.internal.dataretention.core;

import java.util.Collection;

public abstract class RetentionCleaner<T extends RetentionRecord<?>> {

    public final RetentionStore<T> storage;

    public RetentionCleaner(RetentionStore<T> storage) {
        this.storage = storage;
    }

    public abstract Collection<RetentionTarget> getFiles();

}
