package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.belsarel.core_lib.model.Category
import util.PathUtils

// What the profile's category strip (app.CategoryAdapter) names.

/** Told which category row was tapped. */
interface CategoryClickListener {
    fun onCategoryClick(category: Category)
}

/** Inflates a row's layout into its list. */
object ViewInflater {
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, attachToRoot)
}

/** The look of an image while it loads (background) and when it fails (error), as Glide request options. */
class PlaceholderBuilder {
    private var background = 0
    private var error = 0

    fun background(@ColorRes color: Int) = apply { background = color }

    fun error(@ColorRes color: Int) = apply { error = color }

    fun build(): RequestOptions = RequestOptions().placeholder(background).error(error)
}

/** A request shown with the [PlaceholderBuilder]'s options. */
fun <T> RequestBuilder<T>.placeholder(options: RequestOptions): RequestBuilder<T> = apply(options)

/** A row's click: the block runs when the view is tapped. */
fun bindView(view: View, block: () -> Unit) = ViewHelper.setOnClick(view, block)

/** A category's shown name: each word capitalised. */
fun format(name: String): String = TitleFormatter.format(name)

/** The image URL a category tile loads (no separate thumbnail form: the URL, normalised). */
fun thumbnail(url: String?): String = PathUtils.normalize(url)

/** A path resolved to the full URL the image loader fetches. */
fun String?.resolve(context: Context): String = PathUtils.normalize(this)

/** Stops a recycled row's pending image load and clears what it showed. */
fun reset(view: ImageView) = Glide.with(view.context).clear(view)
