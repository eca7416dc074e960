// Stand-in for Instabug's RetentionRecord (Instabug SDK data retention): the cleaner only bounds its type by it.
package com.instabug.library.internal.dataretention.core;

public interface RetentionRecord<T> {
}
