/*
 * Base data binding class that exposes a layout's TabLayout and ViewPager2 as final fields. The
 * remaining arguments go to ViewDataBinding, and subclasses supply the views.
 */
package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsViewPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;


    protected TabsViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
