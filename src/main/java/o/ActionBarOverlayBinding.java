package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.User;

/**
 * Base of the user row that shows the profile image and the name (o.ActionBarOverlayBindingImpl
 * binds them); the followers view is held but not bound.
 */
public abstract class ActionBarOverlayBinding extends ViewDataBinding {
    @Bindable
    protected User mUser;
    public final TextView followersTextView;
    public final ImageView profileImageView;
    public final TextView nameView;

    protected ActionBarOverlayBinding(Object bindingComponent, View root, int localFieldCount, TextView followersTextView, ImageView profileImageView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.followersTextView = followersTextView;
        this.profileImageView = profileImageView;
        this.nameView = nameView;
    }

    public abstract void setUser(User User);
}
