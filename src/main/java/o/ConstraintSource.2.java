/*
 * Defines lookups by identifier for constraints, removals and dependents, plus three name sets,
 * and nests Empty, a shared instance answering every lookup with nothing.
 */
package o;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Looks up entries by name and lists the known names.
 */
public interface ConstraintSource {
    Constraint findConstraint(Identifier name);

    Removal findRemoval(Identifier name);

    Collection<Dependent> getDependents(Identifier name);

    Set<Identifier> getDeclaredNames();

    Set<Identifier> getOptionalNames();

    Set<Identifier> getRequiredNames();

    final class Empty implements ConstraintSource
    {
        /**
         * The constructor is private, so this field is the only Empty instance.
         */
        public static final ConstraintSource.Empty INSTANCE = new ConstraintSource.Empty();

        private Empty() {}

        @Override
        public Collection getDependents(Identifier name) {
            // Delegates to listDependents and returns its List through the raw Collection type.
            return (Collection) listDependents(name);
        }

        public List<Dependent> listDependents(Identifier name) {
            // The name is checked for null although the result never depends on it.
            RuntimeChecks.checkNotNull(name, "name");
            return ListUtils.emptyList();
        }

        @Override
        public Set<Identifier> getDeclaredNames() {
            return SetUtils.emptySet();
        }

        @Override
        public Set<Identifier> getRequiredNames() {
            return SetUtils.emptySet();
        }

        @Override
        public Set<Identifier> getOptionalNames() {
            return SetUtils.emptySet();
        }

        @Override
        public Constraint findConstraint(Identifier name) {
            RuntimeChecks.checkNotNull(name, "name");
            // No constraint exists here, so every non-null name maps to null.
            return null;
        }

        @Override
        public Removal findRemoval(Identifier name) {
            RuntimeChecks.checkNotNull(name, "name");
            return null;
        }
    }
}
