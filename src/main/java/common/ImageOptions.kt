package common

import com.bumptech.glide.request.RequestOptions

/** The request options the grocery cart rows load product images with: the image fitted inside its view. */
class ImageOptions {
    fun buildOptions(): RequestOptions = RequestOptions().fitCenter()
}
