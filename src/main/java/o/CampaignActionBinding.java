package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Data binding of a campaign step's action bar: its title, the continue button and whether the step is optional (CampaignActionBindingImpl binds them). */
public abstract class CampaignActionBinding extends ViewDataBinding {
    @NonNull
    public final Button btnContinue;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final TextView textView;

    @Bindable
    @Nullable
    protected String title;

    @Bindable
    @Nullable
    protected Boolean optional;

    protected CampaignActionBinding(Object bindingComponent, View root, int localFieldCount, Button btnContinue, FrameLayout flBottom, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.btnContinue = btnContinue;
        this.flBottom = flBottom;
        this.textView = textView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setOptional(@Nullable Boolean optional);
}
