package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Data binding of the ad's basic details (layout campaign_fragment_basic_details), in the order CampaignBasicDetailsBinding
 * passes its views: tvTitle is the name field, rvPosts the picked posts' label, sectionTagsView the existing sections' label,
 * clFollowHint the post ad's part and clVideoHint the follow ad's.
 */
public abstract class CampaignBasicDetailsBindingBase extends ViewDataBinding {
    public final TextView activeSavedChangesTextView;
    public final ScrollView basicDetailsScrollView;
    public final TextView tvBasicDetailsTitle;
    public final ConstraintLayout clFollowHint;
    public final ConstraintLayout clName;
    public final ConstraintLayout clPosts;
    public final ConstraintLayout clVideoHint;
    public final TextInputEditText tvTitle;
    public final TextInputEditText etSection;
    public final FrameLayout flBottom;
    public final LinearLayout pageIndicatorContainer;
    public final AppCompatSpinner spnType;
    public final TextView statusRemarksTextView;
    public final TextInputLayout tilName;
    public final TextInputLayout tilSection;
    public final TextView tvExistingSectionTagsHint;
    public final TextView tvExistingSectionTagsLabel;
    public final TextView sectionTagsView;
    public final TextView tvNameLabel;
    public final TextView tvNoPostsHint;
    public final TextView tvPostMessageHint;
    public final TextView rvPosts;
    public final TextView tvPreviewHint;
    public final TextView tvPreviewLabel;
    public final TextView tvProfilePreview;
    public final TextView tvSectionHint;
    public final TextView tvSectionLabel;
    public final TextView tvSelectHint;
    public final TextView titleTextView;
    public final TextView tvTypeLabel;

    @Nullable
    protected CampaignBasicDetailsViewModel viewModel;
    protected int validationResult;

    protected CampaignBasicDetailsBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView activeSavedChangesTextView, ScrollView basicDetailsScrollView, TextView tvBasicDetailsTitle,
            ConstraintLayout clFollowHint, ConstraintLayout clName, ConstraintLayout clPosts, ConstraintLayout clVideoHint,
            TextInputEditText tvTitle, TextInputEditText etSection, FrameLayout flBottom, LinearLayout pageIndicatorContainer,
            AppCompatSpinner spnType, TextView statusRemarksTextView, TextInputLayout tilName, TextInputLayout tilSection,
            TextView tvExistingSectionTagsHint, TextView tvExistingSectionTagsLabel, TextView sectionTagsView,
            TextView tvNameLabel, TextView tvNoPostsHint, TextView tvPostMessageHint, TextView rvPosts, TextView tvPreviewHint,
            TextView tvPreviewLabel, TextView tvProfilePreview, TextView tvSectionHint, TextView tvSectionLabel,
            TextView tvSelectHint, TextView titleTextView, TextView tvTypeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.activeSavedChangesTextView = activeSavedChangesTextView;
        this.basicDetailsScrollView = basicDetailsScrollView;
        this.tvBasicDetailsTitle = tvBasicDetailsTitle;
        this.clFollowHint = clFollowHint;
        this.clName = clName;
        this.clPosts = clPosts;
        this.clVideoHint = clVideoHint;
        this.tvTitle = tvTitle;
        this.etSection = etSection;
        this.flBottom = flBottom;
        this.pageIndicatorContainer = pageIndicatorContainer;
        this.spnType = spnType;
        this.statusRemarksTextView = statusRemarksTextView;
        this.tilName = tilName;
        this.tilSection = tilSection;
        this.tvExistingSectionTagsHint = tvExistingSectionTagsHint;
        this.tvExistingSectionTagsLabel = tvExistingSectionTagsLabel;
        this.sectionTagsView = sectionTagsView;
        this.tvNameLabel = tvNameLabel;
        this.tvNoPostsHint = tvNoPostsHint;
        this.tvPostMessageHint = tvPostMessageHint;
        this.rvPosts = rvPosts;
        this.tvPreviewHint = tvPreviewHint;
        this.tvPreviewLabel = tvPreviewLabel;
        this.tvProfilePreview = tvProfilePreview;
        this.tvSectionHint = tvSectionHint;
        this.tvSectionLabel = tvSectionLabel;
        this.tvSelectHint = tvSelectHint;
        this.titleTextView = titleTextView;
        this.tvTypeLabel = tvTypeLabel;
    }

    public abstract void setValidationResult(int validationResult);

    public abstract void setViewModel(@Nullable CampaignBasicDetailsViewModel viewModel);
}
