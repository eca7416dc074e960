/*
 * Abstract binding that holds the views of a player layout. These are a BelivePlayer, two
 * ViewPagers, a Lottie animation, a rate-receive animation view, two FrameLayouts, and bindings
 * for the included ultrarate counter, loading layout and ended-view layout. The constructor stores
 * each argument once in a public final field.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.belsarel.ultrarate.widget.RateReceiveAnimationView;

import databinding.LiveLayoutViewerLiveEndedBinding;
import databinding.LiveLoadingLayoutBinding;
import databinding.LiveUltrarateCounterBinding;
import sg.galreno.beliveplayer.view.BelivePlayer;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
    public final ViewPager bottomViewPager;
    public final BelivePlayer player;
    public final FrameLayout pipLogoFrameLayout;
    public final ViewPager topViewPager;
    public final FrameLayout ultraRateLinearLayout;
    public final LottieAnimationView ultraRateAnimation;
    public final LiveUltrarateCounterBinding ultrarateCounter;
    public final LiveLoadingLayoutBinding loadingLayout;
    public final RateReceiveAnimationView ultraRateView;
    public final LiveLayoutViewerLiveEndedBinding liveEndedLayout;

    /**
     * Argument order does not match field order. The first ViewPager becomes topViewPager and the
     * second bottomViewPager. The first FrameLayout becomes pipLogoFrameLayout and the second
     * ultraRateLinearLayout. A subclass must pass them in exactly this order.
     */
    protected PlayerLayoutBinding(Object obj, View view, int i, BelivePlayer belivePlayer, ViewPager viewPager, LiveLayoutViewerLiveEndedBinding viewerEndedBinding, LottieAnimationView lottieAnimationView, LiveUltrarateCounterBinding ultraRateCounterBinding, LiveLoadingLayoutBinding loadingLayoutBinding, RateReceiveAnimationView rateReceiveAnimationView, ViewPager viewPager2, FrameLayout frameLayout, FrameLayout frameLayout2) {
        super(obj, view, i);
        this.player = belivePlayer;
        this.topViewPager = viewPager;
        this.liveEndedLayout = viewerEndedBinding;
        this.ultraRateAnimation = lottieAnimationView;
        this.ultrarateCounter = ultraRateCounterBinding;
        this.loadingLayout = loadingLayoutBinding;
        this.ultraRateView = rateReceiveAnimationView;
        this.bottomViewPager = viewPager2;
        this.pipLogoFrameLayout = frameLayout;
        this.ultraRateLinearLayout = frameLayout2;
    }
}
