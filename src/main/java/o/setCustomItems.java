/*
 * Declares an abstract data-binding class that holds direct references to one layout's views and a
 * bindable user info variable. A concrete binding class supplies the views through the constructor
 * and implements the variable's setter.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belsarel.commons.model.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class setCustomItems extends ViewDataBinding {
    /**
     * Bindable variable for the layout's expressions. It is protected so the concrete binding
     * class can store the value that setUserInfo receives.
     */
    @Bindable
    protected UserInfo mUserInfo;
    /**
     * Public final view fields let callers reach views without lookups. Each is fixed for the life
     * of the binding.
     */
    public final ImageView imageView;
    public final FloatingActionButton fab;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout constraintLayout2;
    public final Button button;
    public final FrameLayout frameLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final CircleImageView circleImageView;
    public final ConstraintLayout constraintLayout3;
    public final AppCompatEditText editText;
    public final ImageView imageView2;
    public final AppCompatEditText editText2;
    public final TextView textView5;
    public final ImageView imageView3;
    public final ImageView imageView4;

    /**
     * The concrete binding class decides how the value is stored and when the bound views refresh.
     */
    public abstract void setUserInfo(UserInfo userInfo);

    /**
     * obj, view and i go to ViewDataBinding as the binding component, root view and local field
     * count. The views arrive by position. Swapping two parameters of the same type, such as
     * textView and textView2, still compiles but wires the fields to the wrong views.
     */
    protected setCustomItems(Object obj, View view, int i, ImageView imageView, FloatingActionButton floatingActionButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Button button, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, CircleImageView circleImageView, ConstraintLayout constraintLayout3, AppCompatEditText editText, ImageView imageView2, AppCompatEditText editText2, TextView textView5, ImageView imageView3, ImageView imageView4) {
        // The superclass constructor must run first so the binding is tied to its root before any
        // field is assigned.
        super(obj, view, i);
        this.imageView = imageView;
        this.fab = floatingActionButton;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.button = button;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.circleImageView = circleImageView;
        this.constraintLayout3 = constraintLayout3;
        this.editText = editText;
        this.imageView2 = imageView2;
        this.editText2 = editText2;
        this.textView5 = textView5;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
    }
}
