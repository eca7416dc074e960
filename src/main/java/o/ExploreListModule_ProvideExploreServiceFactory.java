/*
 * Supplies an ExploreService by calling the module's provideExploreService each time one is
 * requested; Preconditions throws if the module returns null, so callers never receive null.
 */
package o;

import com.belsarel.explore.data.repository.ExploreService;
import com.belsarel.explore.di.module.ExploreListModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreListModule_ProvideExploreServiceFactory implements Factory {
   private ExploreListModule module;

   public ExploreListModule_ProvideExploreServiceFactory(ExploreListModule module) {
      this.module = module;
   }

   public static ExploreService getService(ExploreListModule module) {
      return Preconditions.checkNotNullFromProvides(module.provideExploreService());
   }

   @Override
   public Object get() {
      return this.getService();
   }

   public ExploreService getService() {
      return getService(this.module);
   }
}
