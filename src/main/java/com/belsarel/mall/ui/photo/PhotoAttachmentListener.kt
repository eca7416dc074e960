/*
 * Callbacks for messages, camera or gallery permission requests, and a picked image path.
 */
package com.belsarel.mall.ui.photo

interface PhotoAttachmentListener {

    fun showSnackBar(message: String)

    fun requestCameraPermission()

    fun requestGalleryPermission()

    fun provideImagePath(imagePath: String?)

}
