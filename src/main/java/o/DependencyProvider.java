/*
 * Exposes dependencies as two ordered lists and one set.
 */
package o;

import java.util.List;
import java.util.Set;

public interface DependencyProvider {
    List<DependencyGraph> getDirectDependencies();

    Set<DependencyGraph> getAllDependencies();

    List<DependencyGraph> getModuleDependencies();
}
