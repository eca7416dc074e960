package o;

import kotlin.jvm.functions.Function1;

/** Kotlin's one-argument function type under the name the copies here use (o.SupertypeLoopChecker, o.PercentMapper). */
public interface Percent<P, R> extends Function1<P, R> {
}
