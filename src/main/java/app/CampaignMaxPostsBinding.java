package app;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

/** Holds the views and the isEdit variable of the max-posts layout; app.CampaignMaxPostsBindingImpl fills in the bindings. */
public abstract class CampaignMaxPostsBinding extends ViewDataBinding {
    public final Button btnNext;
    public final FrameLayout flBottom;
    public final AppCompatSeekBar sliderMaxPosts;
    public final TextView tvMaxPosts;
    public final TextView tvTitle;
    protected Boolean mIsEdit;

    protected CampaignMaxPostsBinding(Object bindingComponent, View root, int localFieldCount, Button btnNext, FrameLayout flBottom,
            AppCompatSeekBar sliderMaxPosts, TextView tvMaxPosts, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.flBottom = flBottom;
        this.sliderMaxPosts = sliderMaxPosts;
        this.tvMaxPosts = tvMaxPosts;
        this.tvTitle = tvTitle;
    }

    public abstract void setIsEdit(Boolean isEdit);
}
