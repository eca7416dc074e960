package com.belsarel.profile.data.repository

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress

// SettingService's endpoints were written with renamed annotations (o.RoundedBitmapDrawableFactory, o.computeBitmapSize);
// built by Retrofit they must send a POST with the JSON body to the given path.
class SettingServiceTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val seen = mutableListOf<String>()

    @After
    fun stop() = server.stop(0)

    @Test
    fun generateOtpPostsTheBodyToItsPath() {
        server.createContext("/") { exchange ->
            seen += exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val reply = "{}".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        val service = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SettingService::class.java)

        val response = service.generateOtp(mapOf("phoneNumber" to "+6591234567")).blockingGet()

        assertEquals(200, response.code())
        assertEquals(listOf("POST /api/v3/otpservices/GenerateOTPV2 {\"phoneNumber\":\"+6591234567\"}"), seen)
    }
}
