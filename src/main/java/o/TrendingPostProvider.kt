/*
 * Factory that builds a TrendingPostRepository by asking the module to provide it from a service
 * and a paging config. Each get call resolves both providers again and yields a new repository.
 */
package o

import androidx.paging.PagedList
import com.belsarel.explore.data.repository.TrendingPostService
import com.belsarel.explore.di.module.TrendingPostModule
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TrendingPostProvider(
    private val module: TrendingPostModule,
    private val service: Provider<TrendingPostService>,
    private val config: Provider<PagedList.Config>
) : Factory<TrendingPostRepository> {

    override fun get(): TrendingPostRepository {
        return create()
    }

    fun create(): TrendingPostRepository {
        return provide(module, service.get(), config.get())
    }

    companion object {
        fun provide(
            module: TrendingPostModule,
            service: TrendingPostService,
            config: PagedList.Config
        ): TrendingPostRepository {
            // Throws if the module method returns null, so callers never receive a null
            // repository.
            return Preconditions.checkNotNullFromProvides(module.provideTrendingPostRepository(service, config))
        }
    }
}
