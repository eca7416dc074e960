/*
 * Holds direct references to the views of a post layout (a card, a shimmer placeholder, a circular
 * profile image, an image, title, subtitle, date and description text and a divider), so callers
 * reach them without lookups. It is abstract, so a subclass supplies every view through the
 * constructor, and ViewDataBinding receives the binding component, the root and the local field
 * count.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPostBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;

    public final ShimmerFrameLayout shimmerLayout;

    public final CircleImageView profileImage;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    public final TextView dateView;

    public final TextView descriptionView;

    /**
     * The parameter order (profileImage before cardView) differs from the field order, so a
     * subclass must pass the views in the order listed here.
     */
    protected ActivityPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CircleImageView profileImage,
                                  androidx.cardview.widget.CardView cardView,
                                  ShimmerFrameLayout shimmerLayout,
                                  ImageView imageView,
                                  TextView titleView,
                                  TextView subtitleView,
                                  View dividerView,
                                  TextView dateView,
                                  TextView descriptionView) {
        // ViewDataBinding must be initialised first; _localFieldCount tells it how many observable
        // local fields it tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.cardView = cardView;
        this.shimmerLayout = shimmerLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.dateView = dateView;
        this.descriptionView = descriptionView;

    }

}
