// Stand-in backend routes: rankings (RankingsService, RankingServiceV2, GoldenGemRankingService, LiveRankingsService,
// LykaService.getLiveStreamRewards), all ranked from the current users, posts, transactions, streams and ultra rates.
package com.belsarel.standin.server

import com.google.gson.JsonObject

fun StandInServer.rankingRoutes() {
    /**
     * Ranks users by [score] (highest first), leaving out users who hid themselves from [board]. Ranks don't move between
     * answers, so each row's trend is "same" (RankStatus.RETAIN's trendRemarks; without it a board's own row reads "N/A").
     */
    // The user and merchant boards (RankingActivity's user_type, sent as type) rank only users or only merchants.
    fun Call.rank(board: String, score: (JsonObject) -> Double): List<JsonObject> =
        store.table("users").filter { u -> !(u.getAsJsonObject("rankHidden")?.bool(board) ?: false) && (arg("countryCode") == null || u.str("countryCode") == arg("countryCode"))
            && arg("type")?.lowercase().let { t -> t != "user" && t != "merchant" || u.bool("isMerchant") == (t == "merchant") } }
            .map { it to score(it) }.filter { it.second > 0 }.sortedByDescending { it.second }.mapIndexed { i, (u, s) ->
                obj("userId" to u.long("id"), "username" to u.str("username"), "fullName" to u.str("fullName"), "profilePictureUrl" to u.str("profilePictureUrl"),
                    "isUserVerified" to u.bool("isVerified"), "isMerchant" to u.bool("isMerchant"), "fbId" to u.str("facebookId"), "badgeRank" to (if (i < 3) i + 1 else 0),
                    "currentRank" to i + 1, "previousRank" to i + 1, "trendValue" to 0, "trendRemarks" to "same", "followerRank" to i + 1, "gemRank" to i + 1, "followerCount" to s.toInt(),
                    "gemAmount" to s, "ratingAmount" to s.toLong(), "walletCountryCode" to u.str("countryCode"), "updatedAt" to now())
            }
    // A board's period (the app's DateRange as type, by name or value: DAILY or Daily, ...) counts the last day, 7 or 30 days only.
    fun Call.inPeriod(t: JsonObject) = mapOf("daily" to 1L, "weekly" to 7L, "monthly" to 30L)[arg("type")?.lowercase()]
        ?.let { days -> java.time.Instant.parse(t.str("createDate")) >= java.time.Instant.now().minus(java.time.Duration.ofDays(days)) } ?: true
    fun Call.received(u: JsonObject, types: Set<String>) = store.table("transactions").filter { it.long("userId") == u.long("id") && it.num("value") > 0 && it.str("referenceType") in types && inPeriod(it) }.sumOf { it.num("value") }
    fun Call.sent(u: JsonObject, types: Set<String>) = store.table("transactions").filter { it.long("userId") == u.long("id") && it.num("value") < 0 && it.str("referenceType") in types && inPeriod(it) }.sumOf { -it.num("value") }
    fun Call.board(list: List<JsonObject>): JsonObject {
        val size = (longArg("pageSize", "itemsPerPage", "limit") ?: 20).toInt(); val pg = (longArg("pageIndex", "page") ?: 1).toInt().coerceAtLeast(1)
        return ok(obj("leaders" to list.drop((pg - 1) * size).take(size), "user" to list.firstOrNull { it.long("userId") == user?.long("id") },
            "nextTimeOfRefresh" to iso(java.time.Instant.now().plusSeconds(3600)), "nextUpdateTime" to iso(java.time.Instant.now().plusSeconds(3600))), list.size, pg * size < list.size)
            .set("meta", obj("timestamp" to now(), "statusCode" to 200, "total" to list.size, "currentPage" to pg, "itemsPerPage" to size, "totalPage" to (list.size + size - 1) / size, "hasNextPage" to (pg * size < list.size)))
    }
    for (scope in listOf("Global", "Local")) {
        route("GET", "api/v3/Rankings/GetTopFollowed${scope}Leaders") { board(rank("followers") { followersOf(it.long("id")).size.toDouble() }) }
        route("GET", "api/v3/Rankings/GetTopGem${scope}Leaders") { board(rank("gems") { received(it, setOf("sendgem", "ultra-rate", "live-ultra-rate", "golden-gem-reward")) }) }
    }
    route("GET", "api/v3/Rankings/IsGlobalRankingsEnabled") { ok(store.settings("rankingSettings").bool("isGlobalRankingsEnabled")) }
    route("GET", "api/v1/ranking/top-gold-influencers") { board(rank("GOLD_INFLUENCER") { u -> store.table("goldenGems").filter { it.long("ownerId") == u.long("id") }.sumOf { goldenGem(it).num("gemAmount") } }) }
    route("GET", "api/v1/ranking/top-gold-givers") { board(rank("GOLD_GIVER") { sent(it, setOf("ad-credit")) }) }
    route("GET", "api/v1/ranking/top-gold-diggers") { board(rank("GOLD_DIGGER") { received(it, setOf("golden-gem-reward")) }) }
    route("GET", "rankings/top-ultra-raters") { board(rank("ultraRaters") { sent(it, setOf("ultra-rate", "live-ultra-rate")) }) }
    // Visibility: each user may hide themselves from a board, named as the app sends it (GoldenGemRanking.RankingType: GOLD_GIVER, GOLD_DIGGER, GOLD_INFLUENCER).
    fun Call.hidden(): JsonObject = me.getAsJsonObject("rankHidden") ?: JsonObject().also { me.add("rankHidden", it) }
    route("GET", "api/v1/ranking/visibility") { ok(obj("isVisible" to !hidden().bool(arg("rankingType") ?: "GOLD_GIVER"), "rankingType" to arg("rankingType"))) }
    route("POST", "api/v1/ranking/visibility") { val t = arg("rankingType") ?: "GOLD_GIVER"; hidden().addProperty(t, arg("isVisible", "visible") == "false"); ok(obj("isVisible" to !hidden().bool(t), "rankingType" to t)) }
    // The ultra raters' board speaks of hiding (MyUltraRateVisibilityReq and its answer's data: isHidden).
    route("GET", "rankings/ultra-raters/visibility") { ok(obj("isVisible" to !hidden().bool("ultraRaters"), "isHidden" to hidden().bool("ultraRaters"))) }
    route("POST", "rankings/ultra-raters/visibility") { hidden().addProperty("ultraRaters", arg("isHidden") == "true"); ok(obj("isVisible" to !hidden().bool("ultraRaters"), "isHidden" to hidden().bool("ultraRaters"))) }
    // Most rated posts: the envelope's "message" is the paging object here. The local page asks for its country (countryCode):
    // the posts of users of that country, as the user boards rank them.
    route("GET", "rankings/most-rated-posts") {
        val posts = visiblePosts().filter { p -> arg("countryCode") == null || store.user(p.long("ownerId")).str("countryCode") == arg("countryCode") }.map { it to (it.getAsJsonObject("rates")?.entrySet()?.sumOf { e -> e.value.asLong } ?: 0L) }.filter { it.second > 0 }.sortedByDescending { it.second }
            .mapIndexed { i, (p, n) -> val o = store.user(p.long("ownerId")); val m = p.arr("media").firstOrNull()?.asJsonObject
                obj("currentRank" to i + 1, "previousRank" to i + 1, "trendValue" to 0, "trendRemarks" to "same", "postId" to p.str("id"), "postTitle" to p.str("title"), "postContent" to p.str("content"),
                    "postImageUrl" to m?.str("url"), "postThumbnailUrl" to (m?.str("thumbnail") ?: m?.str("url")), "postType" to m?.str("type"), "width" to m?.get("width"), "height" to m?.get("height"),
                    "ratingAmount" to n, "userId" to o.str("id"), "username" to o.str("username"), "fullName" to o.str("fullName"), "profilePictureUrl" to o.str("profilePictureUrl")) }
        val b = board(posts)
        obj("message" to b.get("meta"), "data" to b.getAsJsonObject("data").apply { remove("user") })
    }
    // Live rankings by cycle: viewers and ultra rates of the streams started in the cycle, counted per host. No cycle id is the cycle running now;
    // the status follows the cycle's window, the first ranks get the board's rewards in the asked country.
    // A stream counts in the cycle it started in (one not begun yet: the cycle it was created in).
    fun inCycle(s: JsonObject, c: JsonObject) = (s.str("startedAt") ?: s.str("createdAt"))?.let(java.time.Instant::parse)
        ?.let { it >= java.time.Instant.parse(c.str("startDate")) && it < java.time.Instant.parse(c.str("endDate")) } == true
    fun Call.liveBoard(board: String, amount: String, score: (JsonObject) -> Double): JsonObject {
        val cycles = store.table("rankingCycles").sortedBy { it.str("startDate") }
        val now = java.time.Instant.now()
        val c = path["cycleId"]?.let { id -> cycles.firstOrNull { it.str("id") == id } ?: throw ApiError(404, "Not found", "cycle") }
            ?: cycles.lastOrNull { java.time.Instant.parse(it.str("startDate")) <= now } ?: throw ApiError(404, "Not found", "cycle")
        val start = java.time.Instant.parse(c.str("startDate")); val end = java.time.Instant.parse(c.str("endDate"))
        val rewards = store.table("rankingRewards").filter { it.str("type") == board && (arg("countryCode") == null || it.str("countryCode") == arg("countryCode")) }
        val leaders = rank("streamers") { u -> store.table("streams").filter { it.long("hostId") == u.long("id") && inCycle(it, c) }.sumOf(score) }.map { r ->
            val rank = r.long("currentRank")
            obj("user" to obj("id" to r.str("userId"), "username" to r.str("username"), "fullName" to r.str("fullName"), "profilePictureUrl" to r.str("profilePictureUrl"),
                "isVerified" to r.bool("isUserVerified"), "isMerchant" to r.bool("isMerchant")), "currentRank" to rank, amount to r.num("gemAmount").toLong(),
                "gemReward" to rewards.firstOrNull { it.long("rank") == rank }?.str("reward")?.takeWhile { it.isDigit() }?.toIntOrNull(), "badgeRank" to r.long("badgeRank"), "trendRemarks" to "same")
        }
        val i = cycles.indexOf(c)
        val size = (longArg("itemsPerPage") ?: 20).toInt(); val pg = (longArg("page") ?: 1).toInt().coerceAtLeast(1)
        return ok(obj("cycleId" to c.str("id"), "cycle" to i + 1, "cycleStatus" to when { now < start -> "INCOMING"; now < end -> "CURRENT"; else -> "ENDED" },
            "cycleTitle" to c.str("name"), "resetOn" to iso(end), "updateOn" to iso(minOf(end, now.plusSeconds(3600))), "cycleStartAt" to iso(start), "cycleEndAt" to iso(end),
            "previousCycleId" to cycles.getOrNull(i - 1)?.str("id"), "nextCycle" to null, "leaders" to leaders.drop((pg - 1) * size).take(size),
            "currentUser" to leaders.firstOrNull { it.getAsJsonObject("user").str("id") == user?.str("id") }))
            .set("meta", obj("statusCode" to 200, "message" to "Success", "totalPage" to (leaders.size + size - 1) / size, "itemsPerPage" to size, "hasNextPage" to (pg * size < leaders.size)))
    }
    val views: Call.(JsonObject) -> Double = { it.ids("viewers").size.toDouble() }
    val rates: Call.(JsonObject) -> Double = { s -> store.table("ultraRates").filter { it.str("liveStreamId") == s.str("id") }.sumOf { it.num("gemAmount") } }
    for (cycle in listOf("", "/{cycleId}")) {
        route("GET", "api/v1/ranking/most-viewed-streamers$cycle") { liveBoard("mostViewedStreamers", "viewsCount") { views(it) } }
        route("GET", "api/v1/ranking/most-ultra-rating-streamers$cycle") { liveBoard("topRatedStreamers", "ratingAmount") { rates(it) } }
    }
    // A ranking's cycles that have started, newest first, each with its number and the board's leader.
    route("GET", "api/v1/ranking/{rankTypePath}/cycle-list") {
        val score = when (path["rankTypePath"]) { "most-viewed-streamers" -> views; "most-ultra-rating-streamers" -> rates; else -> throw ApiError(404, "Not found", "ranking") }
        fun leader(c: JsonObject) = rank("streamers") { u -> store.table("streams").filter { it.long("hostId") == u.long("id") && inCycle(it, c) }.sumOf { score(it) } }.firstOrNull()?.str("username")
        val cycles = store.table("rankingCycles").sortedBy { it.str("startDate") }
        ok(cycles.mapIndexed { i, c -> c to i }.filter { java.time.Instant.parse(it.first.str("startDate")) <= java.time.Instant.now() }.reversed()
            .map { (c, i) -> obj("id" to c.str("id"), "cycleTitle" to c.str("name"), "cycle" to i + 1, "username" to leader(c), "startAt" to c.str("startDate")) })
    }
    // The live contests read each board's top reward: rankType by the live ranking's name, topGemReward the first-rank gems.
    route("GET", "api/v1/ranking/rewards") {
        val types = mapOf("topRatedStreamers" to "MOST_ULTRA_RATINGS", "mostViewedStreamers" to "MOST_VIEWS")
        ok(store.table("rankingRewards").filter { r -> r.long("rank") == 1L && r.str("type") in types && (arg("countryCode") == null || r.str("countryCode") == arg("countryCode")) }
            .map { r -> obj("rankType" to types[r.str("type")], "topGemReward" to r.str("reward")?.takeWhile { it.isDigit() }?.toLongOrNull()) })
    }
    route("GET", "api/v4/rankings/:feature/rewards") {
        val list = store.table("rankingRewards").filter { r -> r.str("type") == arg("type") && (arg("countryCode") == null || r.str("countryCode") == arg("countryCode")) }
        // Each rank's gems as LiveRankingsRewardsData reads them (gemReward).
        page(list.map { r -> r.copy().set("gemReward", r.str("reward")?.takeWhile { it.isDigit() }?.toIntOrNull()) })
    }
}
