/*
 * Declares the bindable user and checked values and the four row views a subclass passes in;
 * setItem and setChecked are left to the subclass, which decides how each change reaches the
 * views.
 */
package o;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserItemBindingBase extends ViewDataBinding {
    /**
     * Bindable fields are protected so the subclass's setters and executeBindings can read and
     * write them directly.
     */
    @Bindable
    protected Boolean checked;
    @Bindable
    protected User item;
    public final TextView nameTextView;
    public final FrameLayout profileImageLayout;
    public final CircleImageView profileImageView;
    public final CheckBox userCheckBox;

    public abstract void setChecked(Boolean bool);

    public abstract void setItem(User user);

    protected UserItemBindingBase(Object obj, View view, int i, CircleImageView circleImageView, FrameLayout frameLayout, CheckBox checkBox, TextView textView) {
        super(obj, view, i);
        this.profileImageView = circleImageView;
        this.profileImageLayout = frameLayout;
        this.userCheckBox = checkBox;
        this.nameTextView = textView;
    }
}
