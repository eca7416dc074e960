/*
 * Declares the abstract binding for the campaign audience user row. It exposes the row's frame,
 * radio button, constraint layout and recycler view, plus a bindable Boolean item whose setter a
 * subclass must supply. Instances are obtained through the static inflate methods.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarel.campaigns.R;

public abstract class CampaignAdapterAudienceUserBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @Bindable
    protected Boolean item;
    public final RecyclerView recyclerView;
    public final RadioButton radioButton;

    public abstract void setItem(Boolean item2);

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding along with the binding component
     * and root.
     */
    protected CampaignAdapterAudienceUserBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout2, RadioButton radioButton2, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, RecyclerView recyclerView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout2;
        this.radioButton = radioButton2;
        this.constraintLayout = constraintLayout2;
        this.recyclerView = recyclerView2;
    }

    public static CampaignAdapterAudienceUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, supplying DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignAdapterAudienceUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates campaign_adapter_audience_user and returns its binding; the
        // cast assumes that layout is bound to this class.
        return (CampaignAdapterAudienceUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.campaign_adapter_audience_user, root, attachToRoot, component);
    }
}
