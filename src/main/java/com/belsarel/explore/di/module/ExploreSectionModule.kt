/*
 * Provides the Dagger bindings that build ExploreSectionRepository from ExploreService and a
 * paging config qualified as "sectionConfig".
 */
package com.belsarel.explore.di.module

import androidx.paging.PagedList
import com.belsarel.explore.data.repository.ExploreService
import dagger.Module
import dagger.Provides
import javax.inject.Named
import shared.ExploreSectionRepository

@Module
class ExploreSectionModule {

  @Provides
  @Named("sectionConfig")
  fun provideSectionConfig(): PagedList.Config {
    // Uses pages of four items, an initial load of four and no placeholders, and starts loading
    // ahead four items before the end.
    return PagedList.Config.Builder()
      .setEnablePlaceholders(false)
      .setInitialLoadSizeHint(4)
      .setPageSize(4)
      .setPrefetchDistance(4)
      .build()
  }

  @Provides
  fun provideExploreSectionRepository(
    exploreService: ExploreService,
    @Named("sectionConfig") config: PagedList.Config
  ): ExploreSectionRepository {
    return ExploreSectionRepository(exploreService, config)
  }
}
