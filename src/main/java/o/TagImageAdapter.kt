/*
 * Shows one image per URL string in a RecyclerView, loading each with Glide and a same-URL
 * thumbnail request. When the full image loads, its bitmap is turned into a Palette whose
 * dominant, vibrant and muted colors paint a gradient behind it.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

class TagImageAdapter(
    private val context: Context,
    private val adapterData: List<String>
) : RecyclerView.Adapter<TagImageAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Position i maps directly into adapterData, whose size is the item count.
        holder.bind(adapterData[i])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            ItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return adapterData.size
    }

    inner class ViewHolder(private val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Returns the Glide target, which onBindViewHolder ignores.
         */
        fun bind(imageUrl: String): ViewTarget<ImageView, Drawable> {
            val options = RequestOptions().centerCrop().dontAnimate().centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            // The thumbnail request loads the same URL with the same crop and cache options as the
            // full request.
            return Glide.with(itemView.context).load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(
                    Glide.with(itemView.context)
                        .load(imageUrl)
                        .apply(options)
                )
                .listener(ImageLoadListener(object : ImageLoadListener.Callback {
                    override fun onResourceLoaded(
                        dataSource: String,
                        resource: Drawable
                    ) {
                        // Assumes the loaded drawable is a BitmapDrawable and uses its bitmap for
                        // the palette.
                        generatePalette((resource as BitmapDrawable).bitmap)
                    }

                    // On failure nothing runs and the background is left unchanged.
                    override fun onLoadFailed(message: String?) {}
                }))
                .apply(options)
                .into(binding.bannerImageView)
        }

        fun generatePalette(bitmap: Bitmap) {
            // Palette builds asynchronously and delivers its result on the main thread, where the
            // background view is updated.
            Palette.from(bitmap).generate { palette: Palette? ->
                val backgroundImage: ImageView = binding.backgroundImageView
                // Gradient colors are passed dominant, vibrant, muted, in that order.
                backgroundImage.background = PaletteUtils.createGradient(
                    PaletteUtils.getDominantColor(
                        palette!!
                    ), PaletteUtils.getVibrantColor(palette), PaletteUtils.getMutedColor(
                        palette
                    )
                )
            }
        }
    }
}
