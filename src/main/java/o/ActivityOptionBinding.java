/*
 * Abstract data-binding class for a screen with a title, a message, a two-option radio group and a
 * confirm button, held in a frame and a linear layout. The constructor stores the view references
 * it receives and passes the binding component, root and local field count to ViewDataBinding. The
 * two @Bindable variables are set only through the abstract setters, which a subclass must
 * implement.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOptionBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final FrameLayout container;
    /**
     * Boxed Boolean, so it can also hold null, unlike selectedIndex, which is a primitive int.
     */
    @Bindable
    protected Boolean enabled;
    public final LinearLayout linearLayout;
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioGroup optionGroup;
    @Bindable
    protected int selectedIndex;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * Setter for the enabled variable; its name differs from the field, so callers use
     * setEnabledFlag.
     */
    public abstract void setEnabledFlag(Boolean enabled);

    public abstract void setSelectedIndex(int selectedIndex);

    protected ActivityOptionBinding(Object bindingComponent, View root, int localFieldCount, Button button, FrameLayout frameLayout, LinearLayout linearLayout, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = button;
        this.container = frameLayout;
        this.linearLayout = linearLayout;
        this.option1 = radioButton;
        this.option2 = radioButton2;
        this.optionGroup = radioGroup;
        this.titleText = textView;
        this.messageText = textView2;
    }
}
