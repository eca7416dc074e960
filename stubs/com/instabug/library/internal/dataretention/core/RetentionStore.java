// Stand-in for Instabug's RetentionStore (Instabug SDK data retention): the cleaner only keeps it.
package com.instabug.library.internal.dataretention.core;

public interface RetentionStore<T> {
}
