/*
 * Wires the explore screen's dependencies by hand and injects them into the list fragment and the
 * hashtag activity. The builder must be given an Application before build(), which then creates
 * new module instances and passes them to the component. No field holds a built object, so each
 * private provider method calls the static provider functions again on every injection. The list
 * fragment receives a view-model factory plus section and trending repositories, while the hashtag
 * activity receives only a section repository. Both the section and trending repositories get
 * their API objects from the list module rather than from their own modules.
 */
package app;

import android.app.Application;

import com.belsarel.explore.di.module.ExploreListModule;
import com.belsarel.explore.di.module.ExploreSectionModule;
import com.belsarel.explore.di.module.TrendingPostModule;
import com.belsarel.explore.ui.explore.ExploreListFragment;
import com.belsarel.explore.ui.hashtag.HashtagPostActivity;

import dagger.internal.Preconditions;

import o.ExploreSectionRepository;
import o.TrendingPostRepository;
import shared.ExploreListRepository;
import shared.ExploreListUseCase;
import shared.ExploreListViewModelFactory;

public final class ExploreComponentImpl implements ExploreComponent {
    private final ExploreComponentImpl self = this;
    private final ExploreListModule exploreListModule;
    private final ExploreSectionModule exploreSectionModule;
    private final TrendingPostModule trendingPostModule;

    private ExploreComponentImpl(ExploreListModule exploreListModule, ExploreSectionModule exploreSectionModule, TrendingPostModule trendingPostModule, Application application) {
        this.exploreListModule = exploreListModule;
        this.exploreSectionModule = exploreSectionModule;
        this.trendingPostModule = trendingPostModule;
    }

    public static ExploreComponent.Builder builder() {
        return new BuilderImpl();
    }

    private ExploreListRepository exploreListRepository() {
        // The repository is built from an API object that comes from the same list module.
        return ExploreListRepositoryProvider.provideRepository(this.exploreListModule, ExploreApiProvider.provideApi(this.exploreListModule));
    }

    private ExploreListUseCase exploreListUseCase() {
        ExploreListModule exploreListModule = this.exploreListModule;
        // The cache and the repository are built first and then handed to the use case, so the use
        // case never builds its own data sources.
        return ExploreListUseCaseProvider.provideUseCase(exploreListModule, ExploreListCacheProvider.provideCache(exploreListModule), exploreListRepository());
    }

    private ExploreListViewModelFactory exploreListViewModelFactory() {
        return new ExploreListViewModelFactory(exploreListUseCase());
    }

    private ExploreSectionRepository exploreSectionRepository() {
        // The API comes from exploreListModule, while the cache comes from exploreSectionModule.
        return ExploreSectionRepositoryProvider.provideRepository(this.exploreSectionModule, ExploreApiProvider.provideApi(this.exploreListModule), ExploreSectionCacheProvider.provideCache(this.exploreSectionModule));
    }

    private TrendingPostRepository trendingPostRepository() {
        // The post API is taken from the list module, and the cache comes from the trending
        // module.
        return TrendingPostProvider.provideRepository(this.trendingPostModule, ExplorePostApiProvider.providePostApi(this.exploreListModule), TrendingPostCacheProvider.provideCache(this.trendingPostModule));
    }

    @Override
    public void inject(ExploreListFragment exploreListFragment) {
        injectExploreListFragment(exploreListFragment);
    }

    @Override
    public void inject(HashtagPostActivity hashtagPostActivity) {
        injectHashtagPostActivity(hashtagPostActivity);
    }

    /**
     * Each call builds a new view-model factory and two new repositories, so two fragments
     * injected one after the other do not share instances created here.
     */
    private ExploreListFragment injectExploreListFragment(ExploreListFragment exploreListFragment) {
        ExploreListFragmentInjector.injectViewModelFactory(exploreListFragment, exploreListViewModelFactory());
        ExploreListFragmentInjector.injectSectionRepository(exploreListFragment, exploreSectionRepository());
        ExploreListFragmentInjector.injectTrendingPostRepository(exploreListFragment, trendingPostRepository());
        return exploreListFragment;
    }

    private HashtagPostActivity injectHashtagPostActivity(HashtagPostActivity hashtagPostActivity) {
        // The activity gets a section repository built separately from the one any fragment
        // received.
        HashtagPostActivityInjector.injectSectionRepository(hashtagPostActivity, exploreSectionRepository());
        return hashtagPostActivity;
    }

    static final class BuilderImpl implements ExploreComponent.Builder {
        private Application application;

        private BuilderImpl() {
        }

        @Override // app.ExploreComponent.Builder
        public ExploreComponent.Builder application(Application application) {
            return setApplication(application);
        }

        public BuilderImpl setApplication(Application application) {
            // A null application fails at once, when it is set, rather than later in build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override // app.ExploreComponent.Builder
        public ExploreComponent build() {
            // Throws IllegalStateException if setApplication was never called.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            return new ExploreComponentImpl(new ExploreListModule(), new ExploreSectionModule(), new TrendingPostModule(), this.application);
        }
    }
}
