package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

// Resetting the wallet passcode by OTP: a code is sent for the signed-in user's phone; a wrong code is refused, the right one gives a signed token;
// a signed token never given is refused without touching the session.
@RunWith(RobolectricTestRunner::class)
class ResetPasscodeTest {
    private val server = StandInServer.start()

    @Before
    fun logIn() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"maria","password":"Maria12345"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria", phoneNumber = "+639170000001"))
        PreferenceCache().setLoggedIn(true)
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun theRightCodeForTheUsersPhoneGivesASignedToken() {
        val repository = ResetPasscodeRepository()
        val otp = repository.requestResetPasscode().blockingGet().data!!
        assertEquals("+639170000001", otp.value)

        val wrong = runCatching { repository.validateResetPasscode("+639170000001", "000000", otp.requestId!!).blockingGet() }
        assertTrue(wrong.exceptionOrNull() is HttpException)

        val checked = repository.validateResetPasscode("+639170000001", otp.code.toString(), otp.requestId!!).blockingGet()
        assertFalse(checked.data?.signedToken.isNullOrEmpty())

        // A signed token the server never gave is a bad request, not a refused session: the client keeps its token (no renewal).
        val session = PreferencesStore.readAccessToken()
        val unknown = runCatching { repository.resetPasscode("111111", "+639170000001", "st-unknown").blockingGet() }.exceptionOrNull()
        assertEquals(400, (unknown as HttpException).code())
        assertEquals(session, PreferencesStore.readAccessToken())
    }
}
