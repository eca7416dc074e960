package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The data-binding base of the streams pager layout (its generated half is o.StreamsViewPagerBindingImpl):
 * the layout's one ViewPager2.
 */
public abstract class CustomTabsSessionToken extends ViewDataBinding {
    public final ViewPager2 streamsViewPager;

    protected CustomTabsSessionToken(Object bindingComponent, View root, int localFieldCount, ViewPager2 streamsViewPager) {
        super(bindingComponent, root, localFieldCount);
        this.streamsViewPager = streamsViewPager;
    }
}
