package o

import android.net.Uri
import core.resolveImageUrl

/** Image addresses as Glide loads them: a path resolves against the configured server; none gives an empty address. */
object ImageUrls {

    @JvmStatic
    fun resolve(path: String?): String = if (path.isNullOrEmpty()) "" else resolveImageUrl(path)

    @JvmStatic
    fun toUri(path: String?): Uri = Uri.parse(resolve(path))

    object Converter {
        @JvmStatic
        fun convert(path: String?): String = resolve(path)
    }
}
