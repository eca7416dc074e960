package o

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's disk cache strategy under the name the image loaders of this package use. */
typealias CacheStrategy = DiskCacheStrategy
