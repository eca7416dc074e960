/*
 * Supplies an ExploreDataSourceFactory for dependency injection by asking ExploreListModule to
 * build one from an ExploreService taken from a provider, rejecting a null result through
 * Preconditions.
 */
package o;

import com.belsarel.explore.data.repository.ExploreService;
import com.belsarel.explore.di.module.ExploreListModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreListModule_ProvideDataSourceFactoryFactory implements Factory {
   private ExploreListModule module;
   private InstanceProvider<ExploreService> serviceProvider;

   /**
    * Leaves module and provider unset; with an instance made this way, only the static provide can
    * build a value.
    */
   public ExploreListModule_ProvideDataSourceFactoryFactory() {
   }

   public ExploreListModule_ProvideDataSourceFactoryFactory(ExploreListModule module, InstanceProvider<ExploreService> serviceProvider) {
      this.module = module;
      this.serviceProvider = serviceProvider;
   }

   public static ExploreDataSourceFactory provide(ExploreListModule module, ExploreService service) {
      return Preconditions.checkNotNullFromProvides(module.provideDataSourceFactory(service));
   }

   @Override
   public Object get() {
      return this.provide();
   }

   public ExploreDataSourceFactory provide() {
      return provide(this.module, this.serviceProvider.get());
   }
}
