/*
 * Binds a campaign poster screen to one CampaignSectionType. It switches the title, three
 * headings, nine images and three minimum-budget labels between an own-section set of resources
 * and an existing-section set. setSectionType stores the type, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears the dirty mask
 * under the object's lock and recomputes everything when either bit is set. Any type other than
 * OWN_SECTION, null included, selects the existing-section resources, and budget amounts come from
 * MinBudget formatted into one shared string resource.
 */
package o;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.CampaignSectionType;
import com.belsarel.campaigns.datamodel.MinBudget;

public class CampaignPosterBinding extends CampaignPosterBaseBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to binding-array slots 17 to 24, for views that mapBindings finds by id; these
     * slots supply the LinearLayout and TextView arguments passed to the superclass.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static
    {
        VIEWS_WITH_IDS.put(R.id.bt_billboard, 17);
        VIEWS_WITH_IDS.put(R.id.tvBillboardTitle, 18);
        VIEWS_WITH_IDS.put(R.id.tv_or1, 19);
        VIEWS_WITH_IDS.put(R.id.bt_carousel, 20);
        VIEWS_WITH_IDS.put(R.id.tvCarouselTitle, 21);
        VIEWS_WITH_IDS.put(R.id.tv_or2, 22);
        VIEWS_WITH_IDS.put(R.id.bt_regular, 23);
        VIEWS_WITH_IDS.put(R.id.tvRegularTitle, 24);
    }
    private final FrameLayout rootLayout;
    /**
     * Bit mask of pending work: 0x1 means the section type changed, 0x2 means a full rebind, and
     * higher bits are set inside executeBindings to choose budget amounts. Starting at -1 marks
     * everything pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public CampaignPosterBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 25 slots because the highest index used is 24; slot 0 holds the root
        // FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, INCLUDES, VIEWS_WITH_IDS));
    }

    private CampaignPosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[23]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[7]
                , (TextView) bindings[21]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[12]
                , (TextView) bindings[24]
        );
        // Tags that mapBindings used to place the views are cleared once the views are held in
        // fields.
        this.billboardImage1.setTag(null);
        this.billboardImage2.setTag(null);
        this.carouselImage2.setTag(null);
        this.carouselImage3.setTag(null);
        this.carouselImage1.setTag(null);
        this.regularImage1.setTag(null);
        this.regularImage2.setTag(null);
        this.regularImage3.setTag(null);
        this.regularImage4.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.billboardHeading.setTag(null);
        this.carouselHeading.setTag(null);
        this.sectionTitle.setTag(null);
        this.billboardMinBudget.setTag(null);
        this.carouselMinBudget.setTag(null);
        this.regularMinBudget.setTag(null);
        this.regularHeading.setTag(null);
        // Registers this binding on the root view, then invalidateAll schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough, because 0x2 alone makes executeBindings
        // recompute every value from the current section type.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit set by setSectionType or invalidateAll has not yet been consumed by
        // executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the sectionType variable is held here; for any other id this returns false and
        // changes nothing, and a value that is not a CampaignSectionType throws
        // ClassCastException.
        boolean variableSet = true;
        if (BindingIds.sectionType == variableId) {
            setSectionType((CampaignSectionType) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSectionType(CampaignSectionType sectionType) {
        // The field is written outside the lock, but executeBindings reads it after taking the
        // mask, so the rebind this call requests sees the new type.
        this.sectionType = sectionType;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the sectionType property are notified before the rebind is queued.
        notifyPropertyChanged(BindingIds.sectionType);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen together under the lock, so a setSectionType call arriving
        // during this bind sets its bit on the cleared mask and gets a later pass of its own.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every text and image in this pass comes from the same value.
        final CampaignSectionType sectionType = this.sectionType;
        // 0x3 covers both the section-type bit and the full-rebind bit.
        long sectionTypeChanged = dirtyFlags & 0x3L;
        boolean ownSection;
        String regularHeadingText;
        Drawable billboardImage2Drawable;
        Drawable regularImage3Drawable;
        String carouselHeadingText;
        Drawable regularImage2Drawable;
        Drawable carouselImage3Drawable;
        Drawable carouselImage2Drawable;
        Drawable carouselImage1Drawable;
        Drawable regularImage4Drawable;
        Drawable regularImage1Drawable;
        Drawable billboardImage1Drawable;
        String billboardHeadingText;
        String sectionTitleText;

        if (sectionTypeChanged != 0) {
            // A null type compares false, so it gets the existing-section resources.
            ownSection = sectionType == CampaignSectionType.OWN_SECTION;
            if (sectionTypeChanged != 0) {
                // mark which minimum budgets have to be read for the chosen section type
                if (ownSection) {
                    // Own-section bits include 0x800, 0x8000000 and 0x80000000, which gate the own
                    // regular, carousel and billboard budgets below; the other branch sets 0x400,
                    // 0x4000000 and 0x40000000 for the existing-section ones.
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L
                            | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L
                            | 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L
                            | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L
                            | 0x100000000L;
                }
            }
            // Texts and drawables are only loaded here; they reach the views in the final block,
            // after the budget labels are built.
            sectionTitleText = sectionTitle.getResources().getString(ownSection
                    ? R.string.campaign_create_poster_own_section_title
                    : R.string.campaign_create_poster_existing_section_title);
            carouselImage1Drawable = ownSection
                    ? AppCompatResources.getDrawable(carouselImage1.getContext(),
                    R.drawable.campaign_own_section_ad_carousel_image_1)
                    : AppCompatResources.getDrawable(carouselImage1.getContext(),
                    R.drawable.campaign_single_ad_carousel_image_1);
            billboardHeadingText = billboardHeading.getResources().getString(ownSection
                    ? R.string.campaign_create_poster_own_section_billboard_heading
                    : R.string.campaign_create_poster_existing_section_billboard_heading);
            carouselHeadingText = carouselHeading.getResources().getString(ownSection
                    ? R.string.campaign_create_poster_own_section_carousel_heading
                    : R.string.campaign_create_poster_existing_section_carousel_heading);
            regularImage2Drawable = AppCompatResources.getDrawable(regularImage2.getContext(), ownSection
                    ? R.drawable.campaign_own_section_ad_regular_image_2
                    : R.drawable.campaign_single_ad_regular_image_2);
            billboardImage1Drawable = AppCompatResources.getDrawable(billboardImage1.getContext(), ownSection
                    ? R.drawable.campaign_own_section_ad_billboard_image_1
                    : R.drawable.campaign_single_ad_billboard_image_1);
            regularImage1Drawable = AppCompatResources.getDrawable(regularImage1.getContext(), ownSection
                    ? R.drawable.campaign_own_section_ad_regular_image_1
                    : R.drawable.single_ad_regular_image_1);
            billboardImage2Drawable = AppCompatResources.getDrawable(billboardImage2.getContext(), ownSection
                    ? R.drawable.campaign_own_section_ad_billboard_image_2
                    : R.drawable.campaign_single_ad_billboard_image_2);
            regularImage4Drawable = AppCompatResources.getDrawable(regularImage4.getContext(), ownSection
                    ? R.drawable.campaign_own_section_ad_regular_image_3
                    : R.drawable.campaign_single_ad_regular_image_4);
            regularHeadingText = ownSection
                    ? regularHeading.getResources()
                    .getString(R.string.campaign_create_poster_own_section_regular_heading)
                    : regularHeading.getResources()
                    .getString(R.string.campaign_create_poster_existing_section_regular_heading);
            carouselImage3Drawable = AppCompatResources.getDrawable(carouselImage3.getContext(), ownSection
                    ? R.drawable.campaign_own_section_ad_carousel_image_3
                    : R.drawable.campaign_single_ad_carousel_image_3);
            if (ownSection) {
                regularImage3Drawable = AppCompatResources.getDrawable(regularImage3.getContext(),
                        R.drawable.campaign_own_section_ad_regular_image_3);
            }
            else {
                regularImage3Drawable = AppCompatResources.getDrawable(regularImage3.getContext(),
                        R.drawable.campaign_single_ad_regular_image_3);
            }
            carouselImage2Drawable = AppCompatResources.getDrawable(carouselImage2.getContext(), ownSection
                    ? R.drawable.campaign_own_section_ad_carousel_image_2
                    : R.drawable.campaign_single_ad_carousel_image_2);
        }
        else {
            // When neither bit is set these nulls are never applied, because the final block
            // checks the same 0x3 mask.
            regularImage3Drawable = null;
            carouselImage2Drawable = null;
            regularImage4Drawable = null;
            carouselImage3Drawable = null;
            carouselImage1Drawable = null;
            sectionTitleText = null;
            billboardHeadingText = null;
            regularImage2Drawable = null;
            billboardImage1Drawable = null;
            carouselHeadingText = null;
            regularImage1Drawable = null;
            billboardImage2Drawable = null;
            regularHeadingText = null;
            ownSection = false;
        }

        // Each amount is read only when its bit was set above, otherwise it is 0. For example,
        // with OWN_SECTION bit 0x800 is set and 0x400 is not, so ownRegularBudget holds
        // CONTENT_OWN_SECTION_REGULAR's amount and existingRegularBudget is 0.
        long existingCarouselBudget = (dirtyFlags & 0x4000000L) != 0
                ? MinBudget.CONTENT_EXISTING_SECTION_CAROUSEL.getAmount() : 0L;
        long ownRegularBudget = (dirtyFlags & 0x800L) != 0
                ? MinBudget.CONTENT_OWN_SECTION_REGULAR.getAmount() : 0L;
        long existingRegularBudget = (dirtyFlags & 0x400L) != 0
                ? MinBudget.CONTENT_EXISTING_SECTION_REGULAR.getAmount() : 0L;
        long existingBillboardBudget = (dirtyFlags & 0x40000000L) != 0
                ? MinBudget.CONTENT_EXISTING_SECTION_BILLBOARD.getAmount() : 0L;
        long ownBillboardBudget = (dirtyFlags & 0x80000000L) != 0
                ? MinBudget.CONTENT_OWN_SECTION_BILLBOARD.getAmount() : 0L;
        long ownCarouselBudget = (dirtyFlags & 0x8000000L) != 0
                ? MinBudget.CONTENT_OWN_SECTION_CAROUSEL.getAmount() : 0L;

        long bindingsChanged = dirtyFlags & 0x3L;
        String billboardMinBudgetText;
        String carouselMinBudgetText;
        String regularMinBudgetText;
        if (bindingsChanged != 0) {
            // The zero amounts from the other section are never picked, since the same ownSection
            // flag that zeroed them drives this choice.
            long regularBudget = !ownSection ? existingRegularBudget : ownRegularBudget;
            long carouselBudget = ownSection ? ownCarouselBudget : existingCarouselBudget;
            long billboardBudget = ownSection ? ownBillboardBudget : existingBillboardBudget;
            // All three labels share one format string and differ only in the amount passed;
            // String.format uses the default locale.
            regularMinBudgetText = String.format(regularMinBudget.getResources()
                    .getString(R.string.campaign_create_poster_minimum_budget_with_amount), Long.valueOf(regularBudget));
            carouselMinBudgetText = String.format(carouselMinBudget.getResources()
                    .getString(R.string.campaign_create_poster_minimum_budget_with_amount), Long.valueOf(carouselBudget));
            billboardMinBudgetText = String.format(billboardMinBudget.getResources()
                    .getString(R.string.campaign_create_poster_minimum_budget_with_amount), Long.valueOf(billboardBudget));
        }
        else {
            billboardMinBudgetText = null;
            carouselMinBudgetText = null;
            regularMinBudgetText = null;
        }

        // Views are touched only in this block, after every value is computed, so a pass with
        // neither bit set leaves the screen unchanged.
        if (bindingsChanged != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.billboardImage1, billboardImage1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.billboardImage2, billboardImage2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.carouselImage2, carouselImage2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.carouselImage3, carouselImage3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.carouselImage1, carouselImage1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.regularImage1, regularImage1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.regularImage2, regularImage2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.regularImage3, regularImage3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.regularImage4, regularImage4Drawable);
            TextViewBindingAdapter.setText(this.billboardHeading, billboardHeadingText);
            TextViewBindingAdapter.setText(this.carouselHeading, carouselHeadingText);
            TextViewBindingAdapter.setText(this.sectionTitle, sectionTitleText);
            TextViewBindingAdapter.setText(this.billboardMinBudget, billboardMinBudgetText);
            TextViewBindingAdapter.setText(this.carouselMinBudget, carouselMinBudgetText);
            TextViewBindingAdapter.setText(this.regularMinBudget, regularMinBudgetText);
            TextViewBindingAdapter.setText(this.regularHeading, regularHeadingText);
        }
    }
}
