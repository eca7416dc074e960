/*
 * Extends FlexibleTypeBase with a flexibility value and lower and upper SimpleType bounds.
 */
package o;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface FlexibleTypeInfo extends FlexibleTypeBase {
    Flexibility getFlexibility();

    SimpleType getLowerBound();

    SimpleType getUpperBound();
}
