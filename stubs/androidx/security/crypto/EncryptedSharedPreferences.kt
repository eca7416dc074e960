// Stand-in for androidx.security-crypto (no Android keystore off-device): the master key is a plain descriptor and values stay in plain preferences.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec

class MasterKey private constructor(val keyAlias: String) {

    class Builder(private val context: Context, private val keyAlias: String) {
        private var spec: KeyGenParameterSpec? = null

        /** The spec must name the same alias as the builder. */
        fun setKeyGenParameterSpec(spec: KeyGenParameterSpec) = apply {
            require(spec.keystoreAlias == keyAlias) { "KeyGenParameterSpec's key alias does not match provided alias" }
            this.spec = spec
        }

        fun build() = MasterKey(keyAlias)
    }
}

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }

    enum class PrefValueEncryptionScheme { AES256_GCM }

    @JvmStatic
    fun create(
        context: Context,
        fileName: String,
        masterKey: MasterKey,
        keyScheme: PrefKeyEncryptionScheme,
        valueScheme: PrefValueEncryptionScheme,
    ): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
