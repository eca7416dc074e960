package o

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.MostRatedGlobalFragment
import app.MostRatedLocalFragment
import app.RankingHost
import app.RankingPagerAdapter
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.MostRatedPost
import com.google.android.material.tabs.TabLayout

/**
 * The most-rated posts, the rankings menu's board: its local and
 * global pages (as their RankingHost) under a daily, weekly or monthly choice, and the user's own
 * post's place below them.
 */
class MostRatedPostRanking : AppCompatActivity(), RankingHost {

    private var dateRange = DateRange.DAILY
    private lateinit var pagerAdapter: RankingPagerAdapter
    private val periods by lazy {
        mapOf(R.id.tv_daily to DateRange.DAILY, R.id.tv_weekly to DateRange.WEEKLY, R.id.tv_monthly to DateRange.MONTHLY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ranking_activity_most_rated_post)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        pagerAdapter = RankingPagerAdapter(supportFragmentManager).apply {
            addFragment(MostRatedLocalFragment(), getString(R.string.ranking_local_label))
            addFragment(MostRatedGlobalFragment(), getString(R.string.ranking_global_label))
        }
        val pager = findViewById<ViewPager>(R.id.vp_ranking)
        pager.adapter = pagerAdapter
        findViewById<TabLayout>(R.id.tl_ranking).setupWithViewPager(pager)
        periods.forEach { (id, range) -> findViewById<View>(id).setOnClickListener { selectRange(range) } }
        showSelectedRange()
        AnalyticsTracker.trackScreen(this, RankingKind.RANKINGS)
    }

    private fun selectRange(range: DateRange) {
        if (range == dateRange) return
        dateRange = range
        showSelectedRange()
        (pagerAdapter.getItem(0) as MostRatedLocalFragment).loadRanking(range)
    }

    private fun showSelectedRange() = periods.forEach { (id, range) -> findViewById<View>(id).isSelected = range == dateRange }

    override fun currentDateRange(): DateRange = dateRange

    override fun onPostLoaded(post: MostRatedPost?) {
        val ownPost = findViewById<TextView>(R.id.tv_own_post)
        ownPost.visibility = if (post == null) View.GONE else View.VISIBLE
        if (post != null) ownPost.text = getString(R.string.ranking_own_post_label, post.currentRankOrZero, post.postTitle ?: "")
    }

    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, MostRatedPostRanking::class.java))
    }
}
