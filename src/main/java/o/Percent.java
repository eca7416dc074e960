package o;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's one-argument function under the name the copied code gives it (PercentMapper extends it; its other
 * users pass it where kotlin-reflect passes a Function1).
 */
public interface Percent<P, R> extends Function1<P, R> {
}
