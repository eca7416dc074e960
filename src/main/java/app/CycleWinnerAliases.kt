package app

/** The cycle winners' names for the live rankings' repository, pages and view models. */
typealias CycleRepository = o.LiveRankingRepository

typealias WinnerRepository = o.LiveRankingRepository

typealias RankingsRepository = o.LiveRankingRepository

typealias RankingsDataSourceFactory = o.TopRatedDataSourceFactory

typealias WinnerLoadState = o.RankingBaseDataSource.LoadState

/** The most ultra-rated winners' view model (this package's RankingsViewModel) and the most viewed winners' (o.RankingsViewModel). */
typealias CycleViewModel = RankingsViewModel

typealias WinnerViewModel = RankingsViewModel

typealias CycleListViewModel = o.RankingsViewModel

typealias CycleWinnerViewModelFactory = CycleViewModelFactory
