/*
 * Implements Annotations by forwarding each overridden method to the scope a subclass supplies
 * through getDelegate, returning the delegate's answer unchanged apart from a cast. Name-based
 * queries, declaration filtering, the name sets and lookup recording all call getDelegate afresh
 * on each use. A delegate can itself be a DelegatingScope, so a call passes down such a chain one
 * level at a time, and getUnwrapped walks the chain to its end.
 */
package o;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatingScope implements Annotations {
   @NotNull
   protected abstract Annotations getDelegate();

   // Follows nested delegating scopes down to the innermost delegate.
   @NotNull
   public final Annotations getUnwrapped() {
      // For example, if A delegates to B, B is also a DelegatingScope, and B delegates to a plain
      // scope C, then A.getUnwrapped() returns C.
      return this.getDelegate() instanceof DelegatingScope ? ((DelegatingScope)this.getDelegate()).getUnwrapped() : this.getDelegate();
   }

   @NotNull
   @Override
   public Collection<ScopeVariable> findVariables(@NotNull Name name, @NotNull Location2 location) {
      // Both arguments are checked before the call reaches the delegate.
      Checks.checkParameterNotNull(name, "name");
      Checks.checkParameterNotNull(location, "location");
      return (Collection<ScopeVariable>)this.getDelegate().findVariables(name, location);
   }

   @NotNull
   @Override
   public ScopeClassifier findClassifier(@NotNull Name name, @NotNull Location2 location) {
      Checks.checkParameterNotNull(name, "name");
      Checks.checkParameterNotNull(location, "location");
      return this.getDelegate().findClassifier(name, location);
   }

   @NotNull
   @Override
   public Collection<ScopeFunction> findFunctions(@NotNull Name name, @NotNull Location2 location) {
      Checks.checkParameterNotNull(name, "name");
      Checks.checkParameterNotNull(location, "location");
      return (Collection<ScopeFunction>)this.getDelegate().findFunctions(name, location);
   }

   @NotNull
   @Override
   public Collection<ScopeDeclaration> findDeclarations(@NotNull KindFilter kindFilter, @NotNull Mapper<? super Name, Boolean> nameFilter) {
      Checks.checkParameterNotNull(kindFilter, "kindFilter");
      Checks.checkParameterNotNull(nameFilter, "nameFilter");
      return this.getDelegate().findDeclarations(kindFilter, nameFilter);
   }

   @NotNull
   @Override
   public Set<Name> getNames() {
      // The name-set getters take no arguments, so they forward with no checks.
      return this.getDelegate().getNames();
   }

   @NotNull
   @Override
   public Set<Name> getNamesSnapshot() {
      return this.getDelegate().getNamesSnapshot();
   }

   @NotNull
   @Override
   public Set<Name> getNamesView() {
      return this.getDelegate().getNamesView();
   }

   @Override
   public void recordLookup(@NotNull Name name, @NotNull Location2 location) {
      Checks.checkParameterNotNull(name, "name");
      Checks.checkParameterNotNull(location, "location");
      // Only the immediate delegate receives the record; deeper scopes see it only if that
      // delegate forwards it in turn.
      this.getDelegate().recordLookup(name, location);
   }
}
