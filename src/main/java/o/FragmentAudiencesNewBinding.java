/*
 * Abstract binding for the audiences fragment that holds seven views, with static inflate helpers
 * that build it from the campaign_fragment_audiences_new layout.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarel.campaigns.R;

public abstract class FragmentAudiencesNewBinding extends ViewDataBinding {
    public final TextView actionText;
    public final RecyclerView audiencesList;
    public final FrameLayout contentContainer;
    public final TextView emptyText;
    public final LinearLayout footerLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Constructor order differs from field order: titleText comes first and actionText last.
     */
    protected FragmentAudiencesNewBinding(Object obj, View view, int i, TextView textView, RecyclerView recyclerView, TextView textView2, FrameLayout frameLayout, LinearLayout linearLayout, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.titleText = textView;
        this.audiencesList = recyclerView;
        this.subtitleText = textView2;
        this.contentContainer = frameLayout;
        this.footerLayout = linearLayout;
        this.emptyText = textView3;
        this.actionText = textView4;
    }

    /**
     * Uses the default binding component; z is passed on as whether to attach the inflated root to
     * viewGroup.
     */
    public static FragmentAudiencesNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudiencesNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast assumes the binding created for this layout extends this class.
        return (FragmentAudiencesNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.campaign_fragment_audiences_new, viewGroup, z, obj);
    }
}
