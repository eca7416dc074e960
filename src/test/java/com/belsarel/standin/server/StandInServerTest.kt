package com.belsarel.standin.server

import com.auth0.android.jwt.JWT
import com.belsarel.android.notification.repository.NotificationsService
import com.belsarel.android.notification.repository.req.NotificationListReq
import com.belsarel.android.notification.repository.req.NotificationReq
import com.belsarel.commons.repository.network.AnnouncementsService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// One test per service group: each drives the stand-in server over HTTP with the request shapes of the app's service interfaces
// (through the interface itself where it is in the build) and checks that the server's state changed.
class StandInServerTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: Any? = null, token: String? = null): Pair<Int, JsonObject> {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(json(body).toString().toByteArray()) }
        }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes().decodeToString() }
        return c.responseCode to JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else obj("items" to it) }
    }

    private fun ok(method: String, path: String, body: Any? = null, token: String? = null): JsonObject =
        call(method, path, body, token).also { assertEquals(it.second.toString(), 200, it.first) }.second

    private fun login(user: String, password: String) =
        ok("POST", "/useraccounts/login", mapOf("username" to user, "password" to password)).getAsJsonObject("data").getAsJsonObject("token")

    private fun data(o: JsonObject) = o.getAsJsonObject("data")
    private fun list(o: JsonObject) = o.getAsJsonArray("data").map { it.asJsonObject }

    @Test
    fun logInIssuesTheJwtTheAppReadsAndRefreshRotates() {
        assertEquals(401, call("POST", "/useraccounts/login", mapOf("username" to "maria", "password" to "wrong")).first)
        val token = login("maria", "Maria12345")
        val jwt = JWT(token.str("accessToken")!!)
        assertEquals(1L, jwt.getClaim("id").asLong())
        assertEquals("maria", jwt.getClaim("username").asString())
        assertTrue(jwt.issuer != null && jwt.subject != null && jwt.audience != null && !jwt.isExpired(30))
        assertEquals(401, call("GET", "/api/v3/wallets/getgems").first)
        val renewed = data(ok("GET", "/useraccounts/RequestRefreshToken?refreshToken=${token.str("refreshToken")}"))
        assertEquals(1L, JWT(renewed.str("accessToken")!!).getClaim("id").asLong())
        val reused = call("GET", "/useraccounts/RequestRefreshToken?refreshToken=${token.str("refreshToken")}")
        assertEquals(401 to "invalid_grant", reused.first to reused.second.getAsJsonObject("error").str("code"))
    }

    @Test
    fun splashSettingsFollowTheBuildAndTheAnnouncementsReachTheAppsService() {
        assertTrue(data(ok("GET", "/api/v2/app-settings?os=android&buildNumber=0")).bool("forceUpdate"))
        assertFalse(data(ok("GET", "/api/v2/app-settings?os=android&buildNumber=5")).bool("forceUpdate"))
        assertFalse(data(ok("GET", "/api/v2/maintenance?os=android&buildNumber=5")).bool("isMaintenance"))
        val service = Retrofit.Builder().baseUrl(server.url + "/").addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(AnnouncementsService::class.java)
        val announcements = service.getAnnouncements(featureTag = "wallet", screen_location = "home").blockingGet().body()!!
        assertEquals(listOf("Welcome to the mall"), announcements.data!!.map { it.title })
    }

    @Test
    fun followingChangesTheProfileAndTheFollowerList() {
        val lea = login("lea", "Lea12345").str("accessToken")
        val before = data(ok("POST", "/api/v3/profiles/getuserprofile", mapOf("userId" to 2), lea)).long("followerCount")
        ok("POST", "/api/v3/Users/FollowUser", mapOf("userId" to 2), lea)
        assertEquals(before + 1, data(ok("POST", "/api/v3/profiles/getuserprofile", mapOf("userId" to 2), lea)).long("followerCount"))
        assertTrue(list(ok("GET", "/api/v3/Users/GetProfileFollowers?userId=2", token = lea)).any { it.str("username") == "lea" })
    }

    @Test
    fun homeFeedShowsFollowedPostsAndARatingChangesThePost() {
        val maria = login("maria", "Maria12345").str("accessToken")
        val feed = list(ok("GET", "/api/v3/posts/getrecentposts?pageIndex=1&pageSize=10", token = maria))
        assertTrue(feed.all { it.getAsJsonObject("owner").long("id") in listOf(1L, 2L, 3L) } && feed.size == 4)
        ok("POST", "/api/v3/posts/ratepost", mapOf("postId" to 3, "rate" to 4), maria)
        ok("POST", "/api/v3/posts/commentonpost", mapOf("postId" to 3, "content" to "Want!"), maria)
        val post = data(ok("GET", "/api/v3/posts/getpost?postId=3", token = maria))
        assertTrue(post.bool("isRated"))
        assertEquals(4 to 1, post.getAsJsonObject("count").long("rate").toInt() to post.getAsJsonObject("count").long("comment").toInt())
    }

    @Test
    fun exploreSectionsLeadToTheirItemsAndTrendingFollowsRatings() {
        val jonas = login("jonas", "Jonas12345").str("accessToken")
        val sections = list(ok("GET", "/api/v1/explore/sections", token = jonas))
        val people = sections.first { it.str("type") == "USERS" }.str("apiUrl")!!.removePrefix(server.url)
        assertFalse(list(ok("GET", people, token = jonas)).any { it.str("username") == "jonas" })
        ok("POST", "/api/v3/posts/ratepost", mapOf("postId" to 4, "rate" to 5), jonas)
        ok("POST", "/api/v3/posts/ratepost", mapOf("postId" to 4, "rate" to 5), login("maria", "Maria12345").str("accessToken"))
        assertEquals(4L, list(ok("GET", "/api/v3/explores/GetCategorizedTrendingPosts?category=ALL&pageIndex=1", token = jonas)).first().long("id"))
    }

    @Test
    fun sendingGemsMovesTheBalanceAndAWrongPasscodeIsRefused() {
        val maria = login("maria", "Maria12345").str("accessToken")
        val send = mapOf("recipientId" to 2, "amount" to 25.0, "stringPasscode" to "123456")
        assertEquals(401, call("POST", "/api/v3/wallets/SendGemV2", send + ("stringPasscode" to "000000"), maria).first)
        ok("POST", "/api/v3/wallets/SendGemV2", send, maria)
        assertEquals(475.0, data(ok("GET", "/api/v3/wallets/getgems", token = maria)).num("totalGem"), 0.0)
        assertEquals(145.0, data(ok("GET", "/api/v3/wallets/getgems", token = login("jonas", "Jonas12345").str("accessToken"))).num("totalGem"), 0.0)
        val sent = list(ok("GET", "/api/v3/wallets/gettransactionhistory", token = maria)).first()
        assertEquals(-25.0, sent.num("value"), 0.0)
        assertEquals("SEND_GEM" to "debit", sent.str("transactionType") to sent.str("type"))
    }

    @Test
    fun anOrderPaidWithGemsTakesStockAndMovesToShipping() {
        val maria = login("maria", "Maria12345").str("accessToken")
        val order = ok("POST", "/api/v1/order", mapOf("userId" to "1", "shippingInfo" to "1",
            "products" to listOf(mapOf("productId" to "p1", "productSkuId" to "p1-ground", "sellerId" to "s3", "quantity" to 1))), maria).getAsJsonObject("results")
        assertEquals(4L, ok("GET", "/api/v1/products/p1").getAsJsonObject("results").getAsJsonArray("productSkus")[1].asJsonObject.long("stock"))
        val paid = data(ok("POST", "/api/v3/wallets/buyshopwithgem", mapOf("amount" to order.num("totalPrice"), "stringPasscode" to "123456",
            "orderReferenceNumber" to order.str("orderReferenceNumber")), maria))
        ok("POST", "/api/v1/order/update-payment", mapOf("orderReferenceNumber" to order.str("orderReferenceNumber"), "gemTransactionNumber" to paid.str("transactionNumber")), maria)
        assertEquals("FOR_PROCESSING", ok("GET", "/api/v1/order/${order.str("id")}", token = maria).getAsJsonObject("results").str("overallStatus"))
        assertEquals(order.str("id"), list(ok("GET", "/api/v1/order?orderStatus=FOR_PROCESSING", token = maria)).single().str("orderId"))
        assertEquals(500 - order.num("totalPrice"), data(ok("GET", "/api/v3/wallets/getgems", token = maria)).num("totalGem"), 0.001)
    }

    @Test
    fun aGoldenGemRewardIsPaidOncePerUser() {
        val lea = login("lea", "Lea12345").str("accessToken")
        ok("POST", "/api/v1/golden-gems/claim-reward", mapOf("campaignId" to "gg-1", "type" to "follow"), lea)
        assertEquals(409, call("POST", "/api/v1/golden-gems/claim-reward", mapOf("campaignId" to "gg-1"), lea).first)
        assertEquals(5.0, data(ok("GET", "/api/v3/wallets/getgems", token = lea)).num("totalGem"), 0.0)
        assertEquals(95.0, data(ok("GET", "/api/v1/golden-gems/gg-1", token = lea)).num("adCredits"), 0.0)
    }

    @Test
    fun aStreamGoesLiveCountsItsViewerAndEnds() {
        val jonas = login("jonas", "Jonas12345").str("accessToken")
        val slug = data(ok("POST", "/api/streams/sdk/create", mapOf("streamTitle" to "Jam", "streamMode" to 0), jonas)).str("slug")
        ok("POST", "/api/streams/begin", mapOf("slug" to slug), jonas)
        ok("POST", "/api/streams/detail", mapOf("slug" to slug), login("lea", "Lea12345").str("accessToken"))
        assertEquals(1L, data(ok("POST", "/api/streams/statistic", mapOf("slug" to slug), jonas)).long("viewCount"))
        ok("POST", "/api/streams/end", mapOf("slug" to slug), jonas)
        assertEquals(2L, data(ok("POST", "/api/streams/detail", mapOf("slug" to slug), jonas)).long("status"))
    }

    @Test
    fun aFollowReachesTheAppsNotificationServiceAndReadingClearsIt() {
        val maria = login("maria", "Maria12345").str("accessToken")
        ok("POST", "/api/v3/Users/FollowUser", mapOf("userId" to 4), maria)
        val lea = login("lea", "Lea12345").str("accessToken")
        val service = Retrofit.Builder().baseUrl(server.url + "/").addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okhttp3.OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $lea").build()) }.build())
            .build().create(NotificationsService::class.java)
        val first = service.getNotifications(NotificationListReq(20, "")).execute().body()!!.data.data!!.single()
        assertEquals("NEW_FOLLOWER" to false, first.type.toString() to first.isRead)
        service.markAsReadNotification(NotificationReq(first.notificationId!!)).execute()
        assertEquals(0, service.getNotificationCount().blockingGet().data.count)
    }

    @Test
    fun rankingsFollowTheData() {
        val lea = login("lea", "Lea12345").str("accessToken")
        val before = data(ok("GET", "/api/v3/Rankings/GetTopFollowedGlobalLeaders?type=1&pageIndex=1&pageSize=10", token = lea)).getAsJsonArray("leaders")
        assertEquals("maria", before[0].asJsonObject.str("username"))
        ok("POST", "/api/v3/Users/FollowUser", mapOf("userId" to 3), login("jonas", "Jonas12345").str("accessToken"))
        ok("POST", "/api/v3/Users/FollowUser", mapOf("userId" to 3), lea)
        val after = data(ok("GET", "/api/v3/Rankings/GetTopFollowedGlobalLeaders?type=1&pageIndex=1&pageSize=10", token = lea)).getAsJsonArray("leaders")
        assertEquals("kapetindahan" to 3L, after[0].asJsonObject.str("username") to after[0].asJsonObject.long("followerCount"))
    }
}
