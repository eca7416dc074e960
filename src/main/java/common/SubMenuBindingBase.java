package common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import o.ErrorViewBinding;
import o.LoadingViewBinding;

/** Holds the views of the ad performance detail layout that o.SubMenuBindingImpl binds. */
public abstract class SubMenuBindingBase extends ViewDataBinding {
    public final ChipGroup audienceChipGroup;
    public final HorizontalScrollView audienceParentHorizontalScrollView;
    public final RecyclerView audienceRecyclerView;
    public final RelativeLayout audienceRelativeLayout;
    public final FrameLayout mcontainer;
    public final ErrorViewBinding errorView;
    public final View lineView1;
    public final View lineView4;
    public final View lineView5;
    public final View lineView6;
    public final LoadingViewBinding loadingView;
    public final TextView performanceLabelTextView;
    public final RecyclerView performanceRecyclerView;
    public final TextView performanceTotalTextView;
    public final LinearLayout totalPerformanceLinearLayout;

    protected SubMenuBindingBase(Object bindingComponent, View root, int localFieldCount, ChipGroup audienceChipGroup, HorizontalScrollView audienceParentHorizontalScrollView, RecyclerView audienceRecyclerView, RelativeLayout audienceRelativeLayout, FrameLayout container, ErrorViewBinding errorView, View lineView1, View lineView4, View lineView5, View lineView6, LoadingViewBinding loadingView, TextView performanceLabelTextView, RecyclerView performanceRecyclerView, TextView performanceTotalTextView, LinearLayout totalPerformanceLinearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.audienceChipGroup = audienceChipGroup;
        this.audienceParentHorizontalScrollView = audienceParentHorizontalScrollView;
        this.audienceRecyclerView = audienceRecyclerView;
        this.audienceRelativeLayout = audienceRelativeLayout;
        this.mcontainer = container;
        this.errorView = errorView;
        this.lineView1 = lineView1;
        this.lineView4 = lineView4;
        this.lineView5 = lineView5;
        this.lineView6 = lineView6;
        this.loadingView = loadingView;
        this.performanceLabelTextView = performanceLabelTextView;
        this.performanceRecyclerView = performanceRecyclerView;
        this.performanceTotalTextView = performanceTotalTextView;
        this.totalPerformanceLinearLayout = totalPerformanceLinearLayout;
    }
}
