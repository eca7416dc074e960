package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;

/** Data binding of a campaign section category card: its image or video, name, sub-name and selection marks (CampaignCategoryItemBindingImpl binds them). */
public abstract class CampaignCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView categoryImageView;

    @NonNull
    public final TextView categoryTextView;

    @NonNull
    public final View checkView;

    @NonNull
    public final View greyOverlayView;

    @NonNull
    public final ImageView selectedImageView;

    @NonNull
    public final TextView subCategoryTextView;

    @NonNull
    public final PlayerView videoPlayerView;

    protected CampaignCategoryItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView categoryImageView,
                                          TextView categoryTextView, View checkView, View greyOverlayView, ImageView selectedImageView,
                                          TextView subCategoryTextView, PlayerView videoPlayerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.categoryImageView = categoryImageView;
        this.categoryTextView = categoryTextView;
        this.checkView = checkView;
        this.greyOverlayView = greyOverlayView;
        this.selectedImageView = selectedImageView;
        this.subCategoryTextView = subCategoryTextView;
        this.videoPlayerView = videoPlayerView;
    }
}
