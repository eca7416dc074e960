package o;

import kotlin.reflect.KCallable;

/**
 * A callable's reflected form (the stdlib's KCallable), as a callable reference computes it.
 */
public interface ReflectedElement extends KCallable {
}
