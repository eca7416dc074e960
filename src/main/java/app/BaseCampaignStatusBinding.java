package app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Data binding of a campaign's audience status page: its step indicator, remarks, title, audience list and continue button (CampaignStatusBinding binds them). */
public abstract class BaseCampaignStatusBinding extends ViewDataBinding {
    @NonNull
    public final TextView activeSavedChangesTextView;

    @NonNull
    public final RecyclerView audienceRecyclerView;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final LinearLayout pageIndicatorContainer;

    @NonNull
    public final TextView statusRemarksTextView;

    @NonNull
    public final TextView titleTextView;

    protected BaseCampaignStatusBinding(Object bindingComponent, View root, int localFieldCount, TextView activeSavedChangesTextView,
                                        RecyclerView audienceRecyclerView, TextView btnContinue, FrameLayout flBottom,
                                        LinearLayout pageIndicatorContainer, TextView statusRemarksTextView, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.activeSavedChangesTextView = activeSavedChangesTextView;
        this.audienceRecyclerView = audienceRecyclerView;
        this.btnContinue = btnContinue;
        this.flBottom = flBottom;
        this.pageIndicatorContainer = pageIndicatorContainer;
        this.statusRemarksTextView = statusRemarksTextView;
        this.titleTextView = titleTextView;
    }
}
