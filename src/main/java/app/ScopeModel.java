/*
 * Declares lookups of classifiers, descriptors and functions by name and location, plus a hook to
 * record a lookup. DefaultImpls holds static helpers. One fills in the default arguments of
 * getContributedDescriptors from a bit mask. The other implements recordLookup by running a
 * function lookup.
 */
package app;

import java.util.Collection;

public interface ScopeModel {
    ClassifierModel getContributedClassifier(DeclarationName name, Location2 location);

    Collection<DescriptorModel> getContributedDescriptors(KindFilter nameFilter, UnaryFunction<? super DeclarationName, Boolean> predicate);

    Collection<? extends FunctionModel> getContributedFunctions(DeclarationName name, Location2 location);

    void recordLookup(DeclarationName name, Location2 location);

    public static final class DefaultImpls {
        public static Collection getContributedDescriptors$default(ScopeModel $self, KindFilter nameFilter, UnaryFunction predicate, int mask, Object marker) {
            UnaryFunction filterPredicate;
            KindFilter kindFilter;
            // Callers must pass a null marker; any other value is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            } else {
                // Bit 1 substitutes KindFilter.DEFAULT and bit 2 the default name filter, so mask
                // 3 defaults both and mask 0 passes both arguments through.
                if ((mask & 1) != 0) {
                    kindFilter = KindFilter.DEFAULT;
                } else {
                    kindFilter = nameFilter;
                }

                if ((mask & 2) != 0) {
                    filterPredicate = MemberScopeModel.Companion.defaultNameFilter();
                } else {
                    filterPredicate = predicate;
                }

                return $self.getContributedDescriptors(kindFilter, filterPredicate);
            }
        }

        public static void recordLookup(ScopeModel $self, DeclarationName name, Location2 location) {
            ParameterChecks.checkNotNull($self, "this");
            ParameterChecks.checkNotNull(name, "name");
            ParameterChecks.checkNotNull(location, "location");
            // Recording is done by running the function lookup for the same name and location and
            // dropping its result.
            $self.getContributedFunctions(name, location);
        }
    }
}
