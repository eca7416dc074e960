/*
 * Data-binding holder for the poster preview fragment layout, exposing its container and preview
 * text view as fields. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.campaign_fragment_poster_preview, and the shorter one supplies DataBindingUtil's
 * default binding component.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

public abstract class CampaignFragmentPosterPreviewBinding extends ViewDataBinding
{
    public final LinearLayout posterContainer;
    public final TextView posterPreviewText;
    
    /**
     * localFieldCount goes to ViewDataBinding unchanged, and the two view references are set once
     * here and never reassigned.
     */
    protected CampaignFragmentPosterPreviewBinding(final Object bindingComponent, final View view, final int localFieldCount, final LinearLayout posterContainer, final TextView posterPreviewText) {
        super(bindingComponent, view, localFieldCount);
        this.posterContainer = posterContainer;
        this.posterPreviewText = posterPreviewText;
    }
    
    public static CampaignFragmentPosterPreviewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * This deprecated entry point lets the caller pass an explicit binding component instead of
     * the default one. The non-deprecated overload delegates here.
     */
    @Deprecated
    public static CampaignFragmentPosterPreviewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.campaign_fragment_poster_preview, viewGroup, attachToParent, bindingComponent);
    }
}
