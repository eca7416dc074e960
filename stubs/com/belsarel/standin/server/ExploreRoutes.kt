// Stand-in backend routes: explore sections, trending, search and recently viewed (ExploreService, TrendingPostService,
// LykaService's explore/search calls).
package com.belsarel.standin.server

import com.google.gson.JsonObject

/** Posts ranked by their rates (the trending order). */
fun Call.trending(category: String?): List<JsonObject> = visiblePosts().filter { p ->
    category == null || category.equals("ALL", true) || p.str("categoryId") == category || store.find("exploreCategories", p.str("categoryId"))?.str("code").equals(category, true)
}.sortedByDescending { p -> p.getAsJsonObject("rates")?.entrySet()?.sumOf { it.value.asInt } ?: 0 }

fun Call.liveView(s: JsonObject): JsonObject {
    val host = userCard(store.user(s.long("hostId")))
    return s.copy().merge(obj("user" to host, "owner" to listOf(host), "streamKey" to (s.str("streamKey") ?: s.str("slug")), "viewsCount" to s.ids("viewers").size, "streamerCount" to maxOf(s.long("streamerCount"), 1L + s.ids("coHosts").size),
        "mediaContents" to listOf(obj("type" to "live", "url" to s.str("thumbnailUrl"), "isStreaming" to (s.str("status") == "live"), "streamingUrl" to s.str("playUrl")))))
}

