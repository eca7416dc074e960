/*
 * Holds the view references of a data-binding layout for a multi-guest live screen: two view
 * pagers, three frame containers, a Lottie animation view, a MultiGuestLayout and three nested
 * included bindings. The constructor hands its first three arguments to ViewDataBinding and stores
 * each view in a public final field, so callers reach the views directly once the binding is
 * built.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.belsarel.live.ui.multiguest.MultiGuestLayout;

import databinding.LiveLayoutViewerLiveEndedBinding;
import databinding.LiveLoadingLayoutBinding;
import databinding.LiveUltrarateCounterBinding;

public abstract class MultiGuestLiveBinding extends ViewDataBinding {
    public final LiveLayoutViewerLiveEndedBinding viewerEnded;
    public final LottieAnimationView lottieView;
    public final LiveUltrarateCounterBinding ultraRateCounter;

    public final FrameLayout headerFrame;
    public final FrameLayout footerFrame;
    public final FrameLayout contentFrame;

    public final ViewPager viewPager;
    public final ViewPager viewPager2;
    public final LiveLoadingLayoutBinding loadingLayout;
    public final MultiGuestLayout multiGuestLayout;

    /**
     * Parameters come in a different order than the fields are declared, and some names differ:
     * exitAnimations fills ultraRateCounter, closeButtonIcon fills loadingLayout, and
     * includedBinding fills viewerEnded, so match parameters to fields by the assignments below,
     * not by name.
     */
    protected MultiGuestLiveBinding(final Object obj, final View view, final int i, final ViewPager viewPager, final LiveLayoutViewerLiveEndedBinding includedBinding, final LottieAnimationView lottieView, final LiveUltrarateCounterBinding exitAnimations, final LiveLoadingLayoutBinding closeButtonIcon, final MultiGuestLayout multiGuestLayout, final FrameLayout headerFrame, final ViewPager viewPager2, final FrameLayout footerFrame, final FrameLayout contentFrame) {
        super(obj, view, i);
        this.viewPager = viewPager;
        this.viewerEnded = includedBinding;
        this.lottieView = lottieView;
        this.ultraRateCounter = exitAnimations;
        this.loadingLayout = closeButtonIcon;
        this.multiGuestLayout = multiGuestLayout;
        this.headerFrame = headerFrame;
        this.viewPager2 = viewPager2;
        this.footerFrame = footerFrame;
        this.contentFrame = contentFrame;
    }
}
