// Stand-in backend routes: app settings, maintenance, announcements and versions (AppSettingsService, commons and mall
// AnnouncementsService, LykaService.walletSettings, BeLiveSDKApi settings calls).
package com.belsarel.standin.server

import com.google.gson.JsonObject
import java.time.Instant

/** A row of [table] is live when now lies between its startDate and endDate (either may be missing). */
fun JsonObject.live(): Boolean {
    val now = Instant.now()
    return (str("startDate")?.let { Instant.parse(it) <= now } ?: true) && (str("endDate")?.let { Instant.parse(it) > now } ?: true)
}

fun StandInServer.settingsRoutes() {
    // The settings for the caller's os, with the os entry's values over the shared ones; forceUpdate when the build is too old.
    route("GET", "api/v2/app-settings", auth = false) {
        val all = store.settings("appSettings")
        val os = arg("os") ?: "android"
        val data = all.copy().apply { remove("platforms") }.merge(all.getAsJsonObject("platforms")?.getAsJsonObject(os) ?: JsonObject())
        val build = longArg("buildNumber")
        data.set("forceUpdate", build != null && build < data.long("minimumBuildNumber"))
        ok(data)
    }
    route("GET", "api/v2/app-settings/moments", auth = false) { ok(store.settings("appSettings").getAsJsonObject("moments")) }
    route("GET", "api/v1/app-settings", auth = false) { ok(store.settings("appSettings").getAsJsonObject("platforms")) }
    // Maintenance: the live window of the caller's os (and feature), with its announcement. The end is given as the splash's
    // notice reads it: "yyyy-MM-dd HH:mm:ss" in the zone it names (UTC).
    fun Call.maintenance(feature: String?): JsonObject {
        val os = arg("os") ?: "android"
        val m = store.table("maintenance").firstOrNull { (it.str("os") ?: os) == os && it.str("featureTag") == feature && it.live() }
        return obj("os" to os, "isMaintenance" to (m != null), "status" to (m != null),
            "endDate" to m?.str("endDate")?.let { java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC).format(Instant.parse(it)) }, "announcement" to m?.get("announcement"))
    }
    route("GET", "api/v2/maintenance", auth = false) { ok(maintenance(null)) }
    route("GET", "api/v2/maintenance/{featureTag}", auth = false) { ok(maintenance(path["featureTag"])) }
    route("GET", "api/v1/{featureTag}", auth = false) {
        // The same path is ProfileBannerService's owner banners: a feature that has banners answers their image URLs.
        val banners = store.table("banners").filter { it.str("feature") == path["featureTag"] && it.long("userId") in listOf(0L, user?.long("id")) }
        if (banners.isNotEmpty()) return@route ok(banners.map { it.str("imageUrl") })
        ok(store.table("announcements").filter { a -> a.str("featureTag") == path["featureTag"] && a.live() && (arg("screen_location") ?: a.str("screenLocation")) == a.str("screenLocation") })
    }
    // Mall: announcements by screen location, and the shop's status rows.
    route("GET", "v1/announcement", auth = false) {
        val list = store.table("announcements").filter { a -> a.live() && (arg("screen_location") == null || a.str("screenLocation") == arg("screen_location")) }
        obj("results" to list, "count" to list.size)
    }
    route("GET", "v1/system/status", auth = false) {
        val list = store.table("systemStatus").filter { s -> arg("screen_location") == null || s.str("screenLocation") == arg("screen_location") }
        obj("results" to list.map { it.copy().set("isActive", it.live()) })
    }
    // Support chat sign-in (a JWT for the chat SDK stand-in) and the app's event log.
    route("POST", "api/v1/zendesk/generate-chat-jwt") { ok(obj("token" to store.tokens.access(me, 600), "jwt" to store.tokens.access(me, 600))) }
    route("POST", "api/v1/zendesk/register") { me.set("supportRegistered", true); ok(obj("externalId" to myId.toString(), "name" to me.str("fullName"), "email" to me.str("email"))) }
    route("POST", "api/v1/event/save", auth = false) { store.insert("events", body.copy().set("receivedAt", now())); ok("saved") }
    // BeLive SDK: force update when the app's version is below the minimum; the SDK's package settings.
    route("POST", "api/settings/force-update", auth = false) {
        val min = store.settings("appSettings").str("minimumLiveSdkVersion") ?: "0"
        fun v(s: String) = s.split('.').map { it.toIntOrNull() ?: 0 } + List(4) { 0 }
        val mine = v(arg("version") ?: "0")
        val must = v(min).zip(mine).firstOrNull { (a, b) -> a != b }?.let { (a, b) -> b < a } ?: false
        obj("code" to 200, "message" to "OK", "data" to obj("mustForceUpdate" to must, "message" to if (must) "Please update to $min" else null, "countryCode" to arg("countryCode")))
    }
    route("GET", "api/settings/package-settings", auth = false) { obj("code" to 200, "message" to "OK", "data" to store.settings("liveSdkSettings")) }
}
