// Stand-in backend routes: the home feed, posts, comments, ratings, reposts, moments and hashtags (LykaService's post/moment
// calls, CoreLykaService's user-post lists, service ProfileService's post lists, MediaService/SocialFileUploadService uploads).
package com.belsarel.standin.server

import com.google.gson.JsonObject

private fun JsonObject.rates(): JsonObject = getAsJsonObject("rates") ?: JsonObject().also { add("rates", it) }

/** A post as the app's PostFeed reads it, counted from the data and seen by the signed-in user. */
fun Call.postView(p: JsonObject, nested: Boolean = false): JsonObject {
    val id = p.long("id")
    val comments = store.table("comments").filter { it.long("postId") == id && !it.bool("deleted") }
    val mine = user?.let { p.rates().get(it.str("id")) }?.asInt
    // A video's clip and thumbnail under the names the app plays and shows them by (PostMedia's videoClipUrl, videoThumbnailUrl).
    val media = p.arr("media").mapIndexed { i, m -> m.asJsonObject.copy().apply { if (str("id") == null) set("id", id * 100 + i)
        if (str("type") == "video") { if (str("videoClipUrl") == null) set("videoClipUrl", str("url")); if (str("videoThumbnailUrl") == null) set("videoThumbnailUrl", str("thumbnail") ?: "${str("url")}-thumb.png") } } }
    return obj("id" to id, "parentId" to p.get("parentId"), "title" to p.str("title"), "content" to p.str("content"), "hashtags" to p.str("hashtags"),
        "isRated" to (mine != null), "rate" to (mine ?: 0), "count" to obj("rateSent" to (mine ?: 0), "comment" to comments.size,
            "rate" to p.rates().entrySet().sumOf { it.value.asInt }, "repost" to store.table("posts").count { it.long("parentId") == id && !it.bool("deleted") }),
        "mediaContents" to media, "owner" to userCard(store.user(p.long("ownerId"))).set("groupName", user?.getAsJsonObject("groups")?.str(p.str("ownerId")!!)),
        "user" to userCard(store.user(p.long("ownerId"))), "originalPost" to p.str("parentId")?.let { store.find("posts", it) }?.takeIf { !nested }?.let { postView(it, true) },
        "url" to p.get("url"), "comments" to comments.takeLast(2).map { commentView(it) }, "reposterTitle" to p.str("reposterTitle"),
        "reposterContent" to p.str("reposterContent"), "location" to p.get("location"), "isHighlight" to p.bool("isHighlight"),
        "campaign" to p.get("campaign"), "createDate" to p.str("createDate"), "categoryId" to p.get("categoryId"))
}

/** Where a file goes and where it is then served, under the app's names. */
fun Call.uploadTarget(key: String): JsonObject = obj("uploadStorage" to (store.settings("awsMedia").str("bucket") ?: "media"), "mediaId" to key,
    "uploadSignedUrl" to "${store.base}/upload/$key", "mediaCDNUrl" to "${store.base}/media/$key")

fun Call.commentView(c: JsonObject): JsonObject = userCard(store.user(c.long("userId"))).set("id", c.long("id")).merge(obj("userId" to c.long("userId"),
    "content" to c.str("content"), "postId" to c.long("postId"), "createDate" to c.str("createDate"), "commentDate" to c.str("createDate"), "status" to c.str("status")))

/** A post's hashtags, lower case, each once (a tag's post count counts the post once). */
private fun JsonObject.tags(): List<String> = str("hashtags").orEmpty().split(',', ' ', '#').filter { it.isNotBlank() }.map { it.lowercase() }.distinct()

/** Posts the signed-in user may see (not deleted, not by users they blocked, not posts they hid or blocked). */
fun Call.visiblePosts(): List<JsonObject> = store.table("posts").filter { p ->
    !p.bool("deleted") && user?.let { u -> !u.ids("blocked").contains(p.long("ownerId")) && !u.ids("blockedPosts").contains(p.long("id")) && !u.ids("hidden").contains(p.long("id")) } != false
}.sortedByDescending { it.str("createDate") }

