package o

import com.belsarel.commons.repository.network.response.TokenData
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TokenRefresherTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val seen = mutableMapOf<String, String?>()
    @Volatile private var dropping = false

    @Before
    fun startServer() {
        server.createContext("/") { exchange ->
            if (dropping) return@createContext exchange.close()
            seen["path"] = exchange.requestURI.toString()
            for (name in listOf("Accept", "DeviceOs", "Authorization", "X-ClientId", "User-Agent")) {
                seen[name] = exchange.requestHeaders.getFirst(name)
            }
            val body = """{"status":true,"message":"ok","data":{"accessToken":"new-access","refreshToken":"new-refresh"}}"""
                .toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(NetworkConfig.API_URL, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop(0)
    }

    @Test
    fun refreshGoesThroughTheClientWithTheClientHeaders() {
        PreferencesStore.saveTokenData(TokenData(accessToken = "stored-access", refreshToken = "r1"))

        val response = TokenRefresher().refreshToken("r1").execute()

        assertEquals("/useraccounts/RequestRefreshToken?refreshToken=r1", seen["path"])
        assertEquals("application/json", seen["Accept"])
        assertEquals("android", seen["DeviceOs"])
        assertEquals("Bearer stored-access", seen["Authorization"])
        assertTrue(seen.containsKey("X-ClientId") && seen["User-Agent"] != null)
        assertEquals("new-access", response.body()!!.data.accessToken)
    }

    @Test
    fun aRefreshCutOffMidwayLeavesTheNextOneFreeToRun() {
        PreferencesStore.saveTokenData(TokenData(accessToken = "stored-access", refreshToken = "r1"))
        dropping = true
        assertTrue(runCatching { app.AccessTokenProvider().refreshFromServer() }.isFailure)
        dropping = false

        assertEquals("new-access", app.AccessTokenProvider().refreshFromServer())
    }
}
