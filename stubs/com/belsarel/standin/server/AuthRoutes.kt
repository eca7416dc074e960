// Stand-in backend routes: identity (TokenService, LykaService identity/OTP calls, OtpService, IdentityService, SettingService, WalletResetPasscodeService).
package com.belsarel.standin.server

import com.google.gson.JsonObject

fun StandInServer.authRoutes() {
    // TokenService.requestAuthToken and LykaService.logInAccount: data.token holds the pair; data echoes the account.
    route("POST", "useraccounts/login", auth = false) {
        val u = store.userByName(arg("username")) ?: store.phoneOwner(arg("username"), arg("countryCode"))
        if (u == null || u.str("password") != arg("password")) throw ApiError(401, "Invalid username or password", "invalid_grant")
        if (u.bool("isAccountLockedOut")) throw ApiError(403, "Account is locked out")
        ok(obj("username" to u.str("username"), "countryCode" to u.str("countryCode"), "isAccountLockedOut" to false,
            "isAccountSuspended" to u.bool("isAccountSuspended"), "suspendedUntilDate" to u.str("suspendedUntilDate"),
            "token" to store.tokens.issue(u), "user" to userCard(u)))
    }
    // TokenService.requestRefreshToken: data is the new TokenData; an unknown or used token is an invalid_grant 401.
    route("GET", "useraccounts/RequestRefreshToken", auth = false) { ok(store.tokens.refresh(need("refreshToken"))) }
    route("POST", "useraccounts/FacebookLogin", auth = false) {
        val u = store.table("users").firstOrNull { it.str("facebookId") != null && it.str("facebookId") == arg("facebookId", "fbId", "userId") }
            ?: throw ApiError(404, "No account is linked to this Facebook user")
        ok(obj("token" to store.tokens.issue(u), "user" to userCard(u), "isNewUser" to false))
    }
    route("POST", "useraccounts/RegisterV3", auth = false) {
        val name = need("username")
        if (store.userByName(name) != null) throw ApiError(409, "Username is already taken")
        val u = store.insert("users", obj("username" to name, "password" to need("password"), "fullName" to (arg("fullName", "name") ?: name),
            "email" to arg("emailAddress", "email"), "phoneNumber" to arg("phoneNumber"), "countryCode" to arg("countryCode"),
            "profilePictureUrl" to "${store.base}/media/avatar-${name}.png", "gems" to 0, "followers" to listOf<Long>(), "following" to listOf<Long>()))
        ok(obj("token" to store.tokens.issue(u), "user" to userCard(u)))
    }
    // Validations answer status false (409) when the value is taken or unusable.
    for ((path, field) in listOf("validatephonenumber" to "phoneNumber", "validateemailaddress" to "emailAddress", "validateusername" to "username")) {
        route("POST", "useraccounts/$path", auth = false) {
            val v = need(field, "value")
            if (store.userByName(v) != null) throw ApiError(409, "$field is already in use")
            ok(null, message = "$field is available")
        }
    }
    route("POST", "useraccounts/validatepassword", auth = false) {
        val p = need("password")
        // The sign-up's own minimum is 6 characters (RegisterPasswordFragment); the app shows any refusal as its format error.
        if (p.length < 6 || p.none { it.isDigit() } || p.none { it.isLetter() }) throw ApiError(400, "Password needs 6 characters with letters and digits")
        ok(null)
    }
    route("POST", "api/v3/users/ValidatePhoneNumber") { ok(null, message = if (store.userByName(need("phoneNumber")) == null) "Available" else "In use") }
    // Log-out ends the session: the access token it came with and the refresh token it names (else all of the user's).
    route("PUT", "api/v3/users/logoutuser") {
        bearer?.let { store.tokens.revoke(it) }
        store.table("refreshTokens").removeIf { it.long("userId") == myId && (arg("refreshToken") == null || it.str("id") == arg("refreshToken")) }
        ok(true, message = "Logged out")
    }

    // OTPs: each request makes a code (written to the server log, as an SMS gateway would) that a later validation must match.
    fun Call.newOtp(value: String?, type: String?): JsonObject {
        val code = (1000..9999).random().toString()
        println("[stand-in] OTP for ${value ?: myId}: $code")
        return store.insert("otps", obj("id" to "otp-" + store.nextId("otps"), "requestId" to java.util.UUID.randomUUID().toString(), "code" to code,
            "value" to value, "type" to type, "reference" to arg("reference"), "signedToken" to "st-" + java.util.UUID.randomUUID(),
            "remainingSeconds" to 180, "canGenerateOTP" to true, "expiryTime" to iso(java.time.Instant.now().plusSeconds(180))))
    }
    fun Call.checkOtp(): JsonObject {
        val code = need("code")
        val otp = store.table("otps").lastOrNull { o -> o.str("code") == code && (arg("requestId") == null || o.str("requestId") == arg("requestId")) }
            ?: throw ApiError(400, "Invalid code")
        // A code is good for the 180 seconds its request gave (remainingSeconds, expiryTime).
        if (java.time.Instant.parse(otp.str("expiryTime")).isBefore(java.time.Instant.now())) throw ApiError(400, "The code has expired")
        store.table("otps").remove(otp)
        store.insert("signedTokens", obj("id" to otp.str("signedToken"), "value" to otp.str("value")))
        return otp.copy().set("code", null).set("isVonageCheckSuccess", true).set("registrationCode", otp.str("signedToken"))
    }
    for (kind in listOf("ForgotPasswordPhoneNumber", "ForgotPasswordEmailAddress", "ChangePasswordPhoneNumber", "ChangePasswordEmailAddress",
        "ChangePhoneNumber", "ChangeEmailAddress", "ResetPasscode")) {
        val open = kind.startsWith("Forgot")
        route("POST", "api/v3/otpservices/Request$kind", auth = !open) { ok(newOtp(arg("phoneNumber", "emailAddress", "value", "newValue"), kind)) }
        route("POST", "api/v3/otpservices/Validate$kind", auth = !open) { ok(checkOtp()) }
    }
    for (p in listOf("GenerateOTPV2", "CreateOTPForNewAccount", "CreateOTPForLostPassword")) route("POST", "api/v3/otpservices/$p", auth = false) {
        ok(newOtp(arg("value", "toNumber", "emailAddress"), arg("type") ?: p))
    }
    route("POST", "api/v3/otpservices/ValidateOTPV2", auth = false) { ok(checkOtp()) }
    route("POST", "useraccounts/forgotpasswordforemailaddress", auth = false) { ok(newOtp(need("emailAddress"), "email")) }
    route("POST", "useraccounts/forgotpasswordforphonenumber", auth = false) { ok(newOtp(need("phoneNumber"), "phone")) }

    // Password changes: with a signed token from a validated OTP, or with the old password when signed in.
    fun Call.setPassword(u: JsonObject) {
        val p = need("newPassword")
        if (arg("confirmPassword") != null && arg("confirmPassword") != p) throw ApiError(400, "Passwords do not match")
        u.set("password", p)
    }
    fun Call.bySignedToken(): JsonObject {
        val t = store.find("signedTokens", need("signedToken")) ?: throw ApiError(400, "Invalid signed token")
        store.table("signedTokens").remove(t)
        return store.userByName(t.str("value")) ?: throw ApiError(404, "No account for ${t.str("value")}")
    }
    route("PUT", "useraccounts/ChangePasswordForEmailAddressV3", auth = false) { setPassword(bySignedToken()); ok(null, message = "Password changed") }
    route("PUT", "useraccounts/changepasswordforphonenumberv2", auth = false) { setPassword(bySignedToken()); ok(null, message = "Password changed") }
    for (p in listOf("ChangePasswordEmailAddress", "ChangePasswordPhoneNumber", "ChangePassword")) route("PUT", "api/v3/users/$p") {
        if (arg("oldPassword") != null && arg("oldPassword") != me.str("password")) throw ApiError(400, "Old password is wrong")
        if (arg("oldPassword") == null) bySignedToken()
        setPassword(me); ok(null, message = "Password changed")
    }
    for ((p, field) in listOf("ChangeEmailAddressV2" to "email", "ChangeEmailAddressV3" to "email", "ChangePhoneNumberV2" to "phoneNumber", "ChangePhoneNumberV3" to "phoneNumber")) {
        // V3 brings the code and its requestId itself (ChangeContactRepository), checked here as the OTP validations check them.
        route(if (p.endsWith("V3")) "POST" else "PUT", "api/v3/users/$p") {
            if (p.endsWith("V3")) checkOtp()
            me.set(field, need("emailAddress", "phoneNumber", "newValue", "value")); ok(userCard(me))
        }
    }
    route("POST", "api/v3/wallets/ResetPasscode") { bySignedToken(); me.set("passcode", need("stringPasscode", "passcode", "newPasscode")); ok(null, message = "Passcode reset") }
}

