package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The abstract half of the live ultra-rate amount binding (o.UltrarateAmountBinding): its one animated text. */
public abstract class UltrarateAmountBindingBase extends ViewDataBinding {
    public final TextView ultrarateAmountAnimationTextView;

    protected UltrarateAmountBindingBase(Object bindingComponent, View root, int localFieldCount, TextView ultrarateAmountAnimationTextView) {
        super(bindingComponent, root, localFieldCount);
        this.ultrarateAmountAnimationTextView = ultrarateAmountAnimationTextView;
    }
}
