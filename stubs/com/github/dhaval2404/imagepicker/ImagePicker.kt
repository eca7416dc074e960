// Stand-in for dhaval2404's ImagePicker (not served by the registry): asks the system camera or gallery for a picture; the result comes back to onActivityResult.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

class ImagePicker private constructor(private val fragment: Fragment) {

    private var camera = false
    private var cropX = 0f
    private var cropY = 0f

    fun cameraOnly() = apply { camera = true }

    fun galleryOnly() = apply { camera = false }

    fun cropSquare() = crop(1f, 1f)

    fun crop(x: Float, y: Float) = apply { cropX = x; cropY = y }

    fun start() = start(REQUEST_CODE)

    fun start(requestCode: Int) {
        val intent = if (camera) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        if (cropX > 0f && cropY > 0f) intent.putExtra("aspectX", cropX).putExtra("aspectY", cropY)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val REQUEST_CODE = 1

        @JvmStatic
        fun with(fragment: Fragment) = ImagePicker(fragment)
    }
}
