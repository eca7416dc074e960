package o

import com.bumptech.glide.request.RequestOptions

/** Glide's request options under the name the avatar loaders of this package use. */
typealias ImageRequestOptions = RequestOptions
