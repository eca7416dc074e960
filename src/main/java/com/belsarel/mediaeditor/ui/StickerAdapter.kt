/*
 * Shows a grid of sticker choices in a RecyclerView, where each cell is either an image decoded
 * from an app asset or a line of emoji text. Items are added only through appendData, and each
 * bind reads the item at its position. The click handler, attached once per holder, finds the
 * current item by its adapter position. For sticker items it decodes the asset again, stores the
 * bitmap on the model, and then passes the model to stickerClickListener.
 */
package com.belsarel.mediaeditor.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorStickerModel
import com.belsarel.mediaeditor.widget.SquareByWidthRelativeLayout
import java.io.IOException

class StickerAdapter(val context: Context): RecyclerView.Adapter<StickerAdapter.AdapterViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val adapterData: MutableList<EditorStickerModel> = mutableListOf()
    var stickerClickListener: OnStickerClickListener? = null
    override fun getItemCount(): Int = adapterData.size
    fun getItem(position: Int): EditorStickerModel = adapterData[position]

    /**
     * Adds items to the end of the list and announces only the new range. For example, 3 existing
     * items plus 5 new ones reports an insert of 5 items starting at position 3.
     */
    fun appendData(data: List<EditorStickerModel>) {
        val previousSize = adapterData.size
        adapterData.addAll(data)
        notifyItemRangeInserted(previousSize, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val v = layoutInflater.inflate(R.layout.mediaeditor_adapter_sticker, parent, false)
        return AdapterViewHolder(v)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        holder.showData(getItem(position))
    }

    /**
     * Opens the path inside the app's assets folder and decodes it on the calling thread. It
     * returns null when opening throws IOException, and it can also return null when the decoder
     * cannot read the data.
     */
    fun getBitmapFromAsset(path: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val istr = context.assets.open(path)
            bitmap = BitmapFactory.decodeStream(istr)
        } catch (e: IOException) {
            Log.e("StickerAdapter", e.message, e)
        }
        return bitmap
    }

    inner class AdapterViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<SquareByWidthRelativeLayout>(R.id.rl_adapter).setOnClickListener {
                // getOrNull makes a click do nothing when adapterPosition is outside the list, for
                // example -1 when the holder is no longer bound to an item.
                adapterData.getOrNull(adapterPosition)?.apply {
                    if (this.type == "sticker") {
                        // The decoded bitmap is written onto the model before the listener runs,
                        // so the receiver gets a ready image. Emoji items are passed on with their
                        // bitmap field unchanged.
                        stickerBitmap = getBitmapFromAsset(this.stickerPath)
                    }
                    stickerClickListener?.onStickerClickListener(this)
                }
            }
        }
        fun showData(stickerModel: EditorStickerModel) {
            // Only the exact type "sticker" shows an image. Every other type, including "emoji"
            // and "lottie", is shown as emoji text.
            if (stickerModel.type == "sticker") {
                view.findViewById<TextView>(R.id.tv_emoji).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_sticker).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_sticker).setImageBitmap(getBitmapFromAsset(stickerModel.stickerPath))
            } else {
                view.findViewById<TextView>(R.id.tv_emoji).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_sticker).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_emoji).text = stickerModel.emoji
            }
        }
    }
    interface OnStickerClickListener {
        fun onStickerClickListener(editorStickerModel: EditorStickerModel)
    }
}
