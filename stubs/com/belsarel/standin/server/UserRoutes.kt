// Stand-in backend routes: users and profiles (CoreLykaService, profile ProfileService/UserService, service ProfileService,
// live ProfileService, LykaOthersService, ReportUserService, ProfileBannerService).
package com.belsarel.standin.server

import com.google.gson.JsonObject

/** The full profile: the fields of the app's profile, account and visiting-profile models, counted from the data. */
fun Call.profile(u: JsonObject): JsonObject {
    val id = u.long("id")
    // The stored follow lists become counts ("following", "follower") in the answer.
    val posts = store.table("posts").filter { it.long("ownerId") == id && !it.bool("deleted") }
    // The rates the user's posts received: also the profile's rates count (totalCumulativeLikes, ProfileView's rates).
    val rates = posts.sumOf { p -> p.getAsJsonObject("rates")?.entrySet()?.sumOf { it.value.asInt } ?: 0 }
    val public = JsonObject().apply { u.entrySet().filter { it.value.isJsonPrimitive && it.key !in listOf("password", "passcode", "pushToken") }.forEach { (k, v) -> add(k, v) } }
    return userCard(u).merge(public).merge(obj("address" to u.get("address"), "contactNumbers" to u.get("contactNumbers"),
        "followerCount" to followersOf(id).size, "followersCount" to followersOf(id).size, "followingCount" to u.ids("following").size,
        "follower" to followersOf(id).size, "following" to u.ids("following").size, "emailAddress" to u.str("email"), "profilePicture" to u.str("profilePictureUrl"),
        "postCount" to posts.size, "postsCount" to posts.size, "isFollower" to (user?.let { u.ids("following").contains(it.long("id")) } == true),
        "isBlocked" to (user?.ids("blocked")?.contains(id) == true), "isOwner" to (user?.long("id") == id),
        "rateCount" to rates, "totalCumulativeLikes" to rates,
        "groupName" to user?.getAsJsonObject("groups")?.str(id.toString()),
        "moments" to store.table("moments").filter { it.long("ownerId") == id && !it.bool("deleted") }.map { obj("id" to it.long("id")) }))
}

/** Profile edits: the body's fields, except the account's own keys (password, follow lists, balance, verification). */
fun Call.editProfile() = me.merge(body.copy().apply { listOf("password", "passcode", "following", "blocked", "groups", "gems", "isVerified").forEach { remove(it) } })

fun Call.followersOf(id: Long) = store.table("users").filter { it.ids("following").contains(id) }

/** The user a call is about: by id, username or userId argument (the visited profile's "Discriminator"), else the signed-in user. */
fun Call.target(): JsonObject = longArg("userId", "id", "profileId", "ownerId", "Discriminator")?.let { store.user(it) }
    ?: arg("username", "userName")?.let { store.userByName(it) ?: throw ApiError(404, "No user $it") } ?: me

