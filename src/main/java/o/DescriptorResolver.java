/*
 * Declares lookups of functions and classifiers by name, plus a visibility check.
 */
package o;

import java.util.Collection;

public interface DescriptorResolver {

  Collection<ClassDescriptor> getContributedFunctions(QualifiedName name);

  ClassDescriptor getContributedClassifier(ClassName name);

  boolean isVisible(QualifiedName name, LookupSource from);
}
