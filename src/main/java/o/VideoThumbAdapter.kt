/*
 * Shows video frame bitmaps in a RecyclerView, one item per bitmap in the order added. Each holder
 * sizes its image from duration when the holder is created, so duration must be set before the
 * first view is made, and later changes leave existing holders as they are. addBitmap appends a
 * frame and refreshes the whole list.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.AppResources
import com.belsarel.R

internal class VideoThumbAdapter(private val context: Context) :
    RecyclerView.Adapter<VideoThumbAdapter.ThumbViewHolder>() {

    private val bitmaps = mutableListOf<Bitmap>()

    var duration = 0

    inner class ThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: ImageView = itemView.findViewById(R.id.thumb)

        init {
            // One thumbnail per second of the video across the screen width
            val layoutParams = thumb.layoutParams as LinearLayout.LayoutParams
            // For example, 5000 ms gives a divisor of 5, so each thumb gets a fifth of the screen
            // width; below 1000 ms the divisor clamps to 1 and one thumb spans the screen.
            layoutParams.width =
                AppResources.screenWidth() / (duration / 1000).coerceAtLeast(1)
            thumb.layoutParams = layoutParams
        }
    }

    override fun onBindViewHolder(holder: ThumbViewHolder, position: Int) {
        holder.thumb.setImageBitmap(bitmaps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.video_thumb_item_layout, parent, false)
        return ThumbViewHolder(view)
    }

    override fun getItemCount() = bitmaps.size

    fun addBitmap(bitmap: Bitmap) {
        bitmaps.add(bitmap)
        Logger.log(
            "general",
            "trimBitmapSize : " + bitmaps.size
        )
        notifyDataSetChanged()
    }
}
