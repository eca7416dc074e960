// Stand-in backend routes: campaigns and golden gems (GoldenGemService, GoldenGemListService, CampaignService, Add/Edit/Get/User
// campaign services, GetCampaignTypeService, interests, sections, target users, campaign posts, GoldenGemTransactionsService,
// ProfileCampaignService, CampaignLocationService). Launching funds a campaign from the owner's gems; each rewarded
// engagement pays the engaging user from that budget.
package com.belsarel.standin.server

import com.google.gson.JsonObject

fun Call.goldenGem(g: JsonObject): JsonObject {
    val rewarded = g.ids("rewardedUserIds").size
    val per = g.num("rewardPerEngagement").takeIf { it > 0 } ?: 1.0
    val estimated = g.num("budget") / per
    return g.copy().merge(obj("estimatedEngagements" to estimated, "remainingEngagements" to estimated - rewarded, "adCredits" to g.num("budget") - rewarded * per,
        "remainingEngagementPercentage" to if (estimated > 0) 100 * (estimated - rewarded) / estimated else 0.0, "gemAmount" to rewarded * per,
        "user" to userCard(store.user(g.long("ownerId"))), "owner" to userCard(store.user(g.long("ownerId"))),
        "isRewarded" to (user?.let { g.ids("rewardedUserIds").contains(it.long("id")) } == true),
        "posts" to g.arr("postIds").mapNotNull { store.find("posts", it.asString) }.map { postView(it) }))
}

/** A campaign's first budget: its budget less its top-ups, kept as it stops. */
fun Call.initialBudget(g: JsonObject): Double = g.str("initialBudget")?.toDouble()
    ?: (g.num("budget") - store.table("additionalBudgets").filter { it.str("campaignId") == g.str("id") }.sumOf { it.num("budget") })

