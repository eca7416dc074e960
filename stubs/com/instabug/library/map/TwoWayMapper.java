// Stand-in for Instabug's TwoWayMapper (Instabug SDK internals, not served by the registry): converts values both ways.
package com.instabug.library.map;

public interface TwoWayMapper<A, B> {
    B mapForwards(A value);

    A mapBackwards(B value);
}
