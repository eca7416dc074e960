/*
 * Lists the screens of the rankings area that can be reported as a TrackedScreen. Every constant
 * returns the RANKINGS category tag and the RANKINGS section tag, so only screenName tells the
 * five screens apart.
 */
package o

enum class RankingTab : TrackedScreen {
    RANKINGS {
        // Each constant holds its own copy of these tags, read from ScreenCategory and
        // ScreenSection when the constant is initialised.
        private val launchTag = ScreenCategory.RANKINGS.tag

        private val queryTag = ScreenSection.RANKINGS.tag

        // Returned unchanged by screenName; this literal is the only value that differs between
        // constants.
        private val label = "Rankings"

        override fun categoryTag() = this.launchTag

        override fun sectionTag() = this.queryTag

        override fun screenName() = this.label
    },

    /**
     * Has the same category and section tags as RANKINGS, so only its name separates it in
     * tracking.
     */
    TOP_ULTRA_RATERS {
        private val launchTag = ScreenCategory.RANKINGS.tag

        private val queryTag = ScreenSection.RANKINGS.tag

        private val label = "Top Ultra Raters"

        override fun categoryTag() = this.launchTag

        override fun sectionTag() = this.queryTag

        override fun screenName() = this.label
    },

    MOST_ULTRA_RATED_POSTS {
        private val launchTag = ScreenCategory.RANKINGS.tag

        private val queryTag = ScreenSection.RANKINGS.tag

        private val label = "Most Ultra Rated Posts"

        override fun categoryTag() = this.launchTag

        override fun sectionTag() = this.queryTag

        override fun screenName() = this.label
    },

    USER_RANKING {
        private val launchTag = ScreenCategory.RANKINGS.tag

        private val queryTag = ScreenSection.RANKINGS.tag

        private val label = "User Ranking"

        override fun categoryTag() = this.launchTag

        override fun sectionTag() = this.queryTag

        override fun screenName() = this.label
    },

    /**
     * To add a screen, copy this shape of two shared tags and a distinct label, then override all
     * three methods.
     */
    MERCHANT_RANKING {
        private val launchTag = ScreenCategory.RANKINGS.tag

        private val queryTag = ScreenSection.RANKINGS.tag

        private val label = "Merchant Ranking"

        override fun categoryTag() = this.launchTag

        override fun sectionTag() = this.queryTag

        override fun screenName() = this.label
    }
}
