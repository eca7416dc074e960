package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * The moment camera's gallery thumbnails: the picture with rounded corners ([radius] dp, [margin] dp in from the edge)
 * inside a [borderWidth] dp border of [borderColor].
 */
class RoundedBorderTransformation(
    context: Context,
    private val radius: Int,
    private val margin: Int,
    private val borderColor: String,
    private val borderWidth: Int
) : BitmapTransformation() {

    private val density = context.resources.displayMetrics.density

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val inset = margin * density + borderWidth * density / 2
        val rect = RectF(inset, inset, toTransform.width - inset, toTransform.height - inset)
        val corner = radius * density
        val canvas = Canvas(result)
        canvas.drawRoundRect(rect, corner, corner, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        })
        canvas.drawRoundRect(rect, corner, corner, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth * density
            color = Color.parseColor(borderColor)
        })
        return result
    }

    private fun key() = "o.RoundedBorderTransformation($radius,$margin,$borderColor,$borderWidth)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(key().toByteArray(Key.CHARSET))

    override fun equals(other: Any?) = other is RoundedBorderTransformation && other.key() == key()

    override fun hashCode() = key().hashCode()
}
