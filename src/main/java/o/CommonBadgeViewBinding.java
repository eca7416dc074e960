/*
 * Binds the badge layout's image view and Lottie animation view into one object. Unlike the dialog
 * bindings, this layout is inflated straight into a parent the caller supplies, and that parent
 * becomes the binding's root. So inflate needs a non-null parent, and bind expects the container
 * that directly holds both children.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belsarel.commons.R;

public final class CommonBadgeViewBinding implements ViewBinding {
    @NonNull
    public final ImageView badgeImageView;
    @NonNull
    public final LottieAnimationView badgeLottieView;
    @NonNull
    private final View rootView;

    private CommonBadgeViewBinding(@NonNull View rootView, @NonNull ImageView badgeImageView, @NonNull LottieAnimationView badgeLottieView) {
        this.rootView = rootView;
        this.badgeImageView = badgeImageView;
        this.badgeLottieView = badgeLottieView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonBadgeViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is checked before inflating, so a null argument fails with a
        // NullPointerException whose message is parent rather than failing inside the inflater.
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated views to viewGroup. That is why bind
            // is then called on viewGroup itself and why getRoot returns the parent.
            layoutInflater.inflate(R.layout.common_badge_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static CommonBadgeViewBinding bind(@NonNull View view) {
        // Lookups run in this order, and the first null one ends the method with an exception
        // naming the id held at that moment.
        int id = R.id.badgeImageView;
        ImageView badgeImageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (badgeImageView != null) {
            id = R.id.badgeLottieView;
            LottieAnimationView badgeLottieView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (badgeLottieView != null) {
                return new CommonBadgeViewBinding(view, badgeImageView, badgeLottieView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
