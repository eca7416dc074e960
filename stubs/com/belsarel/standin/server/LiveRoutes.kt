// Stand-in backend routes: live streaming (BeLiveSDKApi, LivePostService, LiveRankingsService, LiveModerationService,
// ReportLiveService, LiveFileUploadService, UltraRateService, LykaGamesService). Streams are records only: no video is served.
package com.belsarel.standin.server

import com.google.gson.JsonObject

/** The BeLive SDK's envelope (code 200 = success). */
fun bl(data: Any?) = obj("code" to 200, "message" to "OK", "codeDetails" to listOf<Any>(), "data" to data)

fun StandInServer.liveRoutes() {
    // SDK sign-in rides on the app's session: the SDK's tokens are the app's access token and a refresh token.
    fun Call.sdkLogin(u: JsonObject): JsonObject {
        val t = store.tokens.issue(u)
        return bl(obj("accessToken" to t.str("accessToken"), "refreshToken" to t.str("refreshToken"), "expires" to iso(java.time.Instant.now().plusSeconds(Tokens.ACCESS_SECONDS)),
            "userName" to u.str("username"), "guestId" to 0, "userInfo" to obj("userId" to u.long("id"), "userName" to u.str("username"), "displayName" to u.str("fullName"),
                "email" to u.str("email"), "userImage" to u.str("profilePictureUrl"), "giftReceivedCount" to 0, "giftSentCount" to 0)))
    }
    for (p in listOf("api/users/sdk-app-login", "api/users/belive-login", "api/users/belive-register")) route("POST", p) { sdkLogin(me) }
    route("POST", "api/users/guest-login", auth = false) { bl(obj("accessToken" to "", "refreshToken" to "", "expires" to now(), "guestId" to store.nextId("guests").also { store.insert("guests", obj("id" to it)) })) }
    route("POST", "api/users/refresh", auth = false) {
        val t = store.tokens.refresh(header("refreshToken") ?: arg("refreshToken") ?: raw.decodeToString().trim('"'))
        bl(obj("accessToken" to t.str("accessToken"), "refreshToken" to t.str("refreshToken"), "expires" to iso(java.time.Instant.now().plusSeconds(Tokens.ACCESS_SECONDS))))
    }
    route("POST", "api/users/edit-profile") {
        editProfile()
        bl(obj("isNewEmail" to (arg("email") != null), "isSendVerificationEmail" to false, "basicUserInfo" to obj("userId" to myId, "userName" to me.str("username"),
            "displayName" to me.str("fullName"), "email" to me.str("email"), "userImage" to me.str("profilePictureUrl"), "avatarUrl" to me.str("profilePictureUrl"), "about" to me.str("bio"))))
    }
    fun Call.stream(slug: String? = arg("slug", "liveStreamId", "id")) = store.get("streams", slug)
    // The SDK's StreamModel reads the status as a number (StreamStatisticModel's states) and its host as the publisher (StreamPublisherModel).
    fun Call.sdkView(s: JsonObject) = liveView(s).set("status", when (s.str("status")) { "live" -> 1; "ended" -> 2; else -> 0 })
        .set("publisher", store.user(s.long("hostId")).let { u -> obj("userId" to u.long("id"), "userName" to u.str("username"), "displayName" to u.str("fullName"), "userImage" to u.str("profilePictureUrl")) })
    fun Call.host(s: JsonObject) = s.also { if (it.long("hostId") != myId && !it.ids("coHosts").contains(myId)) throw ApiError(403, "Not your stream") }
    // CreateStreamRequestModel's Gson names are not what the app's Moshi client writes: its password comes as streamPassword.
    for (p in listOf("api/streams/sdk/create", "api/streams/create")) route("POST", p) {
        val slug = "stream-${store.table("streams").size + 1}"
        bl(sdkView(store.insert("streams", body.copy().set("id", slug).merge(obj("slug" to slug, "hostId" to myId, "title" to arg("streamTitle", "title"),
            "password" to arg("password", "streamPassword")?.takeIf { it.isNotEmpty() }, "status" to "created",
            "viewers" to listOf<Long>(), "coHosts" to listOf<Long>(), "likeCount" to 0, "createdAt" to now(), "thumbnailUrl" to "${store.base}/media/$slug.png",
            "playUrl" to "${store.base}/media/$slug.mp4", "webStreamUrl" to "${store.base}/web/live/$slug")))))
    }
    // A stream's web page (webStreamUrl, which the host opens and shares).
    route("GET", "web/live/{slug}", auth = false) { store.get("streams", path["slug"]).let { webPage(it.str("title") ?: "Live", "${store.user(it.long("hostId")).str("fullName")} on Belsarel Live") } }
    route("POST", "api/streams/begin") { host(stream()).set("status", "live").set("startedAt", now()); bl(true) }
    // The duration in milliseconds: the SDK's end screens show it with o.formatDuration, which reads milliseconds.
    fun Call.stats(s: JsonObject) = obj("viewCount" to s.ids("viewers").size, "likeCount" to s.long("likeCount"), "giftCount" to s.long("giftCount"), "totalGold" to s.long("totalGold"),
        "followerCount" to followersOf(s.long("hostId")).size, "status" to when (s.str("status")) { "live" -> 1; "ended" -> 2; else -> 0 }, "statusMessage" to s.str("status"),
        "duration" to (s.str("startedAt")?.let { java.time.Duration.between(java.time.Instant.parse(it), s.str("endedAt")?.let(java.time.Instant::parse) ?: java.time.Instant.now()).toMillis() } ?: 0))
    route("POST", "api/streams/end") { val s = host(stream()); s.set("status", "ended").set("endedAt", now()); bl(stats(s)) }
    route("POST", "api/streams/statistic") { bl(stats(stream())) }
    route("POST", "api/streams/detail") { val s = stream(); if (s.str("status") == "live" && !s.ids("viewers").contains(myId) && s.long("hostId") != myId) s.arr("viewers").add(myId); bl(sdkView(s)) }
    route("POST", "api/streams/detail/pwd") {
        // StreamDetailRequestModel names the stream by its title.
        val s = arg("slug", "liveStreamId", "id")?.let { stream(it) } ?: store.table("streams").lastOrNull { it.str("title") == arg("title") } ?: throw ApiError(404, "No such stream")
        if (s.str("password") != null && s.str("password") != arg("password")) throw ApiError(403, "Wrong stream password")
        if (!s.ids("viewers").contains(myId)) s.arr("viewers").add(myId); bl(sdkView(s))
    }
    route("POST", "api/streams/leave-stream") { stream().arr("viewers").remove(json(myId)); bl(true) }
    route("POST", "api/v1/live-stream/leave/{liveStreamId}") { stream(path["liveStreamId"]).arr("viewers").remove(json(myId)); ok(true) }
    route("POST", "api/streams/like") { val s = stream(); s.set("likeCount", s.long("likeCount") + (longArg("count", "likeCount") ?: 1)); bl(obj("likeCount" to s.long("likeCount"))) }
    route("POST", "api/streams/save-history-chat") { stream().arr("chat").addAll(body.get("messages")?.takeIf { it.isJsonArray }?.asJsonArray ?: com.google.gson.JsonArray()); bl(true) }
    route("POST", "api/streams/chat-status") { host(stream()).set("chatStatus", longArg("status") ?: 0); bl(true) }
    route("POST", "api/streams/position") { bl(stream().str("floatingText")) }
    route("POST", "api/streams/update-position") { host(stream()).set("floatingText", body.toString()); bl(null) }
    route("POST", "api/streams/recording") { host(stream()).set("recording", arg("isRecording", "recording") != "false"); bl(true) }
    route("POST", "api/streams/add-co-host") { val s = host(stream()); val id = need("userId").toLong(); if (!s.ids("coHosts").contains(id)) s.arr("coHosts").add(id); bl(true) }
    route("POST", "api/streams/remove-co-host") { host(stream()).arr("coHosts").remove(json(need("userId").toLong())); bl(true) }
    // CoHostCreditModel: each co-host's gold from the stream's gifts, best first.
    route("GET", "api/streams/co-hosts-credits") {
        val s = stream(header("Slug") ?: arg("slug"))
        fun gold(id: Long) = s.arr("gifts").map { it.asJsonObject }.filter { it.long("receiverId") == id }
        bl(s.ids("coHosts").map { id -> store.user(id) to gold(id) }.sortedByDescending { (_, g) -> g.sumOf { it.long("gold") } }.mapIndexed { i, (u, g) ->
            obj("userId" to u.long("id"), "userName" to u.str("username"), "displayName" to u.str("fullName"), "position" to i + 1,
                "totalGold" to g.sumOf { it.long("gold") }, "totalGoldFans" to g.map { it.long("senderId") }.distinct().size) })
    }
    route("POST", "api/streams/products") { val s = stream(); bl(store.table("products").filter { it.str("sellerUserId") == s.str("hostId") }.map { productView(it) }) }
    route("POST", "api/users/products") { val id = need("hostId", "userId"); bl(store.table("products").filter { it.str("sellerUserId") == id }.map { productView(it) }) }
    // The app's own live calls: the post announcing a stream, details, viewers, whether a user is live.
    route("POST", "api/v1/live-stream") {
        val s = store.table("streams").lastOrNull { it.long("hostId") == myId && it.str("streamKey") == null && it.str("status") != "ended" }
            ?: store.insert("streams", obj("id" to "stream-${store.table("streams").size + 1}", "hostId" to myId, "status" to "live", "viewers" to listOf<Long>(), "coHosts" to listOf<Long>(), "startedAt" to now()))
        s.merge(body.without("hostId", "viewers", "coHosts", "status")).set("title", arg("title")).set("postedAt", now()); ok(liveView(s).set("streamId", s.str("id")))
    }
    // The host's end of a live (StreamHostViewModel.updateStream): the post's stream is over.
    route("PUT", "api/v1/live-stream/{liveStreamId}") { host(stream(path["liveStreamId"])).set("status", "ended").set("endedAt", now()); ok(true) }
    // A user's live post while they are live (LiveStatusData), none when they are not.
    route("GET", "api/v1/live-stream/is-live") {
        val id = longArg("userId") ?: myId
        val s = store.table("streams").lastOrNull { it.long("hostId") == id && it.str("status") == "live" }
        ok(s?.let { obj("id" to it.str("id"), "title" to it.str("title"), "streamKey" to (it.str("streamKey") ?: it.str("slug")), "status" to it.str("status"),
            "streamerCount" to maxOf(it.long("streamerCount"), 1L + it.ids("coHosts").size), "viewsCount" to it.ids("viewers").size, "mediaContents" to listOf(obj("type" to "image", "thumbnail" to it.str("thumbnailUrl")))) })
    }
    route("GET", "api/v1/live-stream/{liveStreamId}/viewers") { page(stream(path["liveStreamId"]).ids("viewers").map { userCard(store.user(it)) }) }
    route("GET", "api/v1/live-stream/{userId}") {
        val s = store.table("streams").lastOrNull { it.str("id") == path["userId"] || it.str("hostId") == path["userId"] } ?: throw ApiError(404, "No stream")
        // ratingCount is the gems the stream's ultra rates came to (the viewer's and host's rating panel adds each rate's amount to it).
        ok(obj("viewsCount" to s.ids("viewers").size, "ratingCount" to store.table("ultraRates").filter { it.str("liveStreamId") == s.str("id") }.sumOf { it.num("gemAmount") }))
    }
    route("POST", "api/v1/live-stream/report") { ok(store.insert("reports", body.copy().set("reporterId", myId).set("kind", "stream").set("createdAt", now()))) }
    route("POST", "api/v1/live-stream/report/user") { ok(store.insert("reports", body.copy().set("reporterId", myId).set("kind", "user").set("createdAt", now()))) }
    route("GET", "api/v1/text") {
        val text = need("text"); val banned = store.settings("moderation").arr("bannedWords").map { it.asString }
        val hit = banned.filter { text.contains(it, true) }
        ok(obj("isClean" to hit.isEmpty(), "text" to hit.fold(text) { t, w -> t.replace(w, "*".repeat(w.length), true) }, "flaggedWords" to hit))
    }
    // Ultra rate: paid ratings (gems from the rater to the post owner or streamer) with an optional comment thread.
    route("GET", "api/v1/ultra-rate/options") { ok(store.table("ultraRateOptions").filter { it.str("kind") != "live" }) }
    route("GET", "api/v1/ultra-rate/live/options") { ok(store.table("ultraRateOptions").filter { it.str("kind") == "live" }) }
    // An ultra rate as the app's UltraRate reads it; anonymous raters stay hidden from others. Comments are its replies.
    fun Call.rateView(r: JsonObject, c: JsonObject? = null): JsonObject {
        val hidden = r.bool("isAnonymous") && r.long("userId") != myId
        val u = store.user(c?.long("userId") ?: r.long("userId"))
        return obj("id" to (c?.let { "${r.str("id")}-${it.str("id")}" } ?: r.str("id")), "parentCommentId" to c?.let { r.str("id") }, "postId" to r.get("postId"),
            "postOwnerId" to r.get("postOwnerId"), "ratingAmount" to r.num("gemAmount"), "gemAmount" to r.num("gemAmount"), "isAnonymous" to r.bool("isAnonymous"),
            "message" to c?.str("comment"), "createdAt" to (c ?: r).str("createdAt"), "isAnimationViewed" to false,
            "replies" to if (c == null) r.arr("comments").map { rateView(r, it.asJsonObject) } else null).merge(if (hidden && c == null) JsonObject() else userCard(u))
    }
    fun Call.ultra(target: JsonObject, extra: JsonObject): JsonObject {
        val opt = store.get("ultraRateOptions", need("optionId"))
        moveGems(me, target, opt.num("gemAmount"), if (extra.has("liveStreamId")) "live-ultra-rate" else "ultra-rate", opt.str("name"))
        notify(target.long("id"), "ULTRA_RATING", "@{user} ultra rated you")
        return store.insert("ultraRates", extra.merge(obj("userId" to myId, "optionId" to opt.str("id"), "gemAmount" to opt.num("gemAmount"), "isAnonymous" to (arg("isAnonymous") == "true"),
            "createdAt" to now(), "comments" to listOf<Any>())))
    }
    route("POST", "api/v1/ultra-rate") { val p = store.get("posts", need("postId")); ok(rateView(ultra(store.user(p.long("ownerId")), obj("postId" to p.long("id"), "postOwnerId" to p.long("ownerId"))))) }
    route("POST", "api/v1/ultra-rate/live") { val s = stream(need("liveStreamId")); ok(rateView(ultra(store.user(s.long("hostId")), obj("liveStreamId" to s.str("id"))))) }
    // A post's ultra rates, newest first: the comment list (o.CommentAdapter) puts a rate just sent on top of the pages it appends.
    fun Call.rates(postId: String?) = store.table("ultraRates").filter { it.str("postId") == postId }.reversed().map { rateView(it) }
    route("GET", "api/v1/ultra-rate/latest-for-posts") { ok((arg("postIds") ?: "").split(',').filter { it.isNotBlank() }.mapNotNull { rates(it).firstOrNull() }) }
    // A post's counts as PostCountResData reads them: its own (as the feed shows them) and its ultra rates.
    route("GET", "api/v1/ultra-rate/post-count") { val p = store.get("posts", need("postId")); ok(postView(p).getAsJsonObject("count").copy().merge(obj("postId" to p.long("id"),
        "ultraRate" to rates(p.str("id")).size, "isFollowing" to (user?.ids("following")?.contains(p.long("ownerId")) == true)))) }
    route("GET", "api/v1/ultra-rate/{postId}") { page(rates(path["postId"]).filter { it.long("userId") == myId || store.get("posts", path["postId"]).long("ownerId") == myId }) }
    route("GET", "api/v1/ultra-rate/{userId}/{postId}") { page(rates(path["postId"])) }
    fun Call.rate() = store.get("ultraRates", need("ultraRateId", "id", "commentId").substringBefore('-')).also { if (it.str("postId") != path["postId"]) throw ApiError(404, "No such ultra rate") }
    route("POST", "api/v1/ultra-rate/{postId}") { val r = rate(); r.arr("comments").add(obj("id" to store.nextId("ultraRateComments", r.arr("comments").maxOfOrNull { it.asJsonObject.long("id") } ?: 0L), "userId" to myId, "comment" to need("comment", "content", "message"), "createdAt" to now())); ok(rateView(r)) }
    route("POST", "api/v1/ultra-rate/{postId}/edit-comment") { val r = rate(); r.arr("comments").map { it.asJsonObject }.lastOrNull { it.long("userId") == myId }?.set("comment", need("comment", "content", "message")); ok(rateView(r)) }
    route("POST", "api/v1/ultra-rate/{postId}/delete-comment") { val r = rate(); val reply = arg("commentId")?.substringAfter('-', "")?.takeIf { it.isNotEmpty() }; r.arr("comments").removeAll { it.asJsonObject.long("userId") == myId && (reply == null || it.asJsonObject.str("id") == reply) }; ok(rateView(r)) }
    // The game log-in's address, as LykaGamesData's redirectUrl, and its page.
    route("POST", "api/v1/games/generate-game-url") { ok(obj("redirectUrl" to "${store.base}/web/games?token=${store.tokens.access(me, 600)}")) }
    route("GET", "web/games", auth = false) { webPage("Games", if (store.tokens.userOf(arg("token").orEmpty()) != null) "Signed in." else "Not signed in.") }
}
