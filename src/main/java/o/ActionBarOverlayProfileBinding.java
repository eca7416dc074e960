package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the removable user row (o.ActionBarOverlayProfileBindingImpl binds the name); the
 * delete, profile image, ring and followers views are held for the adapter.
 */
public abstract class ActionBarOverlayProfileBinding extends ViewDataBinding {
    @Bindable
    protected User mUser;
    public final ImageView deleteView;
    public final CircleImageView profileImage;
    public final ImageView ringView;
    public final TextView followersView;
    public final TextView nameView;

    protected ActionBarOverlayProfileBinding(Object bindingComponent, View root, int localFieldCount, ImageView deleteView, CircleImageView profileImage, ImageView ringView, TextView followersView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.deleteView = deleteView;
        this.profileImage = profileImage;
        this.ringView = ringView;
        this.followersView = followersView;
        this.nameView = nameView;
    }

    public abstract void setUser(User User);
}
