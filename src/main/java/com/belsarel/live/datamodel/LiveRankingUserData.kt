/*
 * Common contract letting different ranking entry types expose their user uniformly.
 */
package com.belsarel.live.datamodel

interface LiveRankingUserData {
    val user: LiveRankingsUser?
}
