/*
 * Configures Glide for the app: applyOptions fixes cache sizes and default request options,
 * including a day-based cache signature, and registerComponents sends every GlideUrl load through
 * a dedicated OkHttp client instead of Glide's default network loader.
 */
package com.belsarel.lib.module

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.signature.ObjectKey

import java.io.InputStream
import java.util.concurrent.TimeUnit

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import o.NetworkConfig
import okhttp3.OkHttpClient

class GlideAppModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 20 * 1024 * 1024 = 20,971,520 bytes, the limit for both the memory cache and the
        // internal disk cache.
        val cacheSizeBytes = 1024 * 1024 * 20
        builder.setMemoryCache(LruResourceCache(cacheSizeBytes.toLong()))
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheSizeBytes.toLong()))
        // The defaults are built once here, so the day key is fixed when Glide initialises and
        // stays for the life of that Glide instance.
        builder.setDefaultRequestOptions(dailySignature())
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(NetworkConfig.toServer)
            .build()
        // Replacing the GlideUrl loader makes image requests use the 20 second timeouts and the
        // NetworkConfig.toServer interceptor.
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }

    override fun isManifestParsingEnabled(): Boolean = false

    // The signature is keyed on the current day, so cached images are refreshed once per day
    private fun dailySignature(): RequestOptions {
        // Whole days since the Unix epoch at 86,400,000 ms each, so the key turns over at UTC
        // midnight, not local midnight.
        val currentDate = ObjectKey(System.currentTimeMillis() / (1000 * 60 * 60 * 24))
        return RequestOptions().signature(currentDate).centerCrop().encodeFormat(Bitmap.CompressFormat.JPEG).encodeQuality(100)
            .diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_ARGB_8888).skipMemoryCache(false)
    }
}