fun StandInServer.userRoutes() {
    for (p in listOf("getuserprofile", "getmerchantprofile", "GetUserProfileForEditing", "GetUserProfile", "GetUser")) {
        route(if (p == "GetUserProfileForEditing") "GET" else "POST", "api/v3/profiles/$p") { ok(profile(target())) }
    }
    route("PUT", "api/v3/profiles/EditUserProfile") { editProfile(); ok("Profile updated") }
    route("PUT", "api/v3/profiles/editmerchantprofile") { editProfile().set("isMerchant", true); ok("Profile updated") }
    // The address's fields are the profile's own (streetAddress, latitude, longitude: ProfileResponse reads them there).
    route("PUT", "api/v3/profiles/EditMerchantAddress") { editProfile(); ok(null, message = "Address saved") }
    // The badge's switch is UserBadgeReq.showBadge; UserBadgeData reads it back as isBadgePrivate (public until hidden).
    route("PUT", "api/v3/profiles/SetBadgeVisibility") { me.set("isBadgeVisible", arg("showBadge", "isVisible", "visible", "isBadgeVisible") == "true"); ok(null) }
    route("GET", "api/v3/users/GetUserBadge") { ok(obj("badge" to target().str("badge"), "isVisible" to target().bool("isBadgeVisible"), "isBadgePrivate" to (target().str("isBadgeVisible") == "false"))) }
    // The app's only call here (CoreLykaService.getUserIsBlocked) names no user and reads isLockedOut and userName: the signed-in
    // account's lock-out, the flag the log-in refuses (the stand-in keeps no record of devices, so none is locked out on its own).
    route("GET", "api/v3/profiles/GetIsBlocked") { ok(obj("isLockedOut" to me.bool("isAccountLockedOut"), "userName" to me.str("username"))) }
    // Avatar and cover: an uploaded file (multipart) or a URL in the body.
    for ((p, field) in listOf("saveavatar" to "profilePictureUrl", "savecoverphoto" to "coverPhotoUrl")) route("POST", "api/v3/profiles/$p") {
        val url = files.values.firstOrNull()?.let { saveUpload(it, "image/jpeg") } ?: need("url", "imageUrl", "key", field)
        me.set(field, if (url.startsWith("http")) url else "${store.base}/media/$url"); ok(profile(me))
    }
    // Follow, unfollow, groups.
    route("POST", "api/v3/Users/FollowUser") {
        val id = target().long("id").takeIf { it != myId } ?: throw ApiError(400, "You can't follow yourself")
        if (!me.ids("following").contains(id)) me.arr("following").add(id)
        arg("groupName", "group")?.let { me.getAsJsonObject("groups") ?: JsonObject().also { g -> me.add("groups", g) } }?.addProperty(id.toString(), arg("groupName", "group"))
        notify(id, "NEW_FOLLOWER", "@{user} followed you")
        ok(null, message = "Followed")
    }
    route("PUT", "api/v3/users/UnfollowUser") { val id = target().long("id"); me.arr("following").remove(json(id)); ok(null, message = "Unfollowed") }
    route("PUT", "api/v3/users/assignusertogroup") {
        val g = me.getAsJsonObject("groups") ?: JsonObject().also { me.add("groups", it) }
        g.addProperty(target().long("id").toString(), need("groupName", "group")); ok(null)
    }
    route("GET", "api/v3/users/getfollowinggroups") {
        val groups = me.getAsJsonObject("groups")?.entrySet()?.groupBy({ it.value.asString }, { it.key.toLong() }).orEmpty()
        page(groups.entries.mapIndexed { i, (g, ids) -> obj("id" to i + 1, "name" to g, "groupName" to g, "count" to ids.size, "users" to ids.map { userCard(store.user(it)) }) })
    }
    route("GET", "api/v3/Users/GetProfileFollowers") {
        val q = arg("searchText").orEmpty()
        page(followersOf(target().long("id")).filter { it.str("username").orEmpty().contains(q, true) || it.str("fullName").orEmpty().contains(q, true) }.map { followerRow(it) })
    }
    // The following list takes the same search, and the signed-in user's group of them (FollowActivity's group strip).
    route("GET", "api/v3/Users/GetProfileFollowing") {
        val q = arg("searchText").orEmpty(); val group = arg("group")
        page(target().ids("following").map { store.user(it) }.filter { it.str("username").orEmpty().contains(q, true) || it.str("fullName").orEmpty().contains(q, true) }
            .filter { group == null || user?.getAsJsonObject("groups")?.str(it.str("id")!!) == group }.map { followerRow(it) })
    }
    route("GET", "api/v3/users/searchsuggestedpeople") {
        val q = arg("searchText", "keyword", "search", "searchKey", "query").orEmpty()
        page(store.table("users").filter { it.long("id") != myId && !me.ids("following").contains(it.long("id")) && !me.ids("blocked").contains(it.long("id")) &&
            (it.str("username").orEmpty().contains(q, true) || it.str("fullName").orEmpty().contains(q, true)) }.map { followerRow(it) })
    }
    route("POST", "api/v3/users/GetUsersByPhoneNumber") {
        val numbers = body.get("phoneNumbers")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: listOfNotNull(arg("phoneNumber"))
        ok(numbers.map { n -> store.userByName(n)?.let { followerRow(it).set("phoneNumber", n).set("exist", true) } ?: obj("phoneNumber" to n, "exist" to false) })
    }
    route("GET", "api/v3/users/getpostraters") {
        val post = store.get("posts", need("postId", "id"))
        page(post.getAsJsonObject("rates")?.entrySet().orEmpty().map { (uid, v) -> followerRow(store.user(uid)).set("rate", v) })
    }
    // Public contact numbers and their labels.
    route("GET", "api/v3/profiles/GetContactNumberLabels") { ok(store.table("contactLabels").filter { it.long("userId") in listOf(0L, myId) }) }
    route("POST", "api/v3/profiles/AddContactNumberLabel") { ok(store.insert("contactLabels", obj("userId" to myId, "label" to need("label", "name"), "name" to arg("label", "name")))) }
    route("GET", "api/v3/profiles/GetContactNumbers") { ok(target().arr("contactNumbers")) }
    // The list replaces the stored one; a number the screen added comes without an id and gets the next one (the numbers
    // screen edits and removes its rows by id).
    route("POST", "api/v3/profiles/EditContactNumbers") {
        val numbers = (body.get("contactNumbers") ?: body.get("items"))?.takeIf { it.isJsonArray }?.asJsonArray ?: com.google.gson.JsonArray()
        val floor = (me.arr("contactNumbers") + numbers).mapNotNull { (it as? JsonObject)?.long("id") }.maxOrNull() ?: 0L
        numbers.filterIsInstance<JsonObject>().filter { it.long("id") == 0L }.forEach { it.set("id", store.nextId("contactNumbers", floor)) }
        me.add("contactNumbers", numbers); ok(me.arr("contactNumbers"))
    }
    // Deletes take the id under the body's one other key, beside the device.
    route("PUT", "api/v3/profiles/DeleteContactNumber") { val id = need("id", ""); me.arr("contactNumbers").removeAll { it.isJsonObject && it.asJsonObject.str("id") == id }; ok(null, message = "Contact number deleted") }
    route("PUT", "api/v3/profiles/DeleteContactNumberLabel") { val id = need("id", ""); store.table("contactLabels").removeIf { it.long("userId") == myId && it.str("id") == id }; ok(null, message = "Label deleted") }
    // Blocking and reporting users and posts.
    for ((prefix, table) in listOf("api/v3/blacklists" to "blocked", "api/v3/abusereports" to "reported")) {
        val verb = if (table == "blocked") "block" else "report"
        route("POST", "$prefix/${verb}user") { val id = longArg("${verb}edUserId") ?: target().long("id"); if (!me.ids(table).contains(id)) me.arr(table).add(id); me.arr("following").remove(json(id)); ok(null, message = "User ${verb}ed") }
        route("PUT", "$prefix/un${verb}user") { me.arr(table).remove(json(longArg("un${verb}edUserId") ?: target().long("id"))); ok(null, message = "User un${verb}ed") }
        route("GET", "$prefix/Get${verb.replaceFirstChar { it.uppercase() }}edUsers") { page(me.ids(table).map { userCard(store.user(it)) }) }
        route("POST", "$prefix/${verb}post") { val id = need("postId", "id", "${verb}edPostId").toLong(); if (!me.ids("${table}Posts").contains(id)) me.arr("${table}Posts").add(id); ok(null, message = "Post ${verb}ed") }
        route("PUT", "$prefix/un${verb}post") { me.arr("${table}Posts").remove(json(need("postId", "id", "un${verb}edPostId").toLong())); ok(null) }
        route("GET", "$prefix/Get${verb.replaceFirstChar { it.uppercase() }}edPosts") { page(me.ids("${table}Posts").mapNotNull { store.find("posts", it) }.map { postView(it) }) }
    }
    // Profile banners by feature, another user's (the owner's own answer on api/v1/{featureTag}, SettingsRoutes): their image URLs.
    route("GET", "api/v1/{featureName}/{username}") {
        val u = store.userByName(path["username"]) ?: throw ApiError(404, "No user ${path["username"]}")
        ok(store.table("banners").filter { it.str("feature") == path["featureName"] && (it.long("userId") == 0L || it.long("userId") == u.long("id")) }.map { it.str("imageUrl") })
    }
}

fun Call.followerRow(u: JsonObject): JsonObject = userCard(u).set("displayName", u.str("fullName")).set("isFollower", u.ids("following").contains(user?.long("id") ?: -1))
    .set("group", user?.getAsJsonObject("groups")?.str(u.str("id")!!)).set("fbId", u.str("facebookId")).set("phoneNumber", u.str("phoneNumber"))

/** Adds a notification for [userId] (read by the notification routes). */
fun Call.notify(userId: Long, type: String, message: String, extra: JsonObject = JsonObject()) {
    store.insert("notifications", obj("userId" to userId, "type" to type, "message" to message, "isRead" to false, "createDate" to now(),
        "user" to user?.let { userCard(it) }).merge(extra))
}
