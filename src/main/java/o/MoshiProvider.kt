/*
 * Builds a Moshi that maps Kotlin classes through reflection-based adapters.
 */
package o

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun create(): Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()