fun StandInServer.feedRoutes() {
    // Home feed: posts of followed users and the user's own, newest first; the random lists pick verified or unverified owners.
    route("GET", "api/v3/posts/getrecentposts") {
        val mine = me.ids("following") + myId
        page(visiblePosts().filter { it.long("ownerId") in mine }.map { postView(it) })
    }
    for ((p, verified) in listOf("GetVerifiedRandomPosts" to true, "GetUnverifiedRandomPosts" to false)) route("GET", "api/v3/posts/$p") {
        page(visiblePosts().filter { store.user(it.long("ownerId")).bool("isVerified") == verified && it.long("ownerId") != myId }.map { postView(it) })
    }
    route("GET", "api/v3/posts/getpost") { ok(postView(store.get("posts", need("postId", "id")).also { if (it.bool("deleted")) throw ApiError(404, "Post was deleted") })) }
    // A user's posts, tagged posts, highlights, photos and videos.
    for ((p, filter) in listOf<Pair<String, (JsonObject, Long) -> Boolean>>(
        "GetProfilePosts" to { x, u -> x.long("ownerId") == u }, "getuserposts" to { x, u -> x.long("ownerId") == u },
        "GetTaggedUserPosts" to { x, u -> x.ids("taggedUserIds").contains(u) }, "GetHighlights" to { x, u -> x.long("ownerId") == u && x.bool("isHighlight") },
        "GetProfilePhotos" to { x, u -> x.long("ownerId") == u && x.arr("media").any { it.asJsonObject.str("type") == "image" } },
        "GetProfileVideos" to { x, u -> x.long("ownerId") == u && x.arr("media").any { it.asJsonObject.str("type") == "video" } })) {
        // The profile's category strip sends its chosen hashtag (category, "ALL" for every post).
        route("GET", "api/v3/profiles/$p") {
            val u = target().long("id")
            val tag = arg("category")?.takeUnless { it.equals("ALL", true) }?.trimStart('#')?.lowercase()
            page(visiblePosts().filter { filter(it, u) && (tag == null || tag in it.tags()) }.map { postView(it) })
        }
    }
    // Creating, editing and deleting posts. Files are keys of uploads (or multipart parts) served under /media.
    fun Call.addPost(type: String?): JsonObject {
        val media = body.get("files")?.takeIf { it.isJsonArray }?.asJsonArray?.map { f -> f.asJsonObject.let { x ->
            obj("type" to (x.str("type") ?: type), "width" to x.get("width"), "height" to x.get("height"), "url" to "${store.base}/media/${x.str("key")}") } }
            ?: files.map { (_, bytes) -> obj("type" to (type ?: "image"), "url" to saveUpload(bytes, if (type == "video") "video/mp4" else "image/jpeg")) }
        val p = store.insert("posts", obj("ownerId" to myId, "title" to arg("title"), "content" to arg("content"), "hashtags" to arg("hashTags", "hashtags"),
            "media" to media, "rates" to JsonObject(), "isHighlight" to (arg("isHighlight") == "true"), "createDate" to now(),
            "location" to arg("locationName")?.let { obj("id" to 0, "name" to it, "googlePlaceId" to arg("googlePlaceId"), "address" to arg("FormattedAddress")) },
            // The people tagged come as their usernames ("tags", comma-separated); a link post's preview as url, titleUrl, descriptionUrl and imageUrl.
            "taggedUserIds" to arg("tags").orEmpty().split(',').map { it.trim().trimStart('@') }.filter { it.isNotEmpty() }.mapNotNull { store.userByName(it)?.long("id") },
            "url" to (arg("url")?.takeIf { it.isNotEmpty() }?.let { obj("link" to it, "title" to arg("titleUrl"), "description" to arg("descriptionUrl"), "imageUrl" to arg("imageUrl")) }
                ?: if (arg("isSharedLink") == "true") obj("link" to arg("content")) else null)))
        return postView(p)
    }
    route("POST", "api/v3/posts/addpost") { ok(addPost(null)) }
    route("POST", "api/v3/posts/AddImagePost") { ok(addPost("image")) }
    route("POST", "api/v3/posts/AddVideoPost") { ok(addPost("video")) }
    fun Call.ownPost(): JsonObject = store.get("posts", need("postId", "id")).also { if (it.long("ownerId") != myId) throw ApiError(403, "Not your post") }
    route("PUT", "api/v3/posts/editpost") { ok(postView(ownPost().apply { arg("content")?.let { set("content", it) }; arg("title")?.let { set("title", it) }; arg("hashTags", "hashtags")?.let { set("hashtags", it) } })) }
    route("PUT", "api/v3/posts/deletepost") { ok(postView(ownPost().set("deleted", true))) }
    route("POST", "api/v3/profiles/HighlightPost") { ok(postView(ownPost().set("isHighlight", true))) }
    route("PUT", "api/v3/profiles/UnhighlightPost") { ok(postView(ownPost().set("isHighlight", false))) }
    route("POST", "api/v2/wishlist/block.json") { me.arr("hidden").add(need("postId", "post_id", "id").toLong()); ok(postView(store.get("posts", arg("postId", "post_id", "id")))) }
    // Rating: one rate per user per post (re-rating replaces it); the owner is notified.
    route("POST", "api/v3/posts/ratepost") {
        val p = store.get("posts", need("postId", "id"))
        val rate = (longArg("rate", "value", "rating") ?: 1).toInt().coerceIn(1, 5)
        p.rates().addProperty(myId.toString(), rate)
        if (p.long("ownerId") != myId) notify(p.long("ownerId"), "RATE_POST", "@{user} rated your post", obj("postId" to p.long("id")))
        ok(postView(p).merge(obj("myRating" to rate, "totalRating" to p.rates().entrySet().sumOf { it.value.asInt })))
    }
    route("POST", "api/v3/posts/repost") {
        val orig = store.get("posts", need("postId", "parentId", "id"))
        val p = store.insert("posts", obj("ownerId" to myId, "parentId" to (orig.str("parentId")?.toLong() ?: orig.long("id")), "reposterTitle" to arg("title"),
            "reposterContent" to arg("content"), "rates" to JsonObject(), "media" to listOf<Any>(), "createDate" to now()))
        ok(postView(p))
    }
    // The reposters of a post: its reposts that stand (as the post's repost count counts them; the reposts sheet shows this list's size).
    route("GET", "api/v3/posts/getreposters") { page(store.table("posts").filter { it.long("parentId") == need("postId", "id").toLong() && !it.bool("deleted") }.map { userCard(store.user(it.long("ownerId"))) }) }
    // Comments, newest first: the comment list (o.CommentAdapter) puts a comment just added on top of the pages it appends.
    route("GET", "api/v3/posts/getpostcomments") { page(store.table("comments").filter { it.long("postId") == need("postId", "id").toLong() && !it.bool("deleted") }.reversed().map { commentView(it) }) }
    route("POST", "api/v3/posts/commentonpost") {
        val p = store.get("posts", need("postId", "id"))
        val c = store.insert("comments", obj("postId" to p.long("id"), "userId" to myId, "content" to need("content", "comment"), "createDate" to now(), "status" to "active"))
        if (p.long("ownerId") != myId) notify(p.long("ownerId"), "NEW_COMMENT", "@{user} commented on your post", obj("postId" to p.long("id")))
        ok(commentView(c))
    }
    route("PUT", "api/v3/posts/deletecomment") {
        val c = store.get("comments", need("id", "commentId"))
        if (c.long("userId") != myId && store.get("posts", c.long("postId")).long("ownerId") != myId) throw ApiError(403, "Not your comment")
        c.set("deleted", true); ok(null, message = "Comment deleted")
    }
    route("POST", "api/v2/wishlist/comment/edit.json") { val c = store.get("comments", need("id", "commentId", "comment_id")); c.set("content", need("content", "comment")); ok(commentView(c)) }
    route("PUT", "api/v3/profiles/ChangeCommentStatus") { me.set("commentStatus", need("status", "commentStatus")); ok(obj("status" to me.str("commentStatus"))) }
    // Mention suggestions: the users the caller follows, by keyword.
    route("POST", "api/v2/social/following.json") {
        val q = arg("searchText", "keyword", "search", "q", "query").orEmpty()
        page(me.ids("following").map { store.user(it) }.filter { it.str("username").orEmpty().contains(q, true) || it.str("fullName").orEmpty().contains(q, true) }.map { userCard(it) })
    }
    // Hashtags: counted from the posts' hashtags (a profile's custom ones from its own posts: id). Category's id is a number,
    // kept clear of the profile tabs' ids (o.ProfileTab).
    fun Call.tagCounts(owner: Long? = null): Map<String, Int> =
        visiblePosts().filter { owner == null || it.long("ownerId") == owner }.flatMap { it.tags() }.groupingBy { it }.eachCount()
    // The post editor's hashtag picker sends what was typed as searchText.
    for (p in listOf("getdefaulthashtags", "getCustomHashtags")) route("GET", "api/v3/posts/$p") {
        val q = arg("searchText").orEmpty().trimStart('#')
        page(tagCounts(if (p == "getCustomHashtags") longArg("id") else null).entries.filter { it.key.contains(q, true) }.sortedByDescending { it.value }
            .map { (t, n) -> obj("id" to 1000L + (t.hashCode().toLong() and 0x7fffffffL), "name" to t, "hashtag" to t, "count" to n, "postCount" to n) })
    }
    route("GET", "api/v3/posts/gethashtagprofile") {
        val tag = need("searchText", "hashtag", "tag", "name").trimStart('#').lowercase()
        // The posts that carry the tag itself (as GetHashtagPostCount counts them), not every tag that holds its letters.
        val posts = visiblePosts().filter { tag in it.tags() }
        // HashTagProfileResponse: data is the tag's page (name, follow state, count) with one page of its posts.
        val paged = page(posts.map { postView(it) })
        paged.set("data", obj("name" to tag, "type" to "hashtag", "url" to null, "postCount" to posts.size,
            "isFollowing" to me.arr("followedTags").contains(json(tag)), "posts" to paged.get("data")))
    }
    route("GET", "api/v3/posts/GetHashtagPostCount") { val tag = need("searchText", "hashtag", "tag").trimStart('#').lowercase(); ok(obj("postCount" to (tagCounts()[tag] ?: 0))) }
    route("GET", "api/v3/posts/parseurl") {
        val link = need("url", "link")
        ok(obj("link" to link, "title" to java.net.URI(link).host, "description" to link, "imageUrl" to "${store.base}/media/link.png"))
    }
    // Moments: grouped by owner for the home row; views and rates are kept per user.
    fun Call.momentView(m: JsonObject) = obj("id" to m.long("id"), "ownerId" to m.long("ownerId"), "type" to m.str("type"), "url" to m.str("url"),
        "thumbnail" to m.str("url"), "createDate" to m.str("createDate"), "isViewed" to m.ids("viewers").contains(myId),
        "viewCount" to m.ids("viewers").size, "rate" to m.rates().entrySet().sumOf { it.value.asInt }, "myRate" to m.rates().get(myId.toString()))
    fun Call.momentsOf(ids: List<Long>) = ids.mapNotNull { id ->
        store.table("moments").filter { it.long("ownerId") == id && !it.bool("deleted") }.takeIf { it.isNotEmpty() }
            ?.let { ms -> userCard(store.user(id)).set("moments", ms.map { momentView(it) }) }
    }
    route("GET", "api/v3/moments/gethomemoments") { page(momentsOf(listOf(myId) + me.ids("following"))) }
    // One user's moments as the account's reader takes them (UserMomentResponse: a MomentDataModel, the user and the moments as mediaContents).
    route("GET", "api/v3/moments/getuserhomemoments") {
        val u = target()
        ok(obj("id" to u.long("id"), "user" to userCard(u), "mediaContents" to momentsOf(listOf(u.long("id"))).firstOrNull()?.arr("moments")))
    }
    fun Call.addMoment(type: String?): JsonObject {
        val urls = body.get("files")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject.str("type") to "${store.base}/media/${it.asJsonObject.str("key")}" }
            ?: files.values.map { type to saveUpload(it) }
        if (urls.isEmpty()) throw ApiError(400, "files is required")
        urls.forEach { (t, u) -> store.insert("moments", obj("ownerId" to myId, "type" to (t ?: type ?: "image"), "url" to u, "createDate" to now(), "viewers" to listOf<Long>(), "rates" to JsonObject())) }
        return momentsOf(listOf(myId)).first()
    }
    route("POST", "api/v3/moments/addmoment") { ok(addMoment(null)) }
    route("POST", "api/v3/moments/AddVideoMoment") { ok(addMoment("video")) }
    route("POST", "api/v3/moments/AddImageMoment") { ok(addMoment("image")) }
    route("PUT", "api/v3/moments/deletemoment") { store.get("moments", need("momentId", "id")).also { if (it.long("ownerId") != myId) throw ApiError(403, "Not your moment") }.set("deleted", true); ok(null) }
    route("POST", "api/v3/moments/SaveMomentView") { val m = store.get("moments", need("momentId", "id")); if (!m.ids("viewers").contains(myId)) m.arr("viewers").add(myId); ok(momentView(m)) }
    route("POST", "api/v3/moments/ratemoment") { val m = store.get("moments", need("momentId", "id")); m.rates().addProperty(myId.toString(), (longArg("rate") ?: 1).toInt()); ok(momentView(m)) }
    route("GET", "api/v3/moments/getmomentraters") { page(store.get("moments", need("momentId", "id")).rates().entrySet().map { (u, r) -> userCard(store.user(u)).set("rate", r) }) }
    route("GET", "api/v3/moments/getmomentviewers") { page(store.get("moments", need("momentId", "id")).ids("viewers").map { userCard(store.user(it)) }) }
    // Upload addresses under the app's names (MediaMultiUploadData, MediaUploadUrlData): the app PUTs a file to uploadSignedUrl
    // (or the S3 stand-in sends it under uploadStorage and mediaId); the bytes come back from mediaCDNUrl, /media/<mediaId>.
    route("POST", "api/v1/media/social/multi-upload-url") {
        val n = (longArg("count", "numberOfFiles", "total") ?: body.get("files")?.takeIf { it.isJsonArray }?.asJsonArray?.size()?.toLong() ?: 1).toInt()
        ok((1..n).map { uploadTarget("u$myId-${System.nanoTime()}-$it") })
    }
    route("PUT", "upload/{key}", auth = false) {
        store.insert("uploads", obj("id" to path["key"], "type" to (header("Content-Type") ?: "application/octet-stream"), "bytes" to java.util.Base64.getEncoder().encodeToString(raw)))
        Reply(200, null)
    }
    route("POST", "v1/media/upload-url") { ok(uploadTarget("m$myId-${System.nanoTime()}")) }
    route("POST", "media/upload") { ok(obj("url" to saveUpload(files.values.firstOrNull() ?: raw))) }
    route("GET", "api/v1/access/aws/media-identity-pool") { ok(store.settings("awsMedia")) }
    route("GET", "api/v1/access/aws/media-token/{userId}") { ok(obj("identityId" to "stand-in-$myId", "token" to store.tokens.access(me), "userId" to myId)) }
}
