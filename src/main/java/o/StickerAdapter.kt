/*
 * Binds sticker items from BaseStickerAdapter to one of three views chosen by the item's type: a
 * bitmap image, a looping Lottie animation loaded from an asset, or emoji text. A tap on a row
 * loads the sticker bitmap into that row's model and then passes the model to the optional
 * listener. When a row is recycled, its animation is stopped and its composition is cleared, so a
 * reused view does not keep playing the previous sticker.
 */
package o

import android.content.Context
import app.setOnClick
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.belsarel.R
import com.belsarel.lib.javalib.widget.SquareByWidthRelativeLayout

class StickerAdapter(context: Context) :
    BaseStickerAdapter<StickerAdapter.StickerViewHolder>(context) {
    /**
     * Optional; while null, taps still load the bitmap into the model, but no one is notified.
     */
    var listener: OnStickerClickListener? = null

    override fun onViewRecycled(holder: StickerViewHolder) {
        super.onViewRecycled(holder)
        val lottieAnimation =
            holder.view.findViewById<LottieAnimationView>(R.id.lottieAnimation)
        // The animation started in bind loops forever, so it has to be cancelled here, or it keeps
        // running in a view that is about to show another item.
        lottieAnimation.cancelAnimation()
        val drawable = lottieAnimation.drawable
        // clearComposition is called only when the view's drawable really is a LottieDrawable;
        // other drawables are left as they are.
        if (drawable is LottieDrawable) {
            drawable.clearComposition()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): StickerViewHolder {
        return StickerViewHolder(inflateView(parent, R.layout.adapter_moment_sticker))
    }

    override fun onBindViewHolder(holder: StickerViewHolder, i: Int) {
        // Every item is cast to StickerModel; an item of any other type throws ClassCastException.
        val stickerModel = getItemAt(i) as StickerModel
        holder.bind(stickerModel)
    }

    inner class StickerViewHolder(val view: View) : BaseStickerAdapter.BaseViewHolder(view) {
        init {
            val relativeSquareLayout =
                view.findViewById<SquareByWidthRelativeLayout>(R.id.adapaterCON)
            relativeSquareLayout.setOnClick {
                // A tap can arrive after the item was removed, when the position is NO_POSITION;
                // the tap is then ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClick
                val stickerModel = getItemAt(adapterPosition) as StickerModel
                // The bitmap is loaded at tap time and stored on the model, so the listener
                // receives it together with the model.
                stickerModel.stickerBitmap = loadStickerBitmap(stickerModel.stickerPath, getContext())
                listener?.onStickerSelected(stickerModel)
            }
        }

        fun bind(stickerModel: StickerModel) {
            // "sticker" shows the image, "lottie" the animation and any other type the emoji. Each
            // branch sets all three visibilities because a reused holder may still show a view
            // from its previous type.
            when (stickerModel.type) {
                "sticker" -> {
                    itemView.findViewById<TextView>(R.id.emojiTXT).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.stickerIV).visibility = View.VISIBLE
                    itemView.findViewById<LottieAnimationView>(R.id.lottieAnimation).visibility =
                        View.GONE
                    val imageView = itemView.findViewById<ImageView>(R.id.stickerIV)
                    imageView.setImageBitmap(loadStickerBitmap(stickerModel.stickerPath, getContext()))
                }
                "lottie" -> {
                    itemView.findViewById<TextView>(R.id.emojiTXT).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.stickerIV).visibility = View.GONE
                    val lottie =
                        itemView.findViewById<LottieAnimationView>(R.id.lottieAnimation)
                    lottie.visibility = View.VISIBLE
                    // The composition loads asynchronously. The callback attaches it, sets it to
                    // repeat without end and starts playback once it is ready.
                    LottieCompositionFactory.fromAsset(
                        getContext(),
                        stickerModel.lottiePath
                    ).addListener { result ->
                        lottie.setComposition(result)
                        lottie.setRepeatCount(LottieDrawable.INFINITE)
                        lottie.playAnimation()
                    }
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.emojiTXT).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.stickerIV).visibility = View.GONE
                    itemView.findViewById<LottieAnimationView>(R.id.lottieAnimation).visibility =
                        View.GONE
                    val textView = itemView.findViewById<TextView>(R.id.emojiTXT)
                    textView.text = stickerModel.emoji
                }
            }
        }
    }

    interface OnStickerClickListener {
        fun onStickerSelected(stickerModel: StickerModel)
    }
}
