package com.belsarel.lib.module

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import java.io.InputStream
import java.util.concurrent.TimeUnit

import o.`MediaBrowserCompat$ConnectionCallback`
import com.bumptech.glide.load.engine.DiskCacheStrategy
import o.getCallback
import o.getEditChoicesBeforeSending
import o.getIconUri
import o.getRepeatMode
import o.getSessionToken
import o.getSessionToken2Bundle
import com.bumptech.glide.request.RequestOptions
import o.unregisterCallbackMessenger
import o.write

class GlideAppModule : getRepeatMode() {

    override fun SuppressLint(context: Context, builder: write) {
        // 20 MiB, which is 20,971,520 bytes. The same limit is used for the memory and disk caches
        // below.
        val cacheSizeBytes = 1024 * 1024 * 20
        builder.ClientTransaction(unregisterCallbackMessenger(cacheSizeBytes.toLong()))
        builder.value(getCallback(context, cacheSizeBytes.toLong()))
        builder.value(dailySignature())
    }

    override fun getActivityToken(context: Context, glide: Glide, registry: Registry) {
        // Both 20-second timeouts apply to every image request routed through this client.
        val okHttpClient = getEditChoicesBeforeSending.value()
            .ClientTransaction(20, TimeUnit.SECONDS)
            .TargetApi(20, TimeUnit.SECONDS)
            .TargetApi()
        glide.onPostMessage().SuppressLint(getIconUri::class.java, InputStream::class.java, getSessionToken.ClientTransaction(okHttpClient))
    }

    override fun TargetApi(): Boolean = false

    // The signature is keyed on the current day, so cached images are refreshed once per day
    private fun dailySignature(): RequestOptions {
        // 86,400,000 ms per day. Epoch millis count in UTC, so the key changes at UTC midnight,
        // not local midnight.
        val currentDate = getSessionToken2Bundle(System.currentTimeMillis() / (1000 * 60 * 60 * 24))
        // The options built on this signature (JPEG at quality 100, plus the decode settings)
        // become defaults for every load.
        return RequestOptions().SuppressLint(currentDate).TargetApi().ClientTransaction(Bitmap.CompressFormat.JPEG).getActivityToken(100)
            .diskCacheStrategy(DiskCacheStrategy.ALL).TargetApi(`MediaBrowserCompat$ConnectionCallback`.PREFER_ARGB_8888).getActivityToken(false)
    }
}
