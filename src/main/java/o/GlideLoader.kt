package o

/** Glide, under the name the image adapters load through. */
typealias GlideLoader = com.bumptech.glide.Glide
