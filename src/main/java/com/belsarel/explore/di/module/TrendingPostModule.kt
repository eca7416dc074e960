/*
 * Provides the Dagger bindings that build TrendingPostRepository from TrendingPostService and a
 * paging config of its own, qualified as "trendingSectionConfig" so it stays separate from the
 * explore section config.
 */
package com.belsarel.explore.di.module

import androidx.paging.PagedList
import com.belsarel.explore.data.repository.TrendingPostService
import dagger.Module
import dagger.Provides
import javax.inject.Named
import shared.TrendingPostRepository

@Module
class TrendingPostModule {

  @Provides
  @Named("trendingSectionConfig")
  fun provideTrendingSectionConfig(): PagedList.Config {
    // Uses the same sizes as the section config: four items per page and in the initial load, a
    // prefetch distance of four, and no placeholders.
    return PagedList.Config.Builder()
      .setEnablePlaceholders(false)
      .setInitialLoadSizeHint(4)
      .setPageSize(4)
      .setPrefetchDistance(4)
      .build()
  }

  @Provides
  fun provideTrendingPostRepository(
    trendingPostService: TrendingPostService,
    @Named("trendingSectionConfig")
    config: PagedList.Config
  ): TrendingPostRepository {
    return TrendingPostRepository(trendingPostService, config)
  }
}
