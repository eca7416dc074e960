package app

/** A rankings screen's pages (local and global, or gems and followers): the app's pager of titled tabs. */
typealias RankingPagerAdapter = ViewPagerAdapter
