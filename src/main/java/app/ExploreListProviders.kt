package app

import androidx.paging.PagedList
import com.belsarel.explore.data.repository.ExploreService
import com.belsarel.explore.data.repository.TrendingPostService
import com.belsarel.explore.di.module.ExploreListModule
import com.belsarel.explore.di.module.ExploreSectionModule
import com.belsarel.explore.di.module.TrendingPostModule
import com.belsarel.explore.ui.explore.ExploreListFragment
import com.belsarel.explore.ui.hashtag.HashtagPostActivity
import dagger.internal.Preconditions
import o.ExploreSectionRepository
import o.TrendingPostRepository
import shared.ExploreListRepository
import shared.ExploreListUseCase
import shared.ExploreListViewModelFactory

// The providers and member injectors ExploreComponentImpl calls: each hands on to its module.

object ExploreApiProvider {
    @JvmStatic
    fun provideApi(module: ExploreListModule): ExploreService =
        o.ExploreListModule_ProvideExploreServiceFactory.getService(module)
}

object ExplorePostApiProvider {
    @JvmStatic
    fun providePostApi(module: ExploreListModule): TrendingPostService =
        Preconditions.checkNotNullFromProvides(module.provideTrendingPostService())
}

object ExploreListCacheProvider {
    @JvmStatic
    fun provideCache(module: ExploreListModule): PagedList.Config =
        common.ExploreListConfig.configOf(module)
}

object ExploreListRepositoryProvider {
    @JvmStatic
    fun provideRepository(module: ExploreListModule, api: ExploreService): ExploreListRepository =
        Preconditions.checkNotNullFromProvides(module.provideListRepository(api))
}

object ExploreListUseCaseProvider {
    @JvmStatic
    fun provideUseCase(module: ExploreListModule, config: PagedList.Config, repository: ExploreListRepository): ExploreListUseCase =
        Preconditions.checkNotNullFromProvides(module.provideListUseCase(config, repository))
}

object ExploreSectionCacheProvider {
    @JvmStatic
    fun provideCache(module: ExploreSectionModule): PagedList.Config =
        o.ExplorePagedListConfigFactory.getConfig(module)
}

object ExploreSectionRepositoryProvider {
    @JvmStatic
    fun provideRepository(module: ExploreSectionModule, api: ExploreService, config: PagedList.Config): ExploreSectionRepository =
        Preconditions.checkNotNullFromProvides(module.provideExploreSectionRepository(api, config))
}

object TrendingPostCacheProvider {
    @JvmStatic
    fun provideCache(module: TrendingPostModule): PagedList.Config =
        o.TrendingPostConfigProvider.configFrom(module)
}

object TrendingPostProvider {
    @JvmStatic
    fun provideRepository(module: TrendingPostModule, api: TrendingPostService, config: PagedList.Config): TrendingPostRepository =
        o.TrendingPostProvider.provide(module, api, config)
}

/** The fragment's member injector, o.ExploreListFragment_MembersInjector, under the names the component calls. */
object ExploreListFragmentInjector {
    @JvmStatic
    fun injectViewModelFactory(fragment: ExploreListFragment, factory: ExploreListViewModelFactory) =
        o.ExploreListFragment_MembersInjector.injectExploreListViewModelFactory(fragment, factory)

    @JvmStatic
    fun injectSectionRepository(fragment: ExploreListFragment, repository: ExploreSectionRepository) =
        o.ExploreListFragment_MembersInjector.injectExploreSectionRepository(fragment, repository)

    @JvmStatic
    fun injectTrendingPostRepository(fragment: ExploreListFragment, repository: TrendingPostRepository) =
        o.ExploreListFragment_MembersInjector.injectTrendingPostRepository(fragment, repository)
}

object HashtagPostActivityInjector {
    @JvmStatic
    fun injectSectionRepository(activity: HashtagPostActivity, repository: ExploreSectionRepository) {
        activity.exploreSectionRepository = repository
    }
}
