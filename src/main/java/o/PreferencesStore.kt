/*
 * Keeps session tokens, service endpoints, device identifiers and user details in encrypted shared
 * preferences, through a singleton of paired save and read calls. Every save commits
 * synchronously, so a read right after a save sees the new value. Reads never return null: a
 * missing string comes back empty, a number as 0, a flag as false, and an object as a default
 * instance. Two saves also copy the stored value into ShopModuleApp, and user info is also kept in
 * memory after any save or the first read.
 */
package o

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.MoshiProvider
import com.squareup.moshi.JsonAdapter
import com.belsarel.commons.location.model.LocationData
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.core.app.ShopModuleApp

object PreferencesStore {

    /**
     * Describes a 256-bit AES key for GCM with no padding, usable for both encryption and
     * decryption, held in the Android keystore under the alias given here.
     */
    private val keySpec = KeyGenParameterSpec.Builder(
        "LYKA_ENCRYPTED_ALIAS_NAME",
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    /**
     * Built from keySpec under the same alias; properties initialise in declaration order, so
     * keySpec must stay above this one and CommonsLib.context must be ready on first use of the
     * object.
     */
    private val masterKey: MasterKey = MasterKey
        .Builder(CommonsLib.context, "LYKA_ENCRYPTED_ALIAS_NAME")
        .setKeyGenParameterSpec(keySpec)
        .build()

    /**
     * Key names use deterministic AES-SIV, so the same name always maps to the same stored entry
     * and lookups work, while values use AES-GCM.
     */
    private val prefs = EncryptedSharedPreferences.create(
        CommonsLib.context, "LYKA_ENCRYPTED_PREFS_NAME", masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun saveTokenData(tokenData: TokenData) {
        // commit = true writes before returning instead of queuing an asynchronous apply.
        prefs.edit(commit = true) {
            // A null expiration is stored as 0, the same value readRefreshTokenExpiration returns
            // when nothing was saved, so callers cannot tell the two apart.
            putLong("REFRESH_TOKEN_EXPIRATION", tokenData.refreshTokenExpiration ?: 0)
            putString("REFRESH_TOKEN", tokenData.refreshToken)
            putString("ACCESS_TOKEN", tokenData.accessToken)
        }
    }

    /**
     * Overwrites the token keys rather than removing them; the empty access token makes
     * hasAccessToken return false afterwards.
     */
    fun clearTokens() {
        prefs.edit(commit = true) {
            putLong("REFRESH_TOKEN_EXPIRATION", 0)
            putString("REFRESH_TOKEN", "")
            putString("ACCESS_TOKEN", "")
        }
    }

    /**
     * Assembled from the three single-value readers, so missing parts arrive as empty strings and
     * 0.
     */
    fun readTokenData(): TokenData {
        val refreshToken = readRefreshToken()
        val expiration = readRefreshTokenExpiration()
        val accessToken = readAccessToken()
        return TokenData(accessToken, refreshToken, refreshTokenExpiration = expiration)
    }

    /**
     * The elvis turns a null from getString into an empty string, matching the default for an
     * absent key.
     */
    fun readAccessToken(): String {
        return prefs.getString("ACCESS_TOKEN", "") ?: ""
    }

    fun readRefreshToken(): String {
        return prefs.getString("REFRESH_TOKEN", "") ?: ""
    }

    fun readRefreshTokenExpiration(): Long {
        return prefs.getLong("REFRESH_TOKEN_EXPIRATION", 0)
    }

    fun saveIdentityUrl(token: String) {
        prefs.edit(commit = true) {
            putString("IDENTITY_URL", token)
        }
    }

    fun readIdentityUrl(): String {
        return prefs.getString("IDENTITY_URL", "") ?: ""
    }

    fun saveAnnouncementsEndpoint(endpoint: String) {
        prefs.edit(commit = true) {
            putString("ANNOUNCEMENTS_ENDPOINT", endpoint)
        }
    }

    fun readAnnouncementsEndpoint(): String {
        return prefs.getString("ANNOUNCEMENTS_ENDPOINT", "") ?: ""
    }

    fun saveMaintenanceEndpoint(endpoint: String) {
        prefs.edit(commit = true) {
            putString("MAINTENANCE_ENDPOINT", endpoint)
        }
    }

    fun readMaintenanceEndpoint(): String {
        return prefs.getString("MAINTENANCE_ENDPOINT", "") ?: ""
    }

    fun saveFirebaseToken(token: String) {
        prefs.edit(commit = true) {
            putString("Firebase_Token", token)
        }
        // Reads the value back after the commit and mirrors it into
        // ShopModuleApp.notificationToken, so clearAll blanks that field as well.
        ShopModuleApp.notificationToken = readFirebaseToken()
    }

    fun readFirebaseToken(): String {
        return prefs.getString("Firebase_Token", "") ?: ""
    }

    fun saveIdentityId(identityId: String) {
        prefs.edit(commit = true) {
            putString("Identity_Id", identityId)
        }
    }

    /**
     * Writes key aws_identity_id, which is separate from the Identity_Id key used by
     * saveIdentityId.
     */
    fun saveAwsIdentityId(s3identityId: String) {
        prefs.edit(commit = true) {
            putString("aws_identity_id", s3identityId)
        }
    }

    fun readAwsIdentityId(): String {
        return prefs.getString("aws_identity_id", "") ?: ""
    }

    fun saveAwsToken(token: String) {
        prefs.edit(commit = true) {
            putString("AWS_Token", token)
        }
    }

    fun saveAwsS3Token(token: String) {
        prefs.edit(commit = true) {
            putString("aws_s3_token", token)
        }
    }

    fun saveIdentityPoolId(identitiPoolId: String) {
        prefs.edit(commit = true) {
            putString("identity_pool_id", identitiPoolId)
        }
    }

    fun readIdentityPoolId(): String {
        return prefs.getString("identity_pool_id", "") ?: ""
    }

    fun readAwsS3Token(): String {
        return prefs.getString("aws_s3_token", "") ?: ""
    }

    /**
     * Both values are stored as given; the expiration string is not parsed or checked here.
     */
    fun saveFenriroToken(token: String, expires: String) {
        prefs.edit(commit = true) {
            putString("FENRIRO_TOKEN", token)
            putString("FENRIRO_EXPIRATION", expires)
        }
    }

    fun readFenriroToken(): String {
        return prefs.getString("FENRIRO_TOKEN", "") ?: ""
    }

    fun readFenriroExpiration(): String {
        return prefs.getString("FENRIRO_EXPIRATION", "") ?: ""
    }

    fun saveAdvertisingId(advertisingId: String) {
        prefs.edit(commit = true) {
            putString("ADVERTISING_ID", advertisingId)
        }
    }

    fun readAdvertisingId(): String {
        return prefs.getString("ADVERTISING_ID", "") ?: ""
    }

    fun saveWalletCurrency(walletCurrency: String) {
        prefs.edit(commit = true) {
            putString("WALLET_CURRENCY", walletCurrency)
        }
    }

    fun readWalletCurrency(): String {
        return prefs.getString("WALLET_CURRENCY", "") ?: ""
    }

    fun saveWalletCountryCode(walletCountryCode: String) {
        prefs.edit(commit = true) {
            putString("WALLET_COUNTRY_CODE", walletCountryCode)
        }
        // Mirrors the committed country code into ShopModuleApp.userCountryCode, so clearing it
        // also blanks that field.
        ShopModuleApp.userCountryCode = readWalletCountryCode()
    }

    fun readWalletCountryCode(): String {
        return prefs.getString("WALLET_COUNTRY_CODE", "") ?: ""
    }

    /**
     * In-memory copy filled by saveUserInfo or the first readUserInfo; nothing in this object
     * resets it, so clearAll leaves it as is.
     */
    private var cachedUserInfo: UserInfo? = null
    fun saveUserInfo(userInfo: UserInfo) {
        // The cache is set before the commit, so readUserInfo hands back this same object instead
        // of rebuilding it from preferences.
        cachedUserInfo = userInfo
        prefs.edit(commit = true) {
            putString("UserInfoId", userInfo.id)
            putString("UserInfoPicture", userInfo.profilePicture)
            putString("UserInfoName", userInfo.fullName)
            putString("UserInfoGender", userInfo.gender)
            putString("UserInfoUsername", userInfo.username)
            putString("UserInfoPhone", userInfo.phoneNumber)
            putString("UserInfoEmail", userInfo.emailAddress)
            putBoolean("UserInfoMerchant", userInfo.isMerchant)
            putBoolean("UserInfoVerified", userInfo.isVerified)
            putString("UserInfoWalletCountry", userInfo.walletCountryCode)
        }
    }

    // Loads the user info from preferences on first access and caches it.
    fun readUserInfo(): UserInfo {
        if (cachedUserInfo == null) {
            // Each missing string becomes empty and each missing flag false, so with nothing saved
            // this yields a UserInfo with empty fields.
            cachedUserInfo = UserInfo().apply {
                id = prefs.getString("UserInfoId", "") ?: ""
                profilePicture = prefs.getString("UserInfoPicture", "") ?: ""
                fullName = prefs.getString("UserInfoName", "") ?: ""
                gender = prefs.getString("UserInfoGender", "") ?: ""
                username = prefs.getString("UserInfoUsername", "") ?: ""
                phoneNumber = prefs.getString("UserInfoPhone", "") ?: ""
                emailAddress = prefs.getString("UserInfoEmail", "") ?: ""
                isMerchant = prefs.getBoolean("UserInfoMerchant", false)
                isVerified = prefs.getBoolean("UserInfoVerified", false)
                walletCountryCode = prefs.getString("UserInfoWalletCountry", "") ?: ""
            }
        }
        // The fallback to a new UserInfo satisfies the nullable type of the cached field.
        return cachedUserInfo ?: UserInfo()
    }

    /**
     * True for any non-empty stored token; its expiration is not checked.
     */
    fun hasAccessToken() = readAccessToken().isNotEmpty()

    fun saveLocationData(locationData: LocationData) {
        prefs.edit(commit = true) {
            putString("LOCATION_DATA", locationData.toJson())
        }
    }

    fun readLocationData(): LocationData {
        val json = prefs.getString("LOCATION_DATA", "") ?: ""
        // An empty string means nothing was saved, so a default LocationData is returned without
        // touching Moshi.
        if (json.isEmpty()) return LocationData()
        val moshi = MoshiProvider.moshi
        // A null Moshi instance, a null adapter or a JSON null all fall back to a default
        // LocationData; malformed JSON is not caught here, so the exception reaches the caller.
        val adapter: JsonAdapter<LocationData>? = moshi?.adapter(LocationData::class.java)
        return adapter?.fromJson(json) ?: LocationData()
    }

    /**
     * Resets the tokens and the listed keys to empty values through the normal savers, each in its
     * own commit; user info, location data, endpoints, the Fenriro values, the AWS identity id and
     * the S3 token keep their stored values.
     */
    fun clearAll() {
        clearTokens()
        saveFirebaseToken("")
        saveIdentityId("")
        saveAwsToken("")
        saveIdentityPoolId("")
        saveAdvertisingId("")
        saveWalletCountryCode("")
        saveWalletCurrency("")
    }

}
