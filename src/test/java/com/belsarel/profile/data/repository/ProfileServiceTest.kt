package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.response.toUserInfo
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Viewing another user's profile: ProfileService reads the user from the stand-in backend and toUserInfo maps it for the header.
class ProfileServiceTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    private fun accessToken(user: String, password: String): String {
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"username\":\"$user\",\"password\":\"$password\"}".toByteArray()) }
        val reply = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        return reply.getAsJsonObject("data").getAsJsonObject("token").get("accessToken").asString
    }

    @Test
    fun anotherUsersProfileMapsToTheHeadersUserInfo() {
        val token = accessToken("jonas", "Jonas12345")
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val service = Retrofit.Builder()
            .baseUrl(server.url + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ProfileService::class.java)

        val info = service.getUserProfile(mapOf("userId" to 1)).blockingGet().data.toUserInfo()

        assertEquals("1", info.id)
        assertEquals("Maria Santos", info.fullName)
        assertTrue(info.isVerified)
        // maria follows jonas and kapetindahan, and jonas and lea follow her
        assertEquals(2L, info.following)
        assertEquals(2L, info.follower)
        assertEquals(true, info.isFollower)
    }
}
