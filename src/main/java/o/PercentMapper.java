package o;

import kotlin.jvm.functions.Function1;

/**
 * Marker type adding no members to Function1.
 */
public interface PercentMapper<P, R> extends Function1<P, R> {
}
