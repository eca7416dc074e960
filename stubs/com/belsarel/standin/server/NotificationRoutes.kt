// Stand-in backend routes: notifications and their settings (NotificationsService, NotificationSettingsService). Notifications
// are written by the other routes when someone follows, rates, comments or ultra rates; their message is the app's template
// ("@{user} followed you": app.NotificationParser puts the user's name in its place), the row's image the user's avatar.
package com.belsarel.standin.server

import com.google.gson.JsonObject

fun StandInServer.notificationRoutes() {
    fun Call.mine() = store.table("notifications").filter { it.long("userId") == myId && !it.bool("deleted") }.reversed()
    fun Call.view(n: JsonObject) = obj("notificationId" to n.str("id"), "createdAt" to java.time.Instant.parse(n.str("createDate")).toEpochMilli(), "isRead" to n.bool("isRead"),
        "isReadAt" to n.str("readAt"), "isGroup" to false, "title" to n.str("type"), "msg" to n.str("message"), "total" to 1, "type" to n.str("type"),
        "post" to n.str("postId")?.let { id -> store.find("posts", id)?.let { obj("postId" to id, "postTitle" to it.str("title"), "postThumbnail" to it.arr("media").firstOrNull()?.asJsonObject?.str("url")) } },
        "users" to listOfNotNull(n.getAsJsonObject("user")), "gems" to n.get("gems"),
        "thumbnailUrl" to n.getAsJsonObject("user")?.str("profilePictureUrl"))
    fun Call.env(data: Any?) = obj("meta" to obj("timestamp" to now(), "statusCode" to 200), "data" to data)
    // The list pages after lastNotificationId, newest first.
    route("POST", "v1/notification") {
        val all = mine(); val size = (longArg("pageSize") ?: 20).toInt()
        val from = arg("lastNotificationId")?.takeIf { it.isNotBlank() }?.let { last -> all.indexOfFirst { it.str("id") == last } + 1 } ?: 0
        val part = all.drop(from).take(size)
        env(obj("hasMorePages" to (from + part.size < all.size), "data" to part.map { view(it) }))
    }
    route("GET", "v1/notification/count") { env(obj("count" to mine().count { !it.bool("isRead") })) }
    fun Call.one() = mine().firstOrNull { it.str("id") == need("nid") } ?: throw ApiError(404, "No notification")
    route("PUT", "v1/notification") { one().set("isRead", true).set("readAt", now()); env(obj("hasMorePages" to false, "data" to mine().take(20).map { view(it) })) }
    route("DELETE", "v1/notification") { one().set("deleted", true); env(obj("hasMorePages" to false, "data" to mine().take(20).map { view(it) })) }
    route("POST", "v1/settings/token") { me.set("pushToken", arg("token", "fcmToken", "deviceToken")).set("pushTopics", body.get("topics")); env(obj("hasMorePages" to false, "data" to listOf<Any>())) }
    // Settings: stored per user over the seed's defaults; each POST replaces one group.
    fun Call.settings(): JsonObject = store.settings("notificationDefaults").copy().merge(me.getAsJsonObject("notificationSettings") ?: JsonObject())
        .set("userId", myId.toString()).set("unread_notifications", mine().count { !it.bool("isRead") })
    route("GET", "v1/settings") { env(settings()) }
    for (group in listOf("push", "moments", "posts", "followers", "chat", "wallet")) route("POST", "v1/settings/$group") {
        val s = me.getAsJsonObject("notificationSettings") ?: JsonObject().also { me.add("notificationSettings", it) }
        s.add("${group}Config", body); obj("msg" to "Saved", "status" to true, "code" to "200")
    }
}
