/*
 * A process-wide store of encrypted preferences that builds a keystore master key from a 256-bit
 * AES-GCM spec and uses it to encrypt entry keys with AES-SIV and values with AES-GCM. Everything
 * is created on first access to the object, so CommonsLib.context must already be set or the
 * non-null assertions throw.
 */
package o

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecurePreferences {

    // Used both as the keystore alias and as the preferences file name
    private const val PREFERENCES_NAME = "LykaPrefCache"

    private val keySpec = KeyGenParameterSpec.Builder(
        PREFERENCES_NAME,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    ).apply {
        setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        setKeySize(256)
    }.build()

    private val masterKey = MasterKey.Builder(
        CommonsLib.context!!,
        PREFERENCES_NAME
    ).apply {
        setKeyGenParameterSpec(keySpec)
    }.build()

    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        CommonsLib.context!!,
        PREFERENCES_NAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * A missing token comes back as an empty string rather than null.
     */
    fun getAccessToken(): String =
        preferences.getString("ACCESS_TOKEN", "").orEmpty()
}
