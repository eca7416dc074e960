/*
 * Supplies paging data sources for the trending explore section. Each create() call builds a fresh
 * section descriptor for the all-categories trending endpoint and a new disposable container. It
 * then passes both, with the service and the integer 1, to ExplorePostsDataSource.
 */
package o

import androidx.paging.DataSource
import com.belsarel.explore.data.repository.ExploreService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TrendingDataSourceFactory @Inject constructor(private val exploreService: ExploreService) :
    DataSource.Factory<Int, ExploreSection<out ExploreItem>>() {

    private fun createTrendingState(): ExploreSection<ExplorePost> {
        val trending = ExploreSection<ExplorePost>()
        // The id is the enum constant's name, so id and type name the same section.
        trending.setId(ExploreSectionType.TRENDING.name)
        trending.setType(ExploreSectionType.TRENDING)
        trending.setUrl("https://api.example/api/v3/explores/GetCategorizedTrendingPosts?category=ALL")
        trending.setTitle("Trending")
        return trending
    }

    override fun create(): DataSource<Int, ExploreSection<out ExploreItem>> {
        val trending = createTrendingState()
        val disposable = CompositeDisposable()
       return ExplorePostsDataSource(1,exploreService,trending,disposable)
    }

    companion object
}
