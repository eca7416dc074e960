package com.belsarel.commons.repository.network.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.belsarel.commons.repository.network.response.TokenData
import com.sun.net.httpserver.HttpServer
import o.NetworkConfig
import o.PreferencesStore
import o.SessionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TokenWorkersTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile private var answer = 200
    private val paths = mutableListOf<String>()

    private fun params(): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() })
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop(0)
    }

    @Test
    fun anInvalidTokenIsRefreshedAndARejectedRefreshEndsTheFailOver() {
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.toString()
            val body = """{"status":true,"data":{"accessToken":"new-access","refreshToken":"new-refresh"}}""".toByteArray()
            exchange.sendResponseHeaders(answer, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(NetworkConfig.API_URL, "http://127.0.0.1:${server.address.port}/")
        val context: Context = RuntimeEnvironment.getApplication()
        PreferencesStore.saveTokenData(TokenData(accessToken = "not-a-jwt", refreshToken = "r1"))

        // The stored token is no JWT: the worker refreshes it and stores what the server grants.
        answer = 200
        assertEquals(ListenableWorker.Result.failure(), RefreshTokenWorker(context, params()).doWork())
        assertEquals("/useraccounts/RequestRefreshToken?refreshToken=r1", paths.last())
        assertEquals("new-access", PreferencesStore.readAccessToken())
        // Still no valid token and the refresh was not refused: the fail-over tries again later.
        assertEquals(ListenableWorker.Result.retry(), RequestFailOverWorker(context, params()).doWork())

        // A refused refresh (401) is remembered, and the fail-over then gives up.
        answer = 401
        RefreshTokenWorker(context, params()).doWork()
        assertEquals(401, SessionStore().statusCode())
        assertEquals(ListenableWorker.Result.failure(), RequestFailOverWorker(context, params()).doWork())
    }
}
