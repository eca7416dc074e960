/*
 * Supplies the paging configuration taken from the trending-post module, passed through Dagger's
 * not-null check. get() returns the same value as config().
 */
package o;

import androidx.paging.PagedList;

import com.belsarel.explore.di.module.TrendingPostModule;
import dagger.internal.Preconditions;

public final class TrendingPostConfigProvider implements ValueProvider {
    private TrendingPostModule module;

    @Override
    public Object get() {
        return config();
    }

    public PagedList.Config config() {
        return configFrom(this.module);
    }

    public static PagedList.Config configFrom(TrendingPostModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTrendingSectionConfig());
    }
}
