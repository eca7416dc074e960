/*
 * Dagger factory that gets the paging configuration for the explore list from its module on every
 * get call.
 */
package common;

import androidx.paging.PagedList;

import com.belsarel.explore.di.module.ExploreListModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreListConfig
implements Factory {
    private ExploreListModule module;

    public ExploreListConfig(ExploreListModule module) {
        this.module = module;
    }

    public static PagedList.Config configOf(ExploreListModule exploreListModule) {
        // checkNotNullFromProvides throws when the module returns null, so a PagedList.Config is
        // always returned.
        return Preconditions.checkNotNullFromProvides(exploreListModule.providePagedListConfig());
    }

    @Override
    public Object get() {
        return this.getConfig();
    }

    public PagedList.Config getConfig() {
        return ExploreListConfig.configOf(this.module);
    }
}
