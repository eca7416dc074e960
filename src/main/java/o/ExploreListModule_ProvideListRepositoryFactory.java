/*
 * Builds an ExploreListRepository from the module, pulling a PagedList.Config and an
 * ExploreDataSourceFactory from their providers at the moment get is called. The static provide
 * does the same with values already in hand, and both reject a null result from the module.
 */
package o;

import androidx.paging.PagedList;

import com.belsarel.explore.di.module.ExploreListModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreListModule_ProvideListRepositoryFactory implements Factory {
   private ExploreListModule module;
   private InstanceProvider<PagedList.Config> configProvider;
   private InstanceProvider<ExploreDataSourceFactory> stringProvider;

   public ExploreListModule_ProvideListRepositoryFactory(ExploreListModule module, InstanceProvider<PagedList.Config> configProvider, InstanceProvider<ExploreDataSourceFactory> stringProvider) {
      this.module = module;
      this.configProvider = configProvider;
      this.stringProvider = stringProvider;
   }

   public static ExploreListRepository provide(ExploreListModule module, PagedList.Config config, ExploreDataSourceFactory dataSourceFactory) {
      return Preconditions.checkNotNullFromProvides(module.provideListRepository(config, dataSourceFactory));
   }

   @Override
   public Object get() {
      return this.provide();
   }

   public ExploreListRepository provide() {
      // Both providers are queried anew on each call, config first and then the data source
      // factory.
      return provide(this.module, this.configProvider.get(), this.stringProvider.get());
   }
}
