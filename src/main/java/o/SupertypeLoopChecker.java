package o;

import java.util.Collection;

public interface SupertypeLoopChecker {
    /**
     * Returns the supertypes that remain, using neighbors to walk the graph and reportLoop for
     * each loop found.
     */
    Collection<putBinder> findLoops(ensureProcessorRunningLocked currentTypeConstructor, Collection<? extends putBinder> superTypes, Percent<? super ensureProcessorRunningLocked, ? extends Iterable<? extends putBinder>> neighbors, Percent<? super putBinder, addGreaterThan> reportLoop);

    /**
     * Finds no loops: after its null checks it returns superTypes as given and never calls
     * neighbors or reportLoop.
     */
    public static final class Empty implements SupertypeLoopChecker {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override // o.SupertypeLoopChecker
        public Collection<putBinder> findLoops(ensureProcessorRunningLocked currentTypeConstructor, Collection<? extends putBinder> superTypes, Percent<? super ensureProcessorRunningLocked, ? extends Iterable<? extends putBinder>> neighbors, Percent<? super putBinder, addGreaterThan> reportLoop) {
            GuidelineReference.getActivityToken(currentTypeConstructor, "currentTypeConstructor");
            GuidelineReference.getActivityToken(superTypes, "superTypes");
            GuidelineReference.getActivityToken(neighbors, "neighbors");
            GuidelineReference.getActivityToken(reportLoop, "reportLoop");
            // The same collection is returned unchanged, so changes by the caller affect the
            // argument too.
            return (Collection<putBinder>) superTypes;
        }
    }
}
