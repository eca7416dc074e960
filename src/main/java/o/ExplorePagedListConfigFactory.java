package o;

import androidx.paging.PagedList;

import com.belsarel.explore.di.module.ExploreSectionModule;
import dagger.internal.Preconditions;

/**
 * Provides the {@link PagedList.Config} built from an {@link ExploreSectionModule}.
 */
public final class ExplorePagedListConfigFactory implements ValueFactory {
    private ExploreSectionModule module;

    @Override
    public Object get() {
        // Builds a new config on every call through the module held by this factory.
        return getConfig();
    }


    /**
     * @return {@link PagedList.Config} instance for this factory's module
     */
    public PagedList.Config getConfig() {
        return getConfig(module);
    }

    /**
     * @return Instance of {@link PagedList.Config}
     */
    public static PagedList.Config getConfig(ExploreSectionModule module) {
        // The config comes entirely from module.provideSectionConfig(). A null module throws here.
        return Preconditions.checkNotNullFromProvides(module.provideSectionConfig());
    }
}
