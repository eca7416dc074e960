package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException

/**
 * The sticker sheets' list base: it holds the items, inflates the rows, and reads a sticker's image
 * from the app's assets.
 */
abstract class BaseStickerAdapter<VH : BaseStickerAdapter.BaseViewHolder>(private val context: Context) :
    RecyclerView.Adapter<VH>() {

    private val items = mutableListOf<Any>()

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun getContext(): Context = context

    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): Any = items[position]

    @Suppress("UNCHECKED_CAST")
    fun <T> getItem(position: Int): T = items[position] as T

    override fun getItemCount(): Int = items.size

    fun inflateView(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)

    /** The sticker image at an assets path, or null when there is none. */
    fun loadStickerBitmap(path: String, context: Context): Bitmap? = try {
        context.assets.open(path).use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }
}
