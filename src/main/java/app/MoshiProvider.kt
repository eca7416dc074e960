/*
 * Each read of moshi builds a new Moshi with Kotlin reflection adapters.
 */
package app

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiProvider {
    val moshi: Moshi
        get() = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
