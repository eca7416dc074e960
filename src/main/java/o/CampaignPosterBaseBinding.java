package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.CampaignSectionType;

/** Data binding of layout campaign_fragment_poster_picker (the poster chooser): its views and the section type it shows. */
public abstract class CampaignPosterBaseBinding extends ViewDataBinding {
    @NonNull public final LinearLayout btBillboard;
    @NonNull public final LinearLayout btCarousel;
    @NonNull public final LinearLayout btRegular;
    @NonNull public final ImageView billboardImage1;
    @NonNull public final ImageView billboardImage2;
    @NonNull public final ImageView carouselImage1;
    @NonNull public final ImageView carouselImage2;
    @NonNull public final ImageView carouselImage3;
    @NonNull public final ImageView regularImage1;
    @NonNull public final ImageView regularImage2;
    @NonNull public final ImageView regularImage3;
    @NonNull public final ImageView regularImage4;
    @NonNull public final TextView billboardHeading;
    @NonNull public final TextView tvBillboardTitle;
    @NonNull public final TextView carouselHeading;
    @NonNull public final TextView tvCarouselTitle;
    @NonNull public final TextView sectionTitle;
    @NonNull public final TextView regularMinBudget;
    @NonNull public final TextView billboardMinBudget;
    @NonNull public final TextView carouselMinBudget;
    @NonNull public final TextView tvOr1;
    @NonNull public final TextView tvOr2;
    @NonNull public final TextView regularHeading;
    @NonNull public final TextView tvRegularTitle;

    @Nullable
    protected CampaignSectionType sectionType;

    protected CampaignPosterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout btBillboard, LinearLayout btCarousel, LinearLayout btRegular,
            ImageView billboardImage1, ImageView billboardImage2, ImageView carouselImage1, ImageView carouselImage2,
            ImageView carouselImage3, ImageView regularImage1, ImageView regularImage2, ImageView regularImage3,
            ImageView regularImage4, TextView billboardHeading, TextView tvBillboardTitle, TextView carouselHeading,
            TextView tvCarouselTitle, TextView sectionTitle, TextView regularMinBudget, TextView billboardMinBudget,
            TextView carouselMinBudget, TextView tvOr1, TextView tvOr2, TextView regularHeading, TextView tvRegularTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btBillboard = btBillboard;
        this.btCarousel = btCarousel;
        this.btRegular = btRegular;
        this.billboardImage1 = billboardImage1;
        this.billboardImage2 = billboardImage2;
        this.carouselImage1 = carouselImage1;
        this.carouselImage2 = carouselImage2;
        this.carouselImage3 = carouselImage3;
        this.regularImage1 = regularImage1;
        this.regularImage2 = regularImage2;
        this.regularImage3 = regularImage3;
        this.regularImage4 = regularImage4;
        this.billboardHeading = billboardHeading;
        this.tvBillboardTitle = tvBillboardTitle;
        this.carouselHeading = carouselHeading;
        this.tvCarouselTitle = tvCarouselTitle;
        this.sectionTitle = sectionTitle;
        this.regularMinBudget = regularMinBudget;
        this.billboardMinBudget = billboardMinBudget;
        this.carouselMinBudget = carouselMinBudget;
        this.tvOr1 = tvOr1;
        this.tvOr2 = tvOr2;
        this.regularHeading = regularHeading;
        this.tvRegularTitle = tvRegularTitle;
    }

    public abstract void setSectionType(@Nullable CampaignSectionType sectionType);

    @NonNull
    public static CampaignPosterBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_poster_picker, parent, attachToParent);
    }
}