/**
 * The account a log-in names by its phone number in the national form the app sends ("09..." with countryCode PH, LoginViewModel):
 * the number's digits without the trunk 0 end the phone number of an account of that country.
 */
fun Store.phoneOwner(account: String?, country: String?): JsonObject? {
    val digits = account?.removePrefix("+")?.takeIf { it.length >= 7 && it.all(Char::isDigit) }?.removePrefix("0") ?: return null
    return table("users").firstOrNull { u ->
        u.str("countryCode").equals(country, true) && u.str("phoneNumber").orEmpty().filter(Char::isDigit).endsWith(digits)
    }
}

/** The user fields the app's owner/user/profile models read. */
fun Call.userCard(u: JsonObject): JsonObject = obj(
    "id" to u.long("id"), "userId" to u.long("id"), "username" to u.str("username"), "userName" to u.str("username"), "fullName" to u.str("fullName"),
    "name" to u.str("fullName"), "profilePictureUrl" to u.str("profilePictureUrl"), "userAvatar" to u.str("profilePictureUrl"),
    "avatar" to u.str("profilePictureUrl"), "isMerchant" to u.bool("isMerchant"), "isVerified" to u.bool("isVerified"),
    "isFollowing" to (user?.ids("following")?.contains(u.long("id")) == true), "countryCode" to u.str("countryCode"))
