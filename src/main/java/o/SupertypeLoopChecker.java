/*
 * Defines a hook that takes a type constructor, its supertypes, a neighbour lookup and a loop
 * reporter, and returns the supertypes to keep. The Empty singleton requires every argument to be
 * non-null, then returns superTypes unchanged without calling neighbors or reportLoop.
 */
package o;

import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface SupertypeLoopChecker {
    Collection<KotlinType> findLoops(TypeConstructor currentTypeConstructor, Collection<? extends KotlinType> superTypes, Function1<? super TypeConstructor, ? extends Iterable<? extends KotlinType>> neighbors, Function1<? super KotlinType, Unit> reportLoop);

    public static final class Empty implements SupertypeLoopChecker {
        /**
         * Single shared instance; the private constructor stops others from being made.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override // o.SupertypeLoopChecker
        public Collection<KotlinType> findLoops(TypeConstructor currentTypeConstructor, Collection<? extends KotlinType> superTypes, Function1<? super TypeConstructor, ? extends Iterable<? extends KotlinType>> neighbors, Function1<? super KotlinType, Unit> reportLoop) {
            // Each check throws with the parameter name on null, so a null argument fails here
            // even though only superTypes is used.
            Intrinsics.checkNotNullParameter(currentTypeConstructor, "currentTypeConstructor");
            Intrinsics.checkNotNullParameter(superTypes, "superTypes");
            Intrinsics.checkNotNullParameter(neighbors, "neighbors");
            Intrinsics.checkNotNullParameter(reportLoop, "reportLoop");
            // Returns the same collection object it was given, so a caller changing the result
            // also changes the input.
            return (Collection<KotlinType>) superTypes;
        }
    }
}
