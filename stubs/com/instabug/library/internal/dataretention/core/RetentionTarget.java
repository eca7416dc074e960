// Stand-in for Instabug's RetentionTarget (Instabug SDK data retention): the cleaner only lists them.
package com.instabug.library.internal.dataretention.core;

public interface RetentionTarget {
}
