package com.belsarel.live.ui.rankings

import androidx.appcompat.app.AppCompatActivity
import com.belsarel.live.R

/**
 * Hosts the live rankings' navigation graph (res/xml/live_rankings_nav_graph): the contests list, and from it the
 * most ultra-rated and most viewed boards.
 */
class LiveRankingsActivity : AppCompatActivity(R.layout.live_activity_rankings)
