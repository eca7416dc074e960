/*
 * Static setters that place the view-model factory and the two repositories into the fields of an
 * ExploreListFragment, one dependency per method, so an injector can fill the fragment after it is
 * created. Each method assigns the field directly with no check, so whatever is passed is stored,
 * including null.
 */
package o;

import com.belsarel.explore.ui.explore.ExploreListFragment;
import shared.ExploreListViewModelFactory;

public final class ExploreListFragment_MembersInjector implements Injector<ExploreListFragment> {
  public static void injectExploreListViewModelFactory(ExploreListFragment instance,
      ExploreListViewModelFactory exploreListViewModelFactory) {
    instance.exploreListViewModelFactory = exploreListViewModelFactory;
  }

  public static void injectExploreSectionRepository(ExploreListFragment instance,
      ExploreSectionRepository exploreSectionRepository) {
    instance.exploreSectionRepository = exploreSectionRepository;
  }

  public static void injectTrendingPostRepository(ExploreListFragment instance,
      TrendingPostRepository trendingPostRepository) {
    instance.trendingPostRepository = trendingPostRepository;
  }
}
