package com.belsarel.explore.di.module

import androidx.paging.PagedList
import com.belsarel.explore.data.repository.ExploreService
import com.belsarel.explore.data.repository.TrendingPostService
import dagger.Module
import dagger.Provides
import o.NetworkConfig
import shared.ExploreListRepository
import shared.ExploreListUseCase

/**
 * The explore list's graph: the two explore services on the app's client, the list's paging config,
 * its repository (the sections from the service) and its use case (the paged sections).
 */
@Module
class ExploreListModule {

  @Provides
  fun provideExploreService(): ExploreService =
    NetworkConfig.retrofit(NetworkConfig.endpoint()).create(ExploreService::class.java)

  @Provides
  fun provideTrendingPostService(): TrendingPostService =
    NetworkConfig.retrofit(NetworkConfig.endpoint()).create(TrendingPostService::class.java)

  @Provides
  fun providePagedListConfig(): PagedList.Config = ExploreSectionModule().provideSectionConfig()

  @Provides
  fun provideListRepository(exploreService: ExploreService): ExploreListRepository =
    ExploreListRepository(exploreService)

  @Provides
  fun provideListUseCase(config: PagedList.Config, repository: ExploreListRepository): ExploreListUseCase =
    ExploreListUseCase(repository, config)
}
