package o

/** Glide, under the name the image adapters load through. */
typealias GlideLoader = com.bumptech.glide.Glide

/** The Glide request options under the name the gallery grid uses. */
typealias ImageOptions = com.bumptech.glide.request.RequestOptions
