/*
 * Abstract base binding for a selectable user row. It holds the bindable user and selected values
 * and the five views passed in by a concrete subclass, which implements the two setters.
 */
package o;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.User;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BindingHolder extends ViewDataBinding {
    @Bindable
    protected User user;
    @Bindable
    protected Boolean selected;
    public final CheckBox checkBox;
    public final CircleImageView profileImage;
    public final ImageView ringView;
    public final TextView followersView;
    public final TextView nameView;

    /**
     * The views arrive already resolved from the layout; the component, root and localFieldCount
     * are passed straight to ViewDataBinding.
     */
    protected BindingHolder(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, CircleImageView profileImage, ImageView ringView, TextView followersView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.profileImage = profileImage;
        this.ringView = ringView;
        this.followersView = followersView;
        this.nameView = nameView;
    }


    public abstract void setUser(User User);
    public abstract void setSelected(Boolean selected);
}
