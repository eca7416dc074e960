package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.ShimmerFrameLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The abstract half of the live cover card's data binding (o.ContainerBinding): its views in the order the binding hands
 * them over (avatar, card, shimmer, cover, live tag, a text, overlay, title, viewers); the card is the one it reads.
 */
abstract class ContainerBindingBase protected constructor(
    component: DataBindingComponent?,
    view: View,
    localFieldCount: Int,
    avatarImageView: CircleImageView,
    val cardView: CardView,
    shimmerLayout: ShimmerFrameLayout,
    coverImageView: ImageView,
    liveTagTextView: TextView,
    textView: TextView,
    overlayView: View,
    titleTextView: TextView,
    viewersTextView: TextView
) : ViewDataBinding(component, view, localFieldCount)
