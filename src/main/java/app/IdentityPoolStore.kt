package app

import o.PreferencesStore

/**
 * The media identity pool id uploads sign in with, kept in PreferencesStore; empty until fetched.
 */
object IdentityPoolStore {

    fun get(): String = PreferencesStore.readIdentityPoolId()

    fun set(id: String) = PreferencesStore.saveIdentityPoolId(id)

    fun save(id: String) = set(id)
}

typealias MediaIdentityPoolStore = IdentityPoolStore
