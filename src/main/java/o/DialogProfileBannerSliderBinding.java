/*
 * View-binding holder for the profile banner slider dialog. Its root must be a RelativeLayout
 * holding a ViewPager2, an image, a TabLayout of indicators and a progress bar. inflate creates
 * the layout and passes it to bind, which looks up each child in turn and builds the holder only
 * when all four exist. getRoot and getRootLayout return the same root, typed as View for the
 * ViewBinding interface and as RelativeLayout for callers.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belsarel.R;

public final class DialogProfileBannerSliderBinding implements ViewBinding
{
    public final ViewPager2 bannerViewPager;
    public final ImageView bannerImage;
    public final TabLayout indicatorTabs;
    public final ProgressBar progressBar;
    private final RelativeLayout rootView;
    
    private DialogProfileBannerSliderBinding(final RelativeLayout rootView, final ViewPager2 bannerViewPager, final ImageView bannerImage, final TabLayout indicatorTabs, final ProgressBar progressBar) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
        this.bannerImage = bannerImage;
        this.indicatorTabs = indicatorTabs;
        this.progressBar = progressBar;
    }
    
    /**
     * Lookups run in a fixed order: pager, image, tabs, then progress bar. The first lookup that
     * returns null ends the method with a NullPointerException naming that ID's resource. So a
     * layout missing both the tabs and the progress bar reports only the tabs.
     */
    public static DialogProfileBannerSliderBinding bind(final View view) {
        final int bannerViewPager = R.id.bannerViewPager;
        final ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, R.id.bannerViewPager);
        if (viewPager2 != null) {
            final int bannerImage = 2131363035;
            final ImageView imageView = ViewBindings.findChildViewById(view, bannerImage);
            if (imageView != null) {
                final int indicatorTabLayout = R.id.indicatorTabLayout;
                final TabLayout tabLayout = ViewBindings.findChildViewById(view, indicatorTabLayout);
                if (tabLayout != null) {
                    // This ID comes from a library's R class rather than the app's, so the
                    // layout's progress bar has to carry that ID to be found.
                    final int progressBar = com.instabug.all.R.id.progressBar;
                    final ProgressBar progressBar2 = ViewBindings.findChildViewById(view, progressBar);
                    if (progressBar2 != null) {
                        // The cast requires the passed view itself to be a RelativeLayout, and any
                        // other root type fails with ClassCastException here.
                        return new DialogProfileBannerSliderBinding((RelativeLayout)view, viewPager2, imageView, tabLayout, progressBar2);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(progressBar)));
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(indicatorTabLayout)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(bannerImage)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(bannerViewPager)));
        }
    }
    
    /**
     * With a null parent, no parent layout parameters are applied and nothing is attached.
     */
    public static DialogProfileBannerSliderBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static DialogProfileBannerSliderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The layout is always inflated detached. When attachToParent is true it is added
        // afterwards with addView, which requires a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.dialog_profile_banner_slider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public View getRoot() {
        return this.getRootLayout();
    }
    
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }
}