fun StandInServer.campaignRoutes() {
    // A campaign funded to start later (startAsap false, startAt the app's ISO time) is scheduled until then, and active from then on.
    fun Call.startDue() = store.table("goldenGems").filter { it.str("status") == "scheduled" && runCatching { !java.time.Instant.parse(it.str("startAt")).isAfter(java.time.Instant.now()) }.getOrDefault(false) }
        .forEach { it.set("status", "active") }
    fun Call.mineGem(id: String?) = store.get("goldenGems", id).also { startDue(); if (it.long("ownerId") != myId) throw ApiError(403, "Not your campaign") }
    fun Call.fund(g: JsonObject) {
        if (g.bool("funded")) return
        moveGems(me, null, g.num("budget"), "ad-credit", g.str("title"), "GG-${g.str("id")}")
        g.set("funded", true).set("status", if (g.bool("startAsap") || g.str("startAt") == null) "active" else "scheduled")
    }
    fun Call.create(status: String): JsonObject {
        val g = store.insert("goldenGems", body.without("funded", "rewardedUserIds").set("id", "gg-${store.table("goldenGems").size + 1}")
            .set("ownerId", myId).set("status", status).set("createdAt", now()).set("rewardedUserIds", listOf<Long>()))
        if (status == "active") fund(g)
        return g
    }
    route("POST", "api/v1/golden-gems/submit-for-review") { ok(goldenGem(create("active"))) }
    route("POST", "api/v1/golden-gems/save-draft") { ok(goldenGem(create("draft"))) }
    route("PUT", "api/v1/golden-gems/submit-for-review/{id}") { val g = mineGem(path["id"]); fund(g); ok(goldenGem(g)) }
    // A funded campaign's new budget (the budget screen's edit) takes or gives back the difference; it can't go below what was paid out.
    route("PUT", "api/v1/golden-gems/edit/{id}") {
        val g = mineGem(path["id"]); val diff = (arg("budget")?.toDoubleOrNull() ?: g.num("budget")) - g.num("budget")
        if (g.bool("funded") && diff < 0 && g.num("budget") + diff < goldenGem(g).num("gemAmount")) throw ApiError(400, "The budget is less than what was paid out")
        if (g.bool("funded") && diff > 0) moveGems(me, null, diff, "ad-credit", g.str("title"))
        if (g.bool("funded") && diff < 0) moveGems(null, me, -diff, "ad-credit-refund", g.str("title"))
        g.merge(body.without("ownerId", "status", "funded", "rewardedUserIds")); if (g.str("status") == "draft") fund(g)
        ok(goldenGem(g))
    }
    route("PUT", "api/v1/golden-gems/edit-draft/{id}") { ok(goldenGem(mineGem(path["id"]).merge(body.without("ownerId", "status", "funded", "rewardedUserIds")))) }
    for ((verb, status) in listOf("pause" to "paused", "resume" to "active", "stop" to "stopped")) route("PUT", "api/v1/golden-gems/$verb/{id}") {
        val g = mineGem(path["id"])
        if (g.str("status") == "stopped") throw ApiError(409, "Campaign is stopped")
        if (status == "stopped") { val left = goldenGem(g).num("adCredits"); if (left > 0 && g.bool("funded")) moveGems(null, me, left, "ad-credit-refund", g.str("title"))
            g.set("initialBudget", initialBudget(g)).set("budget", goldenGem(g).num("gemAmount")) }
        ok(goldenGem(g.set("status", status)))
    }
    route("GET", "api/v1/golden-gems/{id}") { startDue(); ok(goldenGem(store.get("goldenGems", path["id"]))) }
    route("GET", "api/v1/golden-gems") {
        startDue()
        val postId = arg("postId")
        // The campaign list's tabs (GoldenGemTabStatus) name groups of statuses: the owner's campaigns in the group, of the ad type asked.
        val tab = mapOf("Active" to listOf("active"), "Unlisted" to listOf("paused"), "Completed" to listOf("stopped", "completed"),
            "Pending" to listOf("draft", "in_review", "in_review_draft", "scheduled"))[arg("status")]
        val list = store.table("goldenGems").filter { g -> if (postId != null) g.arr("postIds").contains(json(postId)) && g.str("status") == "active"
            else if (tab != null) g.long("ownerId") == myId && g.str("status") in tab
            else arg("status")?.let { s -> g.str("status") == s && (s == "active" || g.long("ownerId") == myId) } ?: (g.long("ownerId") == myId) }
            .filter { g -> arg("type")?.let { g.str("type").equals(it, ignoreCase = true) } ?: true }
        if (postId != null) list.firstOrNull()?.let { if (it.long("ownerId") != myId && !it.ids("shownUserIds").contains(myId)) it.arr("shownUserIds").add(myId) }
        if (postId != null) ok(list.firstOrNull()?.let { goldenGem(it) }) else page(list.map { goldenGem(it) })
    }
    // Types and action types are the app's GoldenGem.Type and ActionType names (FOLLOW, POST; RATE, WATCH, FOLLOW), as it sends and reads them.
    route("GET", "api/v1/golden-gems/active-follow/{username}") {
        val owner = store.userByName(path["username"]) ?: throw ApiError(404, "No user")
        startDue()
        ok(store.table("goldenGems").firstOrNull { it.long("ownerId") == owner.long("id") && it.str("status") == "active" && it.str("type") == "FOLLOW" }?.let { goldenGem(it) })
    }
    route("GET", "api/v1/golden-gems/target-audiences") { ok(store.table("targetAudiences")) }
    for (p in listOf("api/v1/golden-gems/compute-estimated-engagements", "api/v1/golden-gems/compute-estimated-engagements/add-budget")) route("POST", p) {
        val per = arg("rewardPerEngagement")?.toDoubleOrNull()?.takeIf { it > 0 } ?: 1.0
        val reach = store.table("users").count { it.long("id") != myId }
        ok(obj("estimatedEngagements" to (arg("budget")?.toDoubleOrNull() ?: 0.0) / per, "estimatedReach" to reach))
    }
    // Engagement rewards: paid once per user while the campaign is active and has budget left.
    fun Call.reward(g: JsonObject): JsonObject {
        startDue()
        if (g.str("status") != "active") throw ApiError(409, "Campaign is not active")
        if (g.long("ownerId") == myId) throw ApiError(400, "Owners can't claim their own campaign")
        if (g.ids("rewardedUserIds").contains(myId)) throw ApiError(409, "Already rewarded")
        val per = g.num("rewardPerEngagement")
        if (goldenGem(g).num("adCredits") < per) { g.set("status", "completed"); throw ApiError(409, "Campaign budget is used up") }
        moveGems(null, me, per, "golden-gem-reward", g.str("title"))
        g.arr("rewardedUserIds").add(myId)
        if (goldenGem(g).num("adCredits") < per) g.set("status", "completed")
        return obj("rewardPerEngagement" to per)
    }
    route("POST", "api/v1/golden-gems/claim-reward") { ok(reward(store.get("goldenGems", need("campaignId")))) }
    route("POST", "api/v1/golden-gems/is-rewarded") { ok(obj("isRewarded" to store.get("goldenGems", need("campaignId")).ids("rewardedUserIds").contains(myId))) }
    route("POST", "api/v3/campaigns/RateCampaignPost") {
        val g = store.get("goldenGems", need("campaignId"))
        store.get("posts", need("postId")).let { p -> (p.getAsJsonObject("rates") ?: JsonObject().also { p.add("rates", it) }).addProperty(myId.toString(), (longArg("rate") ?: 5).toInt()) }
        ok(reward(g))
    }
    route("POST", "api/v3/campaigns/FollowUserCampaign") {
        val g = store.get("goldenGems", need("campaignId"))
        val owner = g.long("ownerId")
        if (!me.ids("following").contains(owner)) me.arr("following").add(owner)
        ok(reward(g))
    }
    // A top-up's type is the app's "top_up" (GoldenGemAdditionalBudgetData.budgetType: top_up, initial, else the total); the
    // history ends with the campaign's first budget as its "initial" row (the budget less its top-ups), each row with the
    // engagements it buys (a stopped campaign's budget is what it spent, so its first budget is kept as it stops).
    route("GET", "api/v1/golden-gems/additional-budget/{id}") {
        val g = store.get("goldenGems", path["id"]); val per = g.num("rewardPerEngagement").takeIf { it > 0 } ?: 1.0
        val topUps = store.table("additionalBudgets").filter { it.str("campaignId") == path["id"] }.reversed()
        val list = (topUps + obj("campaignId" to g.str("id"), "type" to "initial", "budget" to initialBudget(g), "adCredits" to initialBudget(g), "createdAt" to g.str("createdAt")))
            .map { it.copy().set("estimatedEngagements", (it.num("budget") / per).toLong()) }
        val total = list.sumOf { it.long("budget") }
        ok(obj("transactions" to list, "total" to obj("type" to "total", "budget" to total, "total" to total, "estimatedEngagements" to (total / per).toLong())))
    }
    route("POST", "api/v1/golden-gems/additional-budget/{id}") {
        val g = mineGem(path["id"]); val add = need("budget", "amount").toDouble()
        // A stopped campaign has given back what was left and takes no more (its gems could not come back).
        if (g.str("status") == "stopped") throw ApiError(409, "Campaign is stopped")
        moveGems(me, null, add, "ad-credit", g.str("title"))
        g.set("budget", g.num("budget") + add).set("status", if (g.str("status") == "completed") "active" else g.str("status"))
        ok(store.insert("additionalBudgets", obj("campaignId" to g.str("id"), "type" to "top_up", "budget" to add, "adCredits" to add, "createdAt" to now())))
    }
    // A campaign's performance of the type asked (GoldenGemPerformanceType as the app sends it: IMPRESSIONS, ENGAGEMENTS): the users
    // shown it (the post's campaign look-up, and everyone who engaged) or those rewarded, by action type, and their locations as audience.
    route("GET", "api/v1/golden-gems/{id}/performance") {
        val g = mineGem(path["id"]); val type = arg("type")?.lowercase() ?: "engagements"
        val users = (if (type == "impressions") (g.ids("shownUserIds") + g.ids("rewardedUserIds")).distinct() else g.ids("rewardedUserIds")).map { store.user(it) }
        fun rows(by: Map<String?, List<JsonObject>>) = by.map { (label, l) -> val pct = 100.0 * l.size / users.size
            obj("label" to label, "count" to l.size, "percentage" to pct, "progressValue" to pct, "countryCode" to l.first().str("countryCode")) }
        ok(obj("performance" to obj("section" to type.replaceFirstChar { it.uppercase() }, "total" to users.size, "data" to rows(users.groupBy { g.str("actionType") ?: g.str("type") })),
            "audience" to listOf(obj("section" to "Location", "data" to rows(users.groupBy { it.str("countryCode") })))))
    }
    // Ad credits: the gems spent on and refunded from campaigns.
    fun Call.adTx() = store.table("transactions").filter { it.long("userId") == myId && it.str("referenceType").orEmpty().startsWith("ad-credit") }
    // The ad credit in the wallet's shape (GoldenGemAdBalanceCreditData): its total, shown as totalGemDisplay, and its own fragment.
    route("GET", "api/v3/wallets/GetAdCreditBalance") { val total = -adTx().sumOf { it.num("value") }
        ok(gems(me).without("gemDisplay").set("totalGem", total).set("totalGemDisplay", "%,.2f".format(total)).set("gemFragment", total % 1 * 100)) }
    route("GET", "api/v3/wallets/GetAdCreditHistory") {
        val list = adTx().reversed(); val size = (longArg("pageSize") ?: 20).toInt()
        val from = arg("lastId")?.let { id -> list.indexOfFirst { it.str("id") == id } + 1 } ?: 0
        val part = list.drop(from).take(size)
        ok(obj("balance" to -adTx().sumOf { it.num("value") }, "pageSize" to size, "isFinalPage" to (from + part.size >= list.size),
            "data" to part.map { obj("id" to it.str("referenceNumber"), "title" to it.str("remarks"), "description" to it.str("referenceType"), "amount" to it.num("value"),
                "timestamp" to java.time.Instant.parse(it.str("createDate")).toEpochMilli(), "currency" to me.str("countryCode"), "type" to it.str("referenceType")) },
            "lastKey" to part.lastOrNull()?.let { obj("id" to it.str("id"), "userId" to myId, "timestamp" to java.time.Instant.parse(it.str("createDate")).toEpochMilli()) }))
    }
    // One ad-credit transaction as its details screen reads it: the ad-credit balance after it, its time in epoch ms, its log
    // and the ad's first post (a golden gem's spends are referenced "GG-<id>").
    route("GET", "api/v3/wallets/GetAdCreditTransactionDetails") {
        val list = adTx()
        val i = list.indexOfFirst { it.str("referenceNumber") == need("referenceId") }.takeIf { it >= 0 } ?: throw ApiError(404, "No transaction")
        val t = list[i]
        val at = java.time.Instant.parse(t.str("createDate")).toEpochMilli()
        val post = store.find("goldenGems", t.str("referenceNumber")?.removePrefix("GG-"))?.arr("postIds")?.firstOrNull()?.let { store.find("posts", it.asString) }
        ok(obj("title" to t.str("remarks"), "remarks" to t.str("remarks"), "value" to t.num("value"), "balance" to -list.take(i + 1).sumOf { it.num("value") },
            "currency" to me.str("countryCode"), "countryCode" to me.str("countryCode"), "transactionNumber" to t.str("transactionNumber"), "createdAt" to at,
            "logs" to obj("id" to t.long("id"), "createDate" to at, "remarks" to t.str("remarks"), "status" to t.str("status")), "post" to post?.let { postView(it) }))
    }
    // Older campaign API (api/v1/campaign): campaigns kept with their sections, targets and posts.
    fun Call.campaign(c: JsonObject) = c.copy().set("owner", userCard(store.user(c.long("ownerId"))))
        .set("posts", c.arr("postIds").mapNotNull { store.find("posts", it.asString) }.map { postView(it) })
        .set("targetUsersFollowers", c.arr("targetUserIds").map { userCard(store.user(it.asLong)) })
    fun Call.mineCampaign(id: String?) = store.get("campaigns", id).also { if (it.long("ownerId") != myId) throw ApiError(403, "Not your campaign") }
    route("POST", "api/v1/campaign") { ok(campaign(store.insert("campaigns", body.copy().set("ownerId", myId).set("status", "draft").set("createDate", now())))) }
    route("GET", "api/v1/campaign") { ok(obj("campaigns" to store.table("campaigns").filter { it.long("ownerId") == myId && (arg("status") == null || it.str("status") == arg("status")) }.map { campaign(it) })) }
    route("GET", "api/v1/campaign/{id}") { ok(campaign(store.get("campaigns", path["id"]))) }
    route("PUT", "api/v1/campaign/{id}") { ok(campaign(mineCampaign(path["id"]).merge(body.without("ownerId", "status")))) }
    for (part in listOf("location", "owner", "post", "targetUserFollower")) route("PUT", "api/v1/campaign/{id}/$part") { ok(campaign(mineCampaign(path["id"]).merge(body.without("ownerId", "status")))) }
    route("PUT", "api/v1/campaign/{id}/launch") {
        val c = mineCampaign(path["id"])
        if (c.str("status") != "draft") throw ApiError(409, "Campaign is ${c.str("status")}")
        moveGems(me, null, c.num("targetBudget"), "ad-credit", c.str("title")); ok(campaign(c.set("status", "active").set("startDatetime", now())))
    }
    route("GET", "api/v3/campaigns/GetUserCampaignCount") { val id = longArg("userId") ?: myId; ok((store.table("campaigns") + store.table("goldenGems")).count { it.long("ownerId") == id }) }
    route("GET", "api/v3/campaigns/GetCampaignTypes") { ok(store.table("campaignTypes").filter { arg("isActive") != "true" || it.bool("isActive") }) }
    route("GET", "api/v3/interests/GetInterests") { page(store.table("interests")) }
    route("GET", "api/v3/interests/SearchInterest") { page(store.table("interests").filter { it.str("name").orEmpty().contains(arg("searchText").orEmpty(), true) }) }
    route("GET", "api/v3/users/SearchSuggestedInfluencers") {
        page(store.table("users").filter { it.long("id") != myId && it.str("username").orEmpty().contains(arg("searchText").orEmpty(), true) }
            .sortedByDescending { followersOf(it.long("id")).size }.map { followerRow(it).set("followerCount", followersOf(it.long("id")).size) })
    }
    route("GET", "api/v3/posts/GetCampaignHashtags") { page(store.table("goldenGems").filter { it.str("status") == "active" }.flatMap { it.arr("targetPostTags") }.map { it.asString }.distinct().map { obj("id" to it, "name" to it, "type" to "hashtag") }) }
    // The places search (OpenStreetMap's answer: numeric ids, the address's road, city and country).
    route("GET", "search", auth = false) { store.table("places").withIndex().filter { it.value.str("name").orEmpty().contains(arg("q").orEmpty(), true) }.map { (i, it) ->
        obj("place_id" to i + 1, "osm_id" to i + 1, "display_name" to "${it.str("name")}, ${it.str("address")}", "lat" to it.str("latitude"), "lon" to it.str("longitude"),
            "address" to obj("road" to it.str("address")?.substringBefore(", "), "city" to it.str("address")?.substringAfter(", "), "country" to it.str("country"))) } }
}