fun StandInServer.exploreRoutes() {
    fun Call.sections() = store.table("exploreSections").sortedBy { it.long("sortingNumber") }
        .map { it.copy().set("apiUrl", "${store.base}/api/v1/explore/sections/${it.str("id")}/items")
            // The app reads the section kind in capitals (ExploreVerticalResponse.getExploreType); post lists are its TRENDING.
            .set("type", it.str("type").orEmpty().uppercase().replace("POSTS", "TRENDING")) }
    route("GET", "api/v1/explore/sections") { page(sections()) }
    route("GET", "api/v3/explores/GetExploreList") { page(sections()) }
    // A section's items, by its type, computed from the users, moments, posts and streams.
    route("GET", "api/v1/explore/sections/{id}/items") {
        val s = store.get("exploreSections", path["id"])
        page(when (s.str("type")?.lowercase()) {
            "users", "people" -> store.table("users").filter { it.long("id") != myId }.sortedByDescending { followersOf(it.long("id")).size }.map { userCard(it) }
            "merchants" -> store.table("users").filter { it.bool("isMerchant") }.map { userCard(it) }
            "moments" -> store.table("moments").filter { !it.bool("deleted") }.map { m -> obj("id" to m.long("id"), "user" to userCard(store.user(m.long("ownerId"))),
                "mediaContents" to listOf(obj("id" to m.long("id"), "type" to m.str("type"), "url" to m.str("url"), "thumbnail" to m.str("url")))) }
            "live" -> store.table("streams").filter { it.str("status") == "live" }.map { liveView(it) }
            "billboard" -> store.table("banners").filter { it.str("feature") == "explore" }
            else -> trending(s.str("category")).map { postView(it) }
        })
    }
    // A keyword (the post category picker's search) keeps the categories whose title holds it.
    route("GET", "api/v3/explores/GetTrendingCategories") {
        page(store.table("exploreCategories").filter { c -> arg("keyword").let { k -> k.isNullOrEmpty() || c.str("title").orEmpty().contains(k, true) } })
    }
    route("GET", "api/v3/explores/GetCategorizedTrendingPosts") { page(trending(arg("category")).map { postView(it) }) }
    // Search: users, merchants, places and hashtags by keyword; "recently viewed" lists kept per user.
    fun Call.kw() = arg("keyword", "search", "searchKey", "query", "q", "searchText").orEmpty()
    fun Call.match(vararg v: String?) = v.any { it.orEmpty().contains(kw(), true) }
    // A hashtag as the app's Category reads it: a numeric id (the same one the post editor's hashtag lists give), its name.
    fun tagRow(t: String) = obj("id" to 1000L + (t.lowercase().hashCode().toLong() and 0x7fffffffL), "name" to t, "type" to "hashtag")
    route("GET", "api/v3/explores/searchmerchants") { page(store.table("users").filter { it.bool("isMerchant") && match(it.str("username"), it.str("fullName")) }.map { followerRow(it) }) }
    route("GET", "api/v3/explores/searchplaces") { page(store.table("places").filter { match(it.str("name"), it.str("address")) }) }
    // Each tag once, whatever its case (a tag's page and count take it in lower case).
    route("GET", "api/v3/explores/SearchCategories") {
        page(visiblePosts().flatMap { p -> p.str("hashtags").orEmpty().split(',', ' ', '#').filter { it.isNotBlank() } }.distinctBy { it.lowercase() }.filter { match(it) }
            .map { tagRow(it) })
    }
    for ((kind, p) in listOf("Profile" to "api/v3/users/%sviewedprofile", "Merchant" to "api/v3/explores/%sViewedMerchants",
        "Place" to "api/v3/explores/%sviewedplaces", "Hashtag" to "api/v3/explores/%sviewedhashtags")) {
        val list = "viewed$kind"
        route("GET", p.format("searchrecently")) {
            page(me.arr(list).map { it.asString }.reversed().distinct().mapNotNull { v -> when (kind) {
                "Profile", "Merchant" -> store.find("users", v)?.let { followerRow(it) }
                "Place" -> store.find("places", v)
                else -> tagRow(v)
            } }.filter { match(it.str("username"), it.str("name"), it.str("fullName")) })
        }
        route("POST", p.format("save").removeSuffix("s").replace("saveviewedprofile", "SaveViewedProfile")) {
            me.arr(list).add(need("userId", "merchantId", "placeId", "hashtagName", "hashtag", "id", "name")); ok(me.arr(list).size())
        }
    }
    for ((kind, list) in listOf("place" to "followedPlaces", "Hashtag" to "followedTags")) {
        route("POST", "api/v3/explores/Savefollowed$kind") { val v = need("placeId", "hashtag", "hashtagname", "id", "name"); if (!me.arr(list).contains(json(v))) me.arr(list).add(v); ok(null) }
        route("PUT", "api/v3/explores/saveunfollowed$kind") { me.arr(list).remove(json(need("placeId", "hashtag", "hashtagname", "id", "name"))); ok(null) }
    }
    // The app names a place by its numeric id (PlaceDataModel.id); its posts carry the place's googlePlaceId.
    fun Call.placePosts() = need("placeId", "googlePlaceId", "id").let { id -> store.table("places").firstOrNull { it.str("id") == id || it.str("googlePlaceId") == id }?.str("googlePlaceId") ?: id }
        .let { g -> visiblePosts().filter { it.get("location")?.takeIf { l -> l.isJsonObject }?.asJsonObject?.str("googlePlaceId") == g } }
    route("GET", "api/v3/posts/GetPlaceProfile") {
        val id = need("placeId", "googlePlaceId", "id")
        val place = store.table("places").firstOrNull { it.str("id") == id || it.str("googlePlaceId") == id } ?: throw ApiError(404, "No place $id")
        // PlaceProfileResponse: data is the place (with follow state and count) holding one page of its posts.
        val paged = page(placePosts().map { postView(it) })
        paged.set("data", place.copy().set("isFollowing", me.arr("followedPlaces").contains(json(id))).set("postCount", placePosts().size).set("posts", paged.get("data")))
    }
    route("GET", "api/v3/posts/GetPlacePostCount") { ok(obj("postCount" to placePosts().size)) }
    // The maps place search, answered from the same places.
    for (p in listOf("maps/api/place/nearbysearch/json", "maps/api/place/textsearch/json")) route("GET", p, auth = false) {
        val hits = store.table("places").filter { match(it.str("name"), it.str("address")) }
        obj("status" to "OK", "results" to hits.map { obj("place_id" to it.str("googlePlaceId"), "name" to it.str("name"), "formatted_address" to it.str("address"),
            "vicinity" to it.str("address"), "geometry" to obj("location" to obj("lat" to it.get("latitude"), "lng" to it.get("longitude")))) })
    }
}
